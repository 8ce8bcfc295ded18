/*
 * Static wrappers over one private SharedPreferences file named by SP_NAME, reached through the
 * BaseApplication singleton, for reading and writing boolean, long and string values.
 */
package com.welnotix.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welnotix.base.base.BaseApplication;

/**
 * SharedPreferences 读写
 */
public class SPUtil {

    private static final String SP_NAME = "base_sp";

    /**
     * The preferences are fetched on every call, not cached, so each call relies on
     * BaseApplication.getInstance() returning the running application.
     */
    private static SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk asynchronously, so a following get
        // sees the value, but a process kill before the write may lose it.
        sp().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key) {
        return sp().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static String getString(String key) {
        // A missing key reads as an empty string, not null, just as getLong gives 0 and getBoolean
        // gives false.
        return sp().getString(key, "");
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
