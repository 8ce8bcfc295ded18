package com.belrivel.adsdk.support.callback;

/**
 * Splash events; unlike the other callbacks, a failure reports a code rather than a platform.
 */
public interface OnSplashAdLoadCallback {
    void onAdLoadSuccess();

    void onAdLoadFailed(String code, String msg);

    void onAdClick();

    void onAdClose();
}
