/*
 * Loads one ADSuyi interstitial and forwards its listener events to OnInterstitialAdLoadCallback.
 * A single wrapper, mAd, is made when the SDK reports an ad received. Every later event forwards
 * that wrapper rather than building one from the info it carries. destroy() clears the callback
 * before releasing anything, so late events stop at the null checks.
 */
package com.belrivel.adsdk.adsuyi.interstitial;

import android.app.Activity;

import com.belrivel.adsdk.adsuyi.interstitial.entity.AdSuyiInterstitialAd;
import com.belrivel.adsdk.support.Platform;
import com.belrivel.adsdk.support.base.BelrivelBaseAdController;
import com.belrivel.adsdk.support.callback.OnInterstitialAdLoadCallback;

import cn.zalretro.adsuyi.ad.ADSuyiInterstitialAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;

public class AdSuyiInterstitialAdController extends BelrivelBaseAdController {
    private OnInterstitialAdLoadCallback mCallback;
    private ADSuyiInterstitialAd mInterstitialAd;
    /**
     * Replaced on each receive; null until the first one.
     */
    private AdSuyiInterstitialAd mAd;

    public AdSuyiInterstitialAdController(Activity activity, String posId, OnInterstitialAdLoadCallback callback) {
        super(activity, posId);
        mCallback = callback;
    }

    @Override
    protected void doInit() {
        mInterstitialAd = new ADSuyiInterstitialAd(mActivity);
        mInterstitialAd.setListener(new ADSuyiInterstitialAdListener() {
            @Override
            public void onAdReady(ADSuyiInterstitialAdInfo info) {
                if (mCallback != null) {
                    // Passes the wrapper built in onAdReceive, not one built from info.
                    mCallback.onAdReady(mAd);
                }
            }

            @Override
            public void onAdReceive(ADSuyiInterstitialAdInfo info) {
                // Built before the callback so the app and all later events share this one
                // wrapper.
                mAd = new AdSuyiInterstitialAd(mActivity, info);
                if (mCallback != null) {
                    mCallback.onAdReceive(mAd);
                }
            }

            @Override
            public void onAdExpose(ADSuyiInterstitialAdInfo info) {
                if (mCallback != null) {
                    mCallback.onAdExpose(mAd);
                }
            }

            @Override
            public void onAdClick(ADSuyiInterstitialAdInfo info) {
                if (mCallback != null) {
                    mCallback.onAdClick(mAd);
                }
            }

            @Override
            public void onAdClose(ADSuyiInterstitialAdInfo info) {
                if (mCallback != null) {
                    mCallback.onAdClose(mAd);
                }
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                notifyAdLoadFailed(String.valueOf(error.getCode()), error.getError());
            }
        });
        mInterstitialAd.loadAd(posId);
    }

    @Override
    public String getAdPlatform() {
        return Platform.ADSUYI;
    }

    @Override
    public void notifyAdLoadFailed(String code, String msg) {
        if (mCallback != null) {
            // Code and message are joined by one space, as in the banner controller: code 1001 and
            // "no fill" give "1001 no fill".
            mCallback.onAdLoadFailed(getAdPlatform(), code + " " + msg);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        mCallback = null;
        // Releases the wrapper first, then the SDK ad; either may be null if no ad arrived or
        // init() never ran.
        if (mAd != null) {
            mAd.destroy();
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.release();
        }
    }
}
