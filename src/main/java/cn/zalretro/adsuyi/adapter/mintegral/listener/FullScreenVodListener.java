/*
 * Forwards a full-screen video's load, load failure, show, close, click and completion events to
 * the ADSuyi full-screen listener, always with one shared ad info. Every forward checks the
 * listener first. release clears the listener and handler and releases the info, after which all
 * events are ignored.
 */
package cn.zalretro.adsuyi.adapter.mintegral.listener;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;
import cn.zalretro.adsuyi.adapter.mintegral.errors.ErrorMessages;

/**
 * Hands a Mintegral full-screen video's events on to ADSuyi.
 */
public class FullScreenVodListener implements InterstitialVideoListener {
    private MBInterstitialVideoHandler handler;
    private final String posId;
    private ADSuyiFullScreenVodAdListener listener;
    private final ADSuyiAdInfo adInfo = new ADSuyiAdInfo("mintegral");

    public FullScreenVodListener(MBInterstitialVideoHandler handler, String posId, ADSuyiFullScreenVodAdListener listener) {
        this.handler = handler;
        this.posId = posId;
        this.listener = listener;
    }

    @Override
    public void onLoadSuccess() {
        if (listener != null) {
            // A load success maps to onAdReceive alone; no ready event is sent here.
            listener.onAdReceive(adInfo);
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
        if (listener != null) {
            listener.onVideoComplete(adInfo);
        }
    }

    public void release() {
        // The listener is cleared first, so events arriving during or after release are dropped by
        // the null checks.
        listener = null;
        handler = null;
        adInfo.release();
    }
}
