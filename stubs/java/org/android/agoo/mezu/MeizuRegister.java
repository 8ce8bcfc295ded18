package org.android.agoo.mezu;

import android.content.Context;
import android.util.Log;

/** Stand-in for Umeng push's mezu vendor channel (not served): no vendor service here, the call is logged. */
public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
        Log.i("MeizuRegister", "register " + context.getPackageName());
    }
}
