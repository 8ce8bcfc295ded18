package com.belrivel.adsdk.support.callback;

import com.belrivel.adsdk.support.base.IEcokInformationAd;

/**
 * Feed-ad events; each names the wrapped ad it concerns, while a load failure gives the platform
 * key and a message instead.
 */
public interface OnInformationAdLoadCallback {
    void onAdLoadSuccess(IEcokInformationAd ad);

    void onAdClose(IEcokInformationAd ad);

    void onAdClick(IEcokInformationAd ad);

    void onAdExposure(IEcokInformationAd ad);

    void onAdLoadFailed(String platform, String msg);
}
