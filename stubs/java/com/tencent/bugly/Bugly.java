package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Bugly (hot fix and crash reports). The served AAR (crashreport_upgrade 1.5.23) runs under
 * Robolectric but reaches at once for Tencent's report servers, which no run or test here may call; this one
 * keeps the settings and logs each call.
 */
public class Bugly {

    private static boolean developmentDevice;

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    public static void init(Context context, String appId, boolean debug) {
        Log.i("Bugly", "init " + appId + " development " + developmentDevice + " debug " + debug);
    }
}
