// Stand-in for Mobile Ads, an ad service that doesn't run here.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
	void onRewarded(RewardItem reward);
}
