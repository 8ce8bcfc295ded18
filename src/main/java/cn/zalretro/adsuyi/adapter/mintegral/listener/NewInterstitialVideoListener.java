/*
 * Forwards a new-style interstitial's load, failure, show, close and click events to the ADSuyi
 * interstitial listener, using one shared interstitial ad info. Each forward checks the listener
 * first. release clears the listener and handler and releases the info, which silences all later
 * events.
 */
package cn.zalretro.adsuyi.adapter.mintegral.listener;

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;

import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.adapter.mintegral.errors.ErrorMessages;

/**
 * Hands a Mintegral new-style interstitial's events on to ADSuyi.
 */
public class NewInterstitialVideoListener implements NewInterstitialListener {
    private MBNewInterstitialHandler handler;
    private final String posId;
    private ADSuyiInterstitialAdListener listener;
    private final ADSuyiInterstitialAdInfo adInfo = new ADSuyiInterstitialAdInfo("mintegral");

    public NewInterstitialVideoListener(MBNewInterstitialHandler handler, String posId, ADSuyiInterstitialAdListener listener) {
        this.handler = handler;
        this.posId = posId;
        this.listener = listener;
    }

    @Override
    public void onLoadSuccess() {
        if (listener != null) {
            listener.onAdReceive(adInfo);
            // Receive is sent first and ready second, both with the same info.
            listener.onAdReady(adInfo);
        }
    }

    @Override
    public void onVideoLoadFail(String error) {
        if (listener != null) {
            // Errors use code -1, with the SDK message passed through ErrorMessages and the stored
            // posId.
            listener.onAdFailed(ADSuyiError.createErrorDesc("mintegral", posId, -1, ErrorMessages.getErrorMessage(error)));
        }
    }

    @Override
    public void onAdShow() {
        if (listener != null) {
            listener.onAdExpose(adInfo);
        }
    }

    @Override
    public void onAdClose() {
        if (listener != null) {
            listener.onAdClose(adInfo);
        }
    }

    @Override
    public void onVideoAdClicked() {
        if (listener != null) {
            listener.onAdClick(adInfo);
        }
    }

    @Override
    public void onVideoComplete() {
    }

    public void release() {
        // The listener is cleared first, so events arriving during or after release are dropped.
        listener = null;
        handler = null;
        adInfo.release();
    }
}
