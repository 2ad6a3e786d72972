/*
 * Keeps one shared Observable; update sets the changed flag first, because notifyObservers skips
 * the observers otherwise.
 */
package com.rgtech.sdk;

import java.util.Observable;

public class SdkActivityMgr extends Observable {
	private static final SdkActivityMgr instance = new SdkActivityMgr();

	public static SdkActivityMgr shared() {
		return instance;
	}

	public static void update(Object data) {
		instance.setChanged();
		instance.notifyObservers(data);
	}
}
