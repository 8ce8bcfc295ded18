/* Stand-in for the Mintegral ad SDK (com.mbridge.msdk): no network; see README. */
package com.mbridge.msdk.out;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

/**
 * Picture interstitial for the unit in the map's "unit_id"; preload() reports success or failure.
 */
public class MBInterstitialHandler {
    private final Object unitId;
    private InterstitialListener listener;

    public MBInterstitialHandler(Context context, Map<String, Object> properties) {
        unitId = properties.get("unit_id");
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        if (listener == null) {
            return;
        }
        if (unitId == null || TextUtils.isEmpty(unitId.toString())) {
            listener.onInterstitialLoadFail("EXCEPTION_UNIT_ID_EMPTY");
        } else {
            listener.onInterstitialLoadSuccess();
        }
    }

    public void show() {
        if (listener != null) {
            listener.onInterstitialShowSuccess();
            listener.onInterstitialClosed();
        }
    }
}
