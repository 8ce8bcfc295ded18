/*
 * Forwards a banner's load, failure, impression, click and close events to the ADSuyi banner
 * listener, each time with the same ad info. After release the listener is null, so any later SDK
 * event is dropped.
 */
package cn.zalretro.adsuyi.adapter.mintegral.listener;

import com.mbridge.msdk.out.BannerAdListener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.adapter.mintegral.errors.ErrorMessages;

/**
 * Hands a Mintegral banner's events on to ADSuyi.
 */
public class BannerListener implements BannerAdListener {
    private final String posId;
    private ADSuyiBannerAdListener listener;
    /**
     * One info object per banner, created with the listener and released in release().
     */
    private final ADSuyiAdInfo adInfo = new ADSuyiAdInfo("mintegral");

    public BannerListener(String posId, ADSuyiBannerAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    @Override
    public void onLoadSuccessed() {
        if (listener != null) {
            listener.onAdReceive(adInfo);
        }
    }

    @Override
    public void onLoadFailed(String error) {
        if (listener != null) {
            // Failures always carry code -1. The SDK's error text goes through ErrorMessages, and
            // the posId given at construction is passed along.
            listener.onAdFailed(ADSuyiError.createErrorDesc("mintegral", posId, -1, ErrorMessages.getErrorMessage(error)));
        }
    }

    @Override
    public void onLogImpression() {
        if (listener != null) {
            listener.onAdExpose(adInfo);
        }
    }

    @Override
    public void onClick() {
        if (listener != null) {
            listener.onAdClick(adInfo);
        }
    }

    @Override
    public void onCloseBanner() {
        if (listener != null) {
            listener.onAdClose(adInfo);
        }
    }

    public void release() {
        // The listener is cleared before the info is released, so an event arriving afterwards
        // never sees a released info.
        listener = null;
        adInfo.release();
    }
}
