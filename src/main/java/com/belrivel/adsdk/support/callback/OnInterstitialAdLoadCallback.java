package com.belrivel.adsdk.support.callback;

import com.belrivel.adsdk.support.base.IEcokInterstitialAd;

/**
 * Interstitial events, each with its ad; receiving and becoming ready are reported separately, and
 * a failure gives the platform key and a message.
 */
public interface OnInterstitialAdLoadCallback {
    void onAdReceive(IEcokInterstitialAd ad);

    void onAdReady(IEcokInterstitialAd ad);

    void onAdExpose(IEcokInterstitialAd ad);

    void onAdClick(IEcokInterstitialAd ad);

    void onAdClose(IEcokInterstitialAd ad);

    void onAdLoadFailed(String platform, String msg);
}
