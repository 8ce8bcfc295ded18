/*
 * Thin wrapper that writes info-level messages to the Android log.
 */
package com.dalletia.app.updater.utils.base;

import android.util.Log;

public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
