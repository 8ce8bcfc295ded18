/*
 * Forwards a preloaded interstitial's events to the ADSuyi interstitial listener, using one
 * interstitial ad info for all of them. A successful show counts as exposure. Every forward checks
 * the listener, and release clears the listener and handler and releases the info.
 */
package cn.zalretro.adsuyi.adapter.mintegral.listener;

import com.mbridge.msdk.out.MBInterstitialHandler;

import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.adapter.mintegral.errors.ErrorMessages;

/**
 * Hands a Mintegral preloaded interstitial's events on to ADSuyi.
 */
public class InterstitialListener implements com.mbridge.msdk.out.InterstitialListener {
    private MBInterstitialHandler handler;
    private final String posId;
    private ADSuyiInterstitialAdListener listener;
    private final ADSuyiInterstitialAdInfo adInfo = new ADSuyiInterstitialAdInfo("mintegral");

    public InterstitialListener(MBInterstitialHandler handler, String posId, ADSuyiInterstitialAdListener listener) {
        this.handler = handler;
        this.posId = posId;
        this.listener = listener;
    }

    @Override
    public void onInterstitialLoadSuccess() {
        if (listener != null) {
            // A load success is reported twice, first as received and then as ready, both with the
            // same info.
            listener.onAdReceive(adInfo);
            listener.onAdReady(adInfo);
        }
    }

    @Override
    public void onInterstitialLoadFail(String error) {
        if (listener != null) {
            // Errors use code -1, with the SDK message passed through ErrorMessages and the stored
            // posId.
            listener.onAdFailed(ADSuyiError.createErrorDesc("mintegral", posId, -1, ErrorMessages.getErrorMessage(error)));
        }
    }

    @Override
    public void onInterstitialShowSuccess() {
        if (listener != null) {
            listener.onAdExpose(adInfo);
        }
    }

    @Override
    public void onInterstitialClosed() {
        if (listener != null) {
            listener.onAdClose(adInfo);
        }
    }

    @Override
    public void onInterstitialAdClick() {
        if (listener != null) {
            listener.onAdClick(adInfo);
        }
    }

    public void release() {
        // Clearing the listener first makes every later SDK event a no-op.
        listener = null;
        handler = null;
        adInfo.release();
    }
}
