package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

/** Stand-in for Umeng push's oppo vendor channel (not served): no vendor service here, the call is logged. */
public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "register " + context.getPackageName());
    }
}
