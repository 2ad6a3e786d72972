-- Read by SdkImpActivity._getAdMobAppID: the same id as R.string.adMob_app_id.
function getAdMobAppID(name)
	return "ca-app-pub-3940256099942544~3347511713"
end
