/* Stand-in for the Mintegral ad SDK (com.mbridge.msdk): no network; see README. */
package com.mbridge.msdk.out;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Native ads: load() gives "ad_num" campaigns, or fails for an empty unit id.
 */
public class MBNativeHandler {
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> map = new HashMap<>();
        map.put("placement_id", placementId);
        map.put("unit_id", unitId);
        return map;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers at once and offline, unlike the networked SDK: ad_num placeholder Campaigns when
     * ad_num is an Integer above 0, else one, so 0 or "3" give one.
     */
    public void load() {
        if (listener == null) {
            return;
        }
        Object unitId = properties.get("unit_id");
        if (unitId == null || TextUtils.isEmpty(unitId.toString())) {
            listener.onAdLoadError("EXCEPTION_UNIT_ID_EMPTY");
            return;
        }
        Object num = properties.get("ad_num");
        List<Campaign> campaigns = new ArrayList<>();
        for (int i = 0; i < (num instanceof Integer ? Math.max(1, (Integer) num) : 1); i++) {
            campaigns.add(new Campaign());
        }
        listener.onAdLoaded(campaigns, 0);
    }

    public void release() {
        listener = null;
    }
}
