/*
 * Logs a message at error level under one fixed tag; null is logged as "null".
 */
package com.zaldelor.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "zaldelor";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
