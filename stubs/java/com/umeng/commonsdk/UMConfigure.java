package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's UMConfigure (the served common jar fails Robolectric's bytecode verification, see
 * MobclickAgent): sends nothing, logs the call.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init " + context.getPackageName() + " deviceType " + deviceType);
    }
}
