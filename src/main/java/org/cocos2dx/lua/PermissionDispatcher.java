/*
 * Builds the list of permissions not yet granted and requests them. When descs is non-empty, an
 * OK/Cancel dialog built from descs is shown first, and the request is sent only from its OK
 * button.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PermissionDispatcher {
	private static final String TAG  = PermissionDispatcher.class.getName();

	public static void requestPermission(final Activity cxt, final List<String> permissions, final List<String> descs, final int requestCode) {

		// Only ungranted permissions go here, so already-granted ones are never requested again.
		final List<String> permissionsList = new ArrayList<String>();
		for(int n = 0; n < permissions.size(); n++){
			// The boolean from addPermission is ignored, because the list is filled the same way
			// whichever value it returns.
			if(!addPermission(cxt, permissionsList, permissions.get(n))){

			}
		}

		// When every permission is already granted, neither a dialog nor a request happens.
		if (permissionsList.size() > 0) {
			if(descs.size() > 0) {
				// For descs ["write external storage", "read external storage"], the message is
				// "You need to grant access to write external storage, read external storage".
				// Every desc is listed even if only some permissions are missing.
				String message = "You need to grant access to " + descs.get(0);
				for (int i = 1; i < descs.size(); i++)
					message = message + ", " + descs.get(i);

				Log.w(TAG, "message:"+message);
				showMessageOKCancel(cxt, message,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Cancel has no listener, so dismissing the dialog sends no
								// request and no permission result comes back.
								ActivityCompat.requestPermissions(cxt, permissionsList.toArray(new String[permissionsList.size()]),
										requestCode);
							}
						});
			}else{
				Log.w(TAG, "ContextCompat.ActivityCompat.requestPermissions");
				ActivityCompat.requestPermissions(cxt, permissionsList.toArray(new String[permissionsList.size()]),
						requestCode);
			}

		}
	}


	/**
	 * Adds the permission to the list when it is not granted. Returns false only when it is
	 * ungranted and no rationale should be shown, and true otherwise.
	 */
	private static boolean addPermission(Activity cxt, List<String> permissionsList, String permission) {
		if (ContextCompat.checkSelfPermission(cxt, permission) != PackageManager.PERMISSION_GRANTED) {
			permissionsList.add(permission);
			if (!ActivityCompat.shouldShowRequestPermissionRationale(cxt, permission)) {
				return false;
			}
		}
		return true;
	}

	private static void showMessageOKCancel(final Activity cxt, final String message, final DialogInterface.OnClickListener okListener) {
		// The dialog is built on the UI thread, so callers may come from any thread.
		cxt.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(cxt)
						.setMessage(message)
						.setPositiveButton("OK", okListener)
						.setNegativeButton("Cancel", null)
						.create()
						.show();

			}
		});
	}
}
