/* Stand-in for the Quying ad SDK (com.iaalz.tzjyg): no network; see README. */
package com.iaalz.tzjyg.ww.sdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RDCpplict {
    /**
     * Succeeds for a non-empty app id, fails otherwise.
     */
    public static void init(Application application, Datas.Config config, Interfaces.ISDKinitialize callback) {
        Log.i("RDCpplict", "init " + config.appId);
        if (TextUtils.isEmpty(config.appId)) {
            callback.initError("appId为空");
        } else {
            callback.initSucceed(new RDSDK());
        }
    }

    /**
     * Feed ads: count NativeObjects for a non-empty placement id, an error otherwise.
     */
    public static void loadNative(Activity activity, String posId, int count, Interfaces.INativeListener listener) {
        if (TextUtils.isEmpty(posId)) {
            listener.onNativeError("广告位id为空");
            return;
        }
        List<Datas.NativeObject> list = new ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) {
            Datas.NativeObject nativeObject = new Datas.NativeObject(activity);
            nativeObject.render().setOnClickListener(v -> listener.onNativeClick(nativeObject));
            list.add(nativeObject);
        }
        listener.onNativeLoad(list);
    }
}
