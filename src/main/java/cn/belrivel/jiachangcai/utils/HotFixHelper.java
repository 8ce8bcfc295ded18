package cn.belrivel.jiachangcai.utils;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.Bugly;

public class HotFixHelper {
    private static final String TAG = "HotFixHelper_TAG";

    public static void init(Context context, String appId) {
        // The device is marked as non-development before init, so its reports are treated like
        // those from ordinary devices.
        Bugly.setIsDevelopmentDevice(context, false);
        // The last argument false turns off Bugly debug mode.
        Bugly.init(context, appId, false);
    }

    private static void loge(String message) {
        Log.e(TAG, message);
    }
}
