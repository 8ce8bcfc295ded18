/*
 * Wraps Android Log at error and debug level; a null message is logged as the text null.
 */
package cn.belrivel.jiachangcai.support.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
