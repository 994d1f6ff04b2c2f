/*
 * Stores boolean app settings in a private SharedPreferences file named after the app_name string
 * resource. Callers read a setting with GetKEY and one of the key constants, and write it with
 * UpdateKey.
 */
package com.apps.qrscanning.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.apps.qrscanning.R;

public class SessionManager {
    public static final String KEY_COPYTOCLIPBOARD = "isCopyclipboard";
    public static final String KEY_BEEP = "isbeep";
    public static final String KEY_VIBRATE = "isvibrate";
    public static final String KEY_AUTOFOCUS = "isautofocus";
    public static final String KEY_INVERTSCAN = "isinvert";
    public static final String KEY_FLASHSTATE = "flashstate";

    /**
     * Static, so each new instance overwrites the one application context that all instances
     * share.
     */
    static Context _context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    public SessionManager(Context context) {
        this._context = context.getApplicationContext();
        String pref_name = context.getResources().getString(R.string.app_name);
        pref = _context.getSharedPreferences(pref_name, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * A missing key reads as true, so a setting that was never saved counts as enabled.
     */
    public boolean GetKEY(String key) {
        if (pref.contains(key)) {
            return pref.getBoolean(key, true);
        } else {
            return true;
        }
    }

    public boolean GetKEY(String key, boolean defaultvalue) {
        if (pref.contains(key)) {
            return pref.getBoolean(key, defaultvalue);
        } else {
            return defaultvalue;
        }
    }

    /**
     * commit() writes synchronously, so the value is stored before this call returns.
     */
    public void UpdateKey(String key, boolean value) {
        pref.edit().putBoolean(key, value).commit();
    }
}
