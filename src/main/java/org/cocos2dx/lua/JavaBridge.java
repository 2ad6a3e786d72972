/*
 * Static entry points forward each call to the shared GoogleSdk instance, passing null wherever a
 * context argument is taken. The rewarded-video call wraps a Lua function handle in a listener.
 */
package org.cocos2dx.lua;

import com.google.android.gms.ads.reward.RewardItem;
import com.rgtech.sdk.google.AdMob;
import com.rgtech.sdk.google.GoogleSdk;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class JavaBridge {
	public static void setupAdMod(String app_id) {
		GoogleSdk.shared().setupAdMob(null, app_id);
	}

	public static boolean isGoogleApiValid() {
		return GoogleSdk.shared().isApiValid(null);
	}

	public static void enableAdTestDevice(String enable) {
		// Any casing of "true" turns test devices on, and every other string turns them off; a
		// null argument throws NullPointerException.
		if (enable.toLowerCase().equals("true"))
			GoogleSdk.shared().enableAdTestDevice(true);
		else
			GoogleSdk.shared().enableAdTestDevice(false);
	}

	public static void perloadAdMobRewardedVideo(String ad_id) {
		GoogleSdk.shared().perloadRewardedVideoAd(ad_id);
	}

	public static void displayAdBanner(String banner_id, String sizeDesc, String placeDesc) {
		GoogleSdk.shared().displayBannerAd(banner_id, sizeDesc, placeDesc);
	}

	public static boolean isVideoLoaded() {
		return GoogleSdk.shared().isVideoLoaded();
	}

	public static void displayAdMobRewardedVideo(final int luaCallback) {
		GoogleSdk.shared().displayRewardedVideoAd(new AdMob.RewardedListener() {
			@Override
			public void onVideoRewarded(RewardItem reward) {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallback, Integer.toString(reward.getAmount()));
				// The handle is released right after the reward amount is passed to Lua as a
				// decimal string.
				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallback);
			}
		});
	}
}
