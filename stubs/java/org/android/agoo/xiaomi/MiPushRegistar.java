package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

/** Stand-in for Umeng push's xiaomi vendor channel (not served): no vendor service here, the call is logged. */
public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "register " + context.getPackageName());
    }
}
