/*
 * Base of interstitial ad slots. It holds the optional callback that subclasses call, passing the
 * SDK's ad object, for each stage of an ad (receive, ready, expose, click and close) and for a
 * failed load. destroy clears the callback.
 */
package cn.brisafen.adadapter_controller.interstitial;

import com.belrivel.adsdk.support.base.IEcokInterstitialAd;

/**
 * An interstitial slot.
 */
public abstract class BaseInterstitialAdStrategy {
    protected OnAdLoadResultCallback mAdLoadResultCallback;

    public void setAdLoadResultCallback(OnAdLoadResultCallback adLoadResultCallback) {
        mAdLoadResultCallback = adLoadResultCallback;
    }

    public abstract void loadAd();

    public void destroy() {
        mAdLoadResultCallback = null;
    }

    public interface OnAdLoadResultCallback {
        void onAdReceive(IEcokInterstitialAd ad);

        void onAdReady(IEcokInterstitialAd ad);

        void onAdExpose(IEcokInterstitialAd ad);

        void onAdLoadFailed(String msg);

        void onAdClick(IEcokInterstitialAd ad);

        void onAdClose(IEcokInterstitialAd ad);
    }
}
