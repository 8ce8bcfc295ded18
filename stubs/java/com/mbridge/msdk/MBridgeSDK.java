/* Stand-in for the Mintegral ad SDK (com.mbridge.msdk): no network; see README. */
package com.mbridge.msdk;

import android.content.Context;
import android.text.TextUtils;

public class MBridgeSDK {
    public interface InitListener {
        void onInitSuccess();

        void onInitFail(String error);
    }

    /**
     * Succeeds when both app id and app key are given.
     */
    public static void init(Context context, String appId, String appKey, InitListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.onInitFail("EXCEPTION_APP_ID_EMPTY");
        } else if (TextUtils.isEmpty(appKey)) {
            listener.onInitFail("EXCEPTION_SIGN_ERROR");
        } else {
            listener.onInitSuccess();
        }
    }
}
