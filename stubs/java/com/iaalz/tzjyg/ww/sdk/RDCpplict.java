/* Stand-in for the Quying ad SDK (com.iaalz.tzjyg): no network; see README. */
package com.iaalz.tzjyg.ww.sdk;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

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
}
