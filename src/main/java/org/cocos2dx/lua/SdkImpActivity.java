/*
 * Cocos2dx activity that runs fullscreen and asks for external storage read/write at runtime. It
 * sets up AdMob with the app id from a string resource when the Google API is valid. Every
 * lifecycle callback calls SdkActivityMgr.update(null) before the superclass handler. The storage
 * permission result is checked in onRequestPermissionsResult. The AdMob id can also be read from a
 * bundled Lua script through a static LuaState, which is closed in onDestroy.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.rgtech.limitdribbling.R;
import com.rgtech.sdk.SdkActivityMgr;
import com.rgtech.sdk.google.GoogleSdk;
import com.rgtech.sdk.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.keplerproject.luajava.LuaObject;
import org.keplerproject.luajava.LuaState;
import org.keplerproject.luajava.LuaStateFactory;

public class SdkImpActivity extends Cocos2dxActivity {

    private final String TAG = SdkImpActivity.class.getName();
    private final static int READ_WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    /**
     * A new state is created on each _getAdMobAppID call, and the one held here is closed in
     * onDestroy.
     */
    private static LuaState luaState = null;
    private static String adMobAppId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//hide status bar of Android
        int targetVersion = getApplicationInfo().targetSdkVersion;
        Log.w(TAG, "System version:" + Build.VERSION.SDK_INT);
        Log.w(TAG, "targetVersion:" + targetVersion);
        // The request is made only when both the device and the target SDK are Marshmallow or
        // newer. Below that, permissions are granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetVersion >= Build.VERSION_CODES.M){
            requestPermission();
        }
        // This setup uses the resource id, not the id that _getAdMobAppID reads from Lua.
        if (GoogleSdk.shared().isApiValid(this)) {
            GoogleSdk.shared().setupAdMob(this, getString(R.string.adMob_app_id));
        }
    }

    @Override
    public void onStart() {
        SdkActivityMgr.update(null);
        super.onStart();
    }

    @Override
    public void onRestart() {
        SdkActivityMgr.update(null);
        super.onRestart();
    }

    @Override
    public void onResume() {
        SdkActivityMgr.update(null);
        super.onResume();
    }

    @Override
    public void onPause() {
        SdkActivityMgr.update(null);
        super.onPause();
    }

    @Override
    public void onStop() {
        SdkActivityMgr.update(null);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        SdkActivityMgr.update(null);
        super.onDestroy();
        // The state is closed only if _getAdMobAppID ran and created it.
        if(luaState != null)
            luaState.close();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case READ_WRITE_EXTERNAL_STORAGE_REQUEST_CODE: {
                // Both entries start as granted, so a permission absent from the results counts as
                // granted. For example, if only WRITE was requested and then denied, WRITE maps to
                // denied while READ stays granted, and the toast is shown.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initialize the map with both permissions
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // Fill with actual results from user
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                // Check for both storage permissions
                if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // All Permissions Granted
                } else {
                    // Permission Denied
                    Toast.makeText(this, "Some Permission is Denied!", Toast.LENGTH_SHORT)
                            .show();
                }
            }
            break;
            default:
                // Other request codes are left to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void requestPermission(){
        List<String> permissions = new ArrayList<String>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> descs = new ArrayList<String>();
        descs.add("write external storage");
        descs.add("read external storage");
        // Both descriptions are always passed, so the dialog names both permissions even when only
        // one is missing.
        PermissionDispatcher.requestPermission(this, permissions, descs, READ_WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
    }

    /**
     * The parameter l is not used. Creates a fresh Lua state, runs the bundled script, and calls
     * its global getAdMobAppID with the argument "_getAdMobAppID". Returns the result as a string,
     * or "" when the script fails to load or run.
     */
    public String _getAdMobAppID(LuaState l) {
        // Create a Lua state
        luaState = LuaStateFactory.newLuaState();
        luaState.openLibs();

        // Load and run the bundled Lua script
        String strLuafile = Utils.readStreamToString(getClass().getResourceAsStream("/assets/src/app/luajava.lua"));
        Log.w(TAG,"LUA PATH:"+strLuafile);
        // A nonzero result is printed with the message at the stack top, which is then popped,
        // and no id is returned.
        int err = luaState.LdoString(strLuafile);
        if (err != 0) {
            switch(err) {
                case 1:
                    System.out.println("Runtime error. "+ luaState.toString(-1));
                    break;
                case 2:
                    System.out.println("File not found. "+ luaState.toString(-1));
                    break;
                case 3:
                    System.out.println("Syntax error. "+ luaState.toString(-1));
                    break;
                case 4:
                    System.out.println("Memory error. "+ luaState.toString(-1));
                    break;
                default:
                    System.out.println("Error. "+ luaState.toString(-1));
            }
            // Popping the message leaves the stack as it was before LdoString.
            luaState.pop(1);
            return "";
        }
        // Get the function "getAdMobAppID" from globals table
        Log.d(TAG,"l.getField");
        // The function must be pushed before its argument, because call expects the function below
        // its arguments on the stack.
        luaState.getField(LuaState.LUA_GLOBALSINDEX, "getAdMobAppID");

        // Push the string to the stack
        luaState.pushString("_getAdMobAppID");

        // Call the "getAdMobAppID" function asking for 1 result, passing 1
        // parameter (the string pushed with pushString)
        Log.d(TAG,"l.call");
        // Pops the function and its one argument, then pushes exactly one result.
        luaState.call(1, 1);

        // Store the result on the top of the Lua stack in the global "app_id"
        Log.d(TAG,"l.setField");
        // setField pops the result into the global, leaving the stack empty again.
        luaState.setField(LuaState.LUA_GLOBALSINDEX, "app_id");

        // Read the global "app_id" back as a Lua object
        Log.d(TAG,"l.getLuaObject");
        // Reads the global back by name; getString is then used for the printout, the log and the
        // return value.
        LuaObject lobj = luaState.getLuaObject("app_id");

        System.out.println("Get AdMob appid:"+ lobj.getString());
        Log.d(TAG, "adMob id:"+lobj.getString());
       return lobj.getString();
    }

}
