/*
 * Writes info and error lines to logcat, all under one shared tag.
 */
package com.garreto.smart.base.utils;

import android.util.Log;

public class Logger {

    private static final String TAG = "smart";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
