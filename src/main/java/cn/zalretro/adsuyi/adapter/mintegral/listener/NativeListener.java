/*
 * Adapts self-rendered native ads. Each loaded campaign gets its own ADSuyi feed ad info, stored
 * in a map, so click events, which arrive with a campaign, can be traced back to the info that was
 * handed out. release frees every info in the map and drops the listener.
 */
package cn.zalretro.adsuyi.adapter.mintegral.listener;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeFeedAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.adapter.mintegral.errors.ErrorMessages;

/**
 * Hands Mintegral self-rendered native ads on to ADSuyi, one feed ad per campaign.
 */
public class NativeListener implements com.mbridge.msdk.out.NativeListener.NativeAdListener {
    protected final boolean mute;
    private final String posId;
    private ADSuyiNativeAdListener listener;
    private final Map<Campaign, ADSuyiNativeAdInfo> adInfoMap = new HashMap<>();

    public NativeListener(boolean mute, MBNativeHandler handler, String posId, ADSuyiNativeAdListener listener) {
        this.mute = mute;
        this.posId = posId;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(List<Campaign> campaigns, int template) {
        if (listener == null) {
            return;
        }
        // A null or empty campaign list is reported as a failure through onAdLoadError, so it gets
        // the same ErrorMessages mapping as SDK errors.
        if (campaigns == null || campaigns.isEmpty()) {
            onAdLoadError("EXCEPTION_RETURN_EMPTY");
            return;
        }
        // Example: three campaigns give three new infos, one map entry each, and a single
        // onAdReceive call with all three.
        List<ADSuyiNativeAdInfo> list = new ArrayList<>();
        for (Campaign campaign : campaigns) {
            ADSuyiNativeFeedAdInfo info = new ADSuyiNativeFeedAdInfo("mintegral");
            // A campaign loaded again maps to its newest info.
            adInfoMap.put(campaign, info);
            list.add(info);
        }
        listener.onAdReceive(list);
    }

    @Override
    public void onAdLoadError(String error) {
        if (listener != null) {
            listener.onAdFailed(ADSuyiError.createErrorDesc("mintegral", posId, -1, ErrorMessages.getErrorMessage(error)));
        }
    }

    @Override
    public void onAdClick(Campaign campaign) {
        // A click for a campaign not in the map, e.g. after release, is ignored.
        if (listener != null && adInfoMap.get(campaign) != null) {
            listener.onAdClick(adInfoMap.get(campaign));
        }
    }

    public void release() {
        listener = null;
        for (ADSuyiNativeAdInfo info : adInfoMap.values()) {
            info.release();
        }
        adInfoMap.clear();
    }
}
