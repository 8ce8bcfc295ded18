/* Stand-in for the ADMobGen ad SDK (cn.admob.admobgensdk): no network; see README. */
package cn.admob.admobgensdk.common;

import android.content.Context;
import android.util.Log;

import cn.admob.admobgensdk.entity.ADMobGenSdkConfig;

public class ADMobGenSDK {
    private static final ADMobGenSDK INSTANCE = new ADMobGenSDK();

    public static ADMobGenSDK instance() {
        return INSTANCE;
    }

    public void initSdk(Context context, ADMobGenSdkConfig config) {
        Log.i("ADMobGenSDK", "init " + config.getAppId());
    }
}
