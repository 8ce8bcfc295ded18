/*
 * Starts the MBridge SDK with an app id and key and records the result in a static flag.
 */
package cn.zalretro.adsuyi.adapter.mintegral;

import android.content.Context;
import android.util.Log;

import com.mbridge.msdk.MBridgeSDK;

/**
 * Starts the Mintegral SDK for ADSuyi; the loaders load only after it finished.
 */
public class ADSuyiIniter {
    /**
     * Shared by all instances. It is false before any callback, true after a success, and false
     * again if a later init reports failure.
     */
    public static boolean mintegralInitFinished;

    public void init(Context context, String appId, String appKey) {
        MBridgeSDK.init(context, appId, appKey, new MBridgeSDK.InitListener() {
            @Override
            public void onInitSuccess() {
                mintegralInitFinished = true;
            }

            @Override
            public void onInitFail(String error) {
                mintegralInitFinished = false;
                Log.e("ADSuyiIniter", "mintegral 初始化失败 " + error);
            }
        });
    }
}
