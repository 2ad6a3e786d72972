/*
 * Launches once with the Play services package present and prints, without asserting, the latest
 * dialog's message and what JavaBridge reports. It then shows a rewarded video and a banner the
 * way the game's Lua would.
 */
package org.cocos2dx.lua;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

// The start: the app with Play services on the device, then JavaBridge as the game's Lua calls it.
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		SdkImpActivityTest.launch(true);
		TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
		System.out.println("dialog: " + message.getText());
		System.out.println("isGoogleApiValid: " + JavaBridge.isGoogleApiValid());
		JavaBridge.perloadAdMobRewardedVideo("ca-app-pub-3940256099942544/5224354917");
		System.out.println("isVideoLoaded: " + JavaBridge.isVideoLoaded());
		// 1 is the Lua function id that receives the reward amount.
		JavaBridge.displayAdMobRewardedVideo(1);
		JavaBridge.displayAdBanner("ca-app-pub-3940256099942544/6300978111", "BANNER", "bottom");
	}
}
