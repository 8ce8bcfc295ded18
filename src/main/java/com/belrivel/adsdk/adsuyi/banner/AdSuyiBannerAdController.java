/*
 * Shows one ADSuyi banner in a given container and turns the SDK's listener events into
 * OnBannerAdLoadCallback calls. The SDK ad is built and its load started only in doInit, so
 * nothing happens until the owner calls init(). destroy() clears the callback first, so listener
 * events that still arrive afterwards stop at the null checks.
 */
package com.belrivel.adsdk.adsuyi.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.belrivel.adsdk.support.Platform;
import com.belrivel.adsdk.support.base.BelrivelBaseAdController;
import com.belrivel.adsdk.support.callback.OnBannerAdLoadCallback;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;

public class AdSuyiBannerAdController extends BelrivelBaseAdController {
    private final ViewGroup mContainer;
    private OnBannerAdLoadCallback mCallback;
    private ADSuyiBannerAd mBannerAd;

    public AdSuyiBannerAdController(Activity activity, ViewGroup container, String posId, OnBannerAdLoadCallback callback) {
        super(activity, posId);
        mContainer = container;
        mCallback = callback;
    }

    @Override
    protected void doInit() {
        mBannerAd = new ADSuyiBannerAd(mActivity, mContainer);
        mBannerAd.setListener(new ADSuyiBannerAdListener() {
            @Override
            public void onAdReceive(ADSuyiAdInfo info) {
                if (mCallback != null) {
                    mCallback.onAdLoadSuccess();
                }
            }

            // Exposure is not forwarded to the callback.
            @Override
            public void onAdExpose(ADSuyiAdInfo info) {
            }

            @Override
            public void onAdClick(ADSuyiAdInfo info) {
                if (mCallback != null) {
                    mCallback.onAdClick();
                }
            }

            @Override
            public void onAdClose(ADSuyiAdInfo info) {
                if (mCallback != null) {
                    mCallback.onAdClose();
                }
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                // Goes through notifyAdLoadFailed so the code and message reach the callback as
                // one string.
                notifyAdLoadFailed(String.valueOf(error.getCode()), error.getError());
            }
        });
        mBannerAd.loadAd(posId);
    }

    @Override
    public String getAdPlatform() {
        return Platform.ADSUYI;
    }

    @Override
    public void notifyAdLoadFailed(String code, String msg) {
        if (mCallback != null) {
            // Joins code and message with a space: code 1001 with message "no fill" becomes "1001
            // no fill". The slot controller then passes this on with its own code -1.
            mCallback.onAdLoadFailed(getAdPlatform(), code + " " + msg);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        mCallback = null;
        // mBannerAd is still null if destroy() runs before init(), hence the check.
        if (mBannerAd != null) {
            mBannerAd.release();
        }
    }
}
