/*
 * Gives one shared entry to the Play services check and to AdMob. isApiValid caches the last
 * non-null context it is given. setupAdMob has to run before the ad calls, which do nothing, or
 * give false, while no AdMob exists.
 */
package com.rgtech.sdk.google;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GoogleSdk {
	private static final GoogleSdk instance = new GoogleSdk();
	private Context context;
	private AdMob adMob;

	public static GoogleSdk shared() {
		return instance;
	}

	public boolean isApiValid(Context cxt) {
		if (cxt != null)
			context = cxt;
		// If no context was ever given, this gives false without asking Play services.
		return context != null
				&& GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
	}

	public void setupAdMob(Activity activity, String appId) {
		if (activity == null)
			activity = (Activity) context;
		MobileAds.initialize(activity, appId);
		// Calling again replaces the AdMob, so an earlier test-device setting is dropped.
		adMob = new AdMob(activity);
	}

	public void enableAdTestDevice(boolean enable) {
		if (adMob != null)
			adMob.enableTestDevice(enable);
	}

	public void perloadRewardedVideoAd(String adUnitId) {
		if (adMob != null)
			adMob.loadRewardedVideo(adUnitId);
	}

	public boolean isVideoLoaded() {
		return adMob != null && adMob.isVideoLoaded();
	}

	public void displayRewardedVideoAd(AdMob.RewardedListener listener) {
		if (adMob != null)
			adMob.showRewardedVideo(listener);
	}

	public void displayBannerAd(String adUnitId, String sizeDesc, String placeDesc) {
		if (adMob != null)
			adMob.showBanner(adUnitId, sizeDesc, placeDesc);
	}
}
