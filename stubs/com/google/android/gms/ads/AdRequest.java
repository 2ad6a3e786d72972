// Stand-in for Mobile Ads, an ad service that doesn't run here.
package com.google.android.gms.ads;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "EMULATOR";
	private final List<String> testDevices = new ArrayList<String>();

	/**
	 * The real AdRequest has no logLoad; this stub adds it so that loads log their unit and test
	 * devices under the tag Ads.
	 */
	public void logLoad(String adUnitId) {
		Log.i("Ads", "loadAd " + adUnitId + " testDevices=" + testDevices);
	}

	public static class Builder {
		private final AdRequest request = new AdRequest();

		public Builder addTestDevice(String deviceId) {
			request.testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return request;
		}
	}
}
