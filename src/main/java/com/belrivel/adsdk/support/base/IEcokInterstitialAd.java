/*
 * Contract for an interstitial ad: its platform name, render to show it, and destroy.
 */
package com.belrivel.adsdk.support.base;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public interface IEcokInterstitialAd {
    @NonNull
    public String getAdPlatform();
    void render();
    void destroy();
}
