package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

/** Stand-in for Umeng push's vivo vendor channel (not served): no vendor service here, the call is logged. */
public class VivoRegister {

    public static void register(Context context) {
        Log.i("VivoRegister", "register " + context.getPackageName());
    }
}
