/* Stand-in for the GDT (Tencent) ad SDK (com.qq.e): no network; see README. */
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

public class GDTAdSdk {
    public static void init(Context context, String appId) {
        Log.i("GDTAdSdk", "init " + appId);
    }
}
