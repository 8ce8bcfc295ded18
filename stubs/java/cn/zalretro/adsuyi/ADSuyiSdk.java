/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi;

import android.content.Context;
import android.util.Log;

import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

public class ADSuyiSdk {
    private static final ADSuyiSdk INSTANCE = new ADSuyiSdk();
    private boolean init;

    public static ADSuyiSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ADSuyiInitConfig config) {
        init = true;
        Log.i("ADSuyiSdk", "init appId=" + config.getAppId() + " debug=" + config.isDebug());
    }

    public boolean isInit() {
        return init;
    }
}
