package com.belrivel.adsdk.support.callback;

/**
 * Banner load events; only a failure carries data, the platform key and a message.
 */
public interface OnBannerAdLoadCallback {
    void onAdLoadSuccess();

    void onAdLoadFailed(String platform, String msg);

    void onAdClose();

    void onAdClick();
}
