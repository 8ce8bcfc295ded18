package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

/** Stand-in for Umeng push's huawei vendor channel (not served): no vendor service here, the call is logged. */
public class HuaWeiRegister {

    public static void register(Application application) {
        Log.i("HuaWeiRegister", "register " + application.getPackageName());
    }
}
