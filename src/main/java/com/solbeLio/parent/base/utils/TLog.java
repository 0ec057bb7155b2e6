package com.solbeLio.parent.base.utils;

import android.util.Log;

/**
 * Debug log of the app.
 */
public class TLog {

    private static final String TAG = "parent";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
