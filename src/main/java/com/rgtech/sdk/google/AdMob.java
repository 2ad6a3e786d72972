/*
 * Wraps the Mobile Ads banner and rewarded video for one Activity, and is built and driven by
 * GoogleSdk in this package. The rewarded-video instance is taken once in the constructor. Each
 * load or show runs as a task on the UI thread and builds its request there. At most one banner
 * view is kept, and each showBanner replaces it.
 */
package com.rgtech.sdk.google;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Ads for one activity; calls come on the game's thread, so the ad work goes to the UI thread.
 */
public class AdMob {
	public interface RewardedListener {
		void onVideoRewarded(RewardItem reward);
	}

	private final Activity activity;
	private final RewardedVideoAd rewardedVideoAd;
	private boolean testDevice;
	private AdView banner;

	AdMob(Activity activity) {
		this.activity = activity;
		rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
	}

	void enableTestDevice(boolean enable) {
		testDevice = enable;
	}

	private AdRequest newAdRequest() {
		AdRequest.Builder builder = new AdRequest.Builder();
		// This is read inside the posted task, so the flag's value when that task runs is the one
		// used.
		if (testDevice)
			builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
		return builder.build();
	}

	void loadRewardedVideo(String adUnitId) {
		activity.runOnUiThread(() -> rewardedVideoAd.loadAd(adUnitId, newAdRequest()));
	}

	boolean isVideoLoaded() {
		// This is asked directly, not through the UI thread, so a load that is posted but has not
		// run yet still reads false.
		return rewardedVideoAd.isLoaded();
	}

	void showRewardedVideo(RewardedListener listener) {
		activity.runOnUiThread(() -> {
			// The listener is set again before every show, so the latest caller gets the reward;
			// the method reference adapts RewardedListener to the SDK's listener.
			rewardedVideoAd.setRewardedVideoAdListener(listener::onVideoRewarded);
			rewardedVideoAd.show();
		});
	}

	// sizeDesc names an AdSize constant in any case, else BANNER; placeDesc "top" puts it at the top.
	void showBanner(String adUnitId, String sizeDesc, String placeDesc) {
		activity.runOnUiThread(() -> {
			// The old banner leaves its parent first, so repeated calls keep one banner on screen.
			if (banner != null)
				((ViewGroup) banner.getParent()).removeView(banner);
			banner = new AdView(activity);
			banner.setAdSize(adSize(sizeDesc));
			banner.setAdUnitId(adUnitId);
			int place = "top".equalsIgnoreCase(placeDesc) ? Gravity.TOP : Gravity.BOTTOM;
			activity.addContentView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, place | Gravity.CENTER_HORIZONTAL));
			banner.loadAd(newAdRequest());
		});
	}

	private static AdSize adSize(String sizeDesc) {
		try {
			// This looks up AdSize's public static field by the upper-cased name, e.g.
			// "large_banner" reads LARGE_BANNER; a missing field, or a null sizeDesc whose
			// toUpperCase throws, falls to BANNER.
			return (AdSize) AdSize.class.getField(sizeDesc.toUpperCase()).get(null);
		} catch (Exception e) {
			return AdSize.BANNER;
		}
	}
}
