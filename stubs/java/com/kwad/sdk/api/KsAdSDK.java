package com.kwad.sdk.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Kuaishou ad SDK (not served), plain and offline: a start with an app id succeeds and is
 * logged; without one it fails, as the real SDK refuses to start.
 */
public class KsAdSDK {

    private static boolean started;

    public static boolean init(Context context, SdkConfig config) {
        started = config.appId != null && !config.appId.isEmpty();
        Log.i("KsAdSDK", "init " + config.appName + " appId " + config.appId + (started ? " started" : " failed"));
        return started;
    }
}
