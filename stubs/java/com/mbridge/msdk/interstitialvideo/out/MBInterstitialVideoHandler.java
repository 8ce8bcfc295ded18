/* Stand-in for the Mintegral ad SDK (com.mbridge.msdk): no network; see README. */
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;
import android.text.TextUtils;

/**
 * Video interstitial: load() reports success (an empty unit id fails); show() plays it through.
 */
public class MBInterstitialVideoHandler {
    private final String unitId;
    private InterstitialVideoListener listener;
    private boolean loaded;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        this.unitId = unitId;
    }

    public void playVideoMute(int mute) {
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(unitId)) {
            listener.onVideoLoadFail("EXCEPTION_UNIT_ID_EMPTY");
            return;
        }
        loaded = true;
        listener.onLoadSuccess();
    }

    public boolean isReady() {
        return loaded;
    }

    public void show() {
        if (loaded && listener != null) {
            loaded = false;
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onAdClose();
        }
    }
}
