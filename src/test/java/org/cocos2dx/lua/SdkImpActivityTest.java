/*
 * Checks SdkImpActivity and JavaBridge under Robolectric against the stub ad and Lua bridge
 * classes, reading effects from shadows and from the log lines the stubs write. Each test builds a
 * fresh activity with launch, which chooses whether the Play services package is installed. click
 * answers the latest dialog, and logged joins one tag's messages so a test can compare the whole
 * sequence of calls.
 */
package org.cocos2dx.lua;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.view.*;
import android.widget.*;

import com.google.android.gms.ads.*;
import com.rgtech.limitdribbling.R;
import com.rgtech.sdk.SdkActivityMgr;

import java.util.*;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SdkImpActivityTest {
	private static final String[] STORAGE = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};

	static SdkImpActivity launch(boolean playServices) {
		if (playServices)
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage("com.google.android.gms");
		return Robolectric.buildActivity(SdkImpActivity.class).setup().get();
	}

	private static AlertDialog click(int button) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		// This runs the work the click posted to the main looper, such as a permission request,
		// before the test checks it.
		ShadowLooper.idleMainLooper();
		return dialog;
	}

	private static void assertRequested(SdkImpActivity activity, int requestCode, String... permissions) {
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertArrayEquals(permissions, request.requestedPermissions);
		assertEquals(requestCode, request.requestCode);
	}

	private static String logged(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("; "));
	}

	@Test
	public void launchIsFullScreenAndOkRequestsStorage() {
		SdkImpActivity activity = launch(false);
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		TextView message = click(AlertDialog.BUTTON_POSITIVE).findViewById(android.R.id.message);
		assertEquals("You need to grant access to write external storage, read external storage", message.getText().toString());
		// Pressing OK asks for both storage permissions together under request code 1.
		assertRequested(activity, 1, STORAGE);
	}

	@Test
	public void cancelledOrGrantedPermissionsAreNotRequested() {
		SdkImpActivity activity = launch(false);
		click(AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(activity).getLastRequestedPermission());
		shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
		// Write is already granted, so only the missing read permission is asked for, under the
		// passed request code 5.
		PermissionDispatcher.requestPermission(activity, Arrays.asList(STORAGE), new ArrayList<String>(), 5);
		assertRequested(activity, 5, READ_EXTERNAL_STORAGE);
		shadowOf(activity.getApplication()).grantPermissions(STORAGE);
		// The dialogs are cleared so that a null latest dialog below shows the new launch showed
		// none.
		ShadowDialog.reset();
		// With both permissions granted, launch neither asks for them nor shows the dialog.
		assertNull(shadowOf(launch(false)).getLastRequestedPermission());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void onlyAStorageDenialShowsTheToast() {
		SdkImpActivity activity = launch(false);
		// 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED. An all-granted result under code 1
		// and denials under code 2 give no toast, while one denial under code 1 does.
		activity.onRequestPermissionsResult(1, new String[] {READ_EXTERNAL_STORAGE}, new int[] {0});
		activity.onRequestPermissionsResult(2, STORAGE, new int[] {-1, -1});
		assertNull(ShadowToast.getLatestToast());
		activity.onRequestPermissionsResult(1, STORAGE, new int[] {0, -1});
		assertEquals("Some Permission is Denied!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void adMobIsSetUpOnlyWithPlayServices() {
		launch(false);
		assertFalse(JavaBridge.isGoogleApiValid());
		// Without Play services the stub MobileAds.initialize is never reached, so nothing is
		// logged.
		assertEquals("", logged("MobileAds"));
		SdkImpActivity activity = launch(true);
		assertTrue(JavaBridge.isGoogleApiValid());
		assertEquals("initialize " + activity.getString(R.string.adMob_app_id), logged("MobileAds"));
	}

	@Test
	public void appIdComesFromTheBundledScript() {
		SdkImpActivity activity = launch(false);
		assertEquals(activity.getString(R.string.adMob_app_id), activity._getAdMobAppID(null));
	}

	@Test
	public void eachLifecycleStepTellsSdkActivityMgr() {
		// The counter is a one-element array so the lambda can change it while the captured
		// variable stays effectively final.
		int[] told = {0};
		Observer observer = (o, arg) -> told[0]++;
		SdkActivityMgr.shared().addObserver(observer);
		Robolectric.buildActivity(SdkImpActivity.class).setup().pause().stop().restart().destroy();
		SdkActivityMgr.shared().deleteObserver(observer);
		// onStart, onResume, onPause, onStop, onRestart, onStart, onDestroy
		assertEquals(7, told[0]);
	}

	@Test
	public void luaCallsReachAdMob() {
		launch(true);
		// This replaces the AdMob made at launch, whose initialize line is logged first; hence the
		// endsWith check.
		JavaBridge.setupAdMod("app~1");
		// "TRUE" turns the test device on and "" turns it off, so request a carries EMULATOR and
		// request b carries none.
		JavaBridge.enableAdTestDevice("TRUE");
		JavaBridge.perloadAdMobRewardedVideo("a");
		JavaBridge.enableAdTestDevice("");
		JavaBridge.perloadAdMobRewardedVideo("b");
		assertTrue(JavaBridge.isVideoLoaded());
		// The stub grants 10 on show and clears loaded; the 10 goes to Lua function 7, which is
		// then released.
		JavaBridge.displayAdMobRewardedVideo(7);
		assertFalse(JavaBridge.isVideoLoaded());
		assertTrue(logged("MobileAds").endsWith("; initialize app~1"));
		assertEquals("loadAd a testDevices=[EMULATOR]; loadAd b testDevices=[]", logged("Ads"));
		assertEquals("callLuaFunctionWithString 7 10; releaseLuaFunction 7", logged("Cocos2dxLuaJavaBridge"));
	}

	@Test
	public void bannerStandsAtTheAskedPlaceAndSizeInPlaceOfTheLastOne() {
		SdkImpActivity activity = launch(true);
		JavaBridge.displayAdBanner("old-unit", "BANNER", "bottom");
		JavaBridge.displayAdBanner("unit", "large_banner", "Top");
		ViewGroup content = activity.findViewById(android.R.id.content);
		// A single child shows that the second call removed the first banner.
		assertEquals(1, content.getChildCount());
		AdView banner = (AdView) content.getChildAt(0);
		assertEquals("unit", banner.getAdUnitId());
		// "large_banner" maps to LARGE_BANNER and "Top" gives TOP, whatever the case.
		assertSame(AdSize.LARGE_BANNER, banner.getAdSize());
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
	}
}
