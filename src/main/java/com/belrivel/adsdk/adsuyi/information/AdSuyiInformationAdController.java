/*
 * Loads ADSuyi feed ads for one position and wraps each delivered SDK object in an AdSuyiFlowAd
 * for the app. Delivered objects go into mAdList for releaseAds and into mAdMap, which ties each
 * one to its wrapper. Later exposure, click and close events carry only the SDK object, and the
 * map lets them reach the callback as the same wrapper the app got on load. Events for objects not
 * in the map are dropped.
 */
package com.belrivel.adsdk.adsuyi.information;

import android.app.Activity;

import com.belrivel.adsdk.adsuyi.information.entity.AdSuyiFlowAd;
import com.belrivel.adsdk.adsuyi.information.entity.AdSuyiNativeAdInfo;
import com.belrivel.adsdk.support.Platform;
import com.belrivel.adsdk.support.base.BelrivelBaseCacheInformationAdController;
import com.belrivel.adsdk.support.base.IEcokInformationAd;
import com.belrivel.adsdk.support.callback.OnInformationAdLoadCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeFeedAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;

/**
 * Loads ADSuyi feed ads and hands each on as an AdSuyiFlowAd.
 */
public class AdSuyiInformationAdController extends BelrivelBaseCacheInformationAdController<ADSuyiNativeAdInfo> {
    private ADSuyiNativeAd mNativeAd;
    /**
     * Keyed by the SDK object itself; entries are added on receive and never removed here.
     */
    private final Map<ADSuyiNativeAdInfo, IEcokInformationAd> mAdMap = new HashMap<>();

    public AdSuyiInformationAdController(Activity activity, String posId, OnInformationAdLoadCallback callback) {
        super(activity, posId, callback);
    }

    @Override
    protected void doInit() {
        mNativeAd = new ADSuyiNativeAd(mActivity);
        mNativeAd.setListener(new ADSuyiNativeAdListener() {
            @Override
            public void onAdReceive(List<ADSuyiNativeAdInfo> list) {
                for (ADSuyiNativeAdInfo info : list) {
                    // Once the callback has been cleared, the loop stops, and this object and
                    // those after it are neither cached nor wrapped.
                    if (mCallback == null) {
                        return;
                    }
                    mAdList.add(info);
                    // Express objects are wrapped directly. Any other object is cast to
                    // ADSuyiNativeFeedAdInfo and wrapped with an AdSuyiNativeAdInfo that supplies
                    // a text view of its own.
                    IEcokInformationAd ad = info instanceof ADSuyiNativeExpressAdInfo
                            ? new AdSuyiFlowAd(mActivity, (ADSuyiNativeExpressAdInfo) info)
                            : new AdSuyiFlowAd(mActivity, new AdSuyiNativeAdInfo(mActivity, (ADSuyiNativeFeedAdInfo) info));
                    mAdMap.put(info, ad);
                    // The object is cached and mapped before the app is told, so events that
                    // follow for it find its wrapper.
                    mCallback.onAdLoadSuccess(ad);
                }
            }

            @Override
            public void onAdExpose(ADSuyiNativeAdInfo info) {
                if (mCallback != null && mAdMap.get(info) != null) {
                    mCallback.onAdExposure(mAdMap.get(info));
                }
            }

            @Override
            public void onAdClick(ADSuyiNativeAdInfo info) {
                if (mCallback != null && mAdMap.get(info) != null) {
                    mCallback.onAdClick(mAdMap.get(info));
                }
            }

            @Override
            public void onAdClose(ADSuyiNativeAdInfo info) {
                if (mCallback != null && mAdMap.get(info) != null) {
                    mCallback.onAdClose(mAdMap.get(info));
                }
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                notifyAdLoadFailed(String.valueOf(error.getCode()), error.getError());
            }
        });
        mNativeAd.loadAd(posId, 1);
    }

    @Override
    protected void releaseAds() {
        for (ADSuyiNativeAdInfo info : mAdList) {
            // Releases every delivered SDK object, then the loader; mNativeAd is null if doInit
            // never ran.
            info.release();
        }
        if (mNativeAd != null) {
            mNativeAd.release();
        }
    }

    @Override
    public String getAdPlatform() {
        return Platform.ADSUYI;
    }
}
