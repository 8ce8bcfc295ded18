/*
 * Holds an ADSuyi interstitial ad together with the Activity that shows it. render shows the ad
 * through ADSuyiAdUtil only when both are still held and the ad is unreleased and ready; in every
 * other case it returns without doing anything. destroy releases the ad and drops both references,
 * so any later render is a no-op.
 */
package com.belrivel.adsdk.adsuyi.interstitial.entity;

import android.app.Activity;

import androidx.annotation.NonNull;

import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.belrivel.adsdk.support.Platform;
import com.belrivel.adsdk.support.base.IEcokInterstitialAd;

public class AdSuyiInterstitialAd implements IEcokInterstitialAd {

    private ADSuyiInterstitialAdInfo interstitialAdInfo;
    private Activity mActivity;

    public AdSuyiInterstitialAd(Activity activity, ADSuyiInterstitialAdInfo interstitialAdInfo) {
        mActivity = activity;
        this.interstitialAdInfo = interstitialAdInfo;
    }

    @Override
    public void destroy() {
        if(interstitialAdInfo != null) {
            interstitialAdInfo.release();
            interstitialAdInfo = null;
        }
        mActivity = null;
    }

    @Override
    public void render() {
        if(mActivity == null || interstitialAdInfo == null || interstitialAdInfo.isReleased()) {
            return;
        }
        // A not-ready ad is skipped rather than queued, so render must be called again once the ad
        // is ready.
        if(interstitialAdInfo.isReady()) {
            ADSuyiAdUtil.showInterstitialAdConvenient(mActivity, interstitialAdInfo);
        }

    }

    @NonNull
    @Override
    public String getAdPlatform() {
        return Platform.ADSUYI;
    }
}
