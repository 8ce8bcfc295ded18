/*
 * Loads ADMobGen feed ads in the left-image style for one position id and reports them through the
 * information-ad callback. doInit registers a listener and then starts the load. Each received SDK
 * ad is added to mAdList, wrapped once and stored in mAdMap, so later exposure and click events,
 * which arrive with the SDK object, reach the callback with the same wrapper. releaseAds destroys
 * every SDK ad in mAdList.
 */
package com.belrivel.adsdk.admob.information;

import android.app.Activity;

import com.belrivel.adsdk.support.AdMobInformationAdType;
import com.belrivel.adsdk.support.Platform;
import com.belrivel.adsdk.support.base.BelrivelBaseCacheInformationAdController;
import com.belrivel.adsdk.support.callback.OnInformationAdLoadCallback;

import java.util.HashMap;
import java.util.Map;

import cn.admob.admobgensdk.ad.information.ADMobGenInformation;
import cn.admob.admobgensdk.ad.information.ADMobGenInformationAdListener;
import cn.admob.admobgensdk.ad.information.IADMobGenInformation;

/**
 * Loads ADMobGen feed ads (left-image style) and hands each on as an AdMobInformationAd.
 */
public class AdMobInformationAdController extends BelrivelBaseCacheInformationAdController<IADMobGenInformation> {
    /**
     * Keyed by the SDK ad object; an exposure or click for an ad with no wrapper is dropped.
     */
    private final Map<IADMobGenInformation, AdMobInformationAd> mAdMap = new HashMap<>();

    public AdMobInformationAdController(Activity activity, String posId, OnInformationAdLoadCallback callback) {
        super(activity, posId, callback);
    }

    @Override
    protected void doInit() {
        ADMobGenInformation information = new ADMobGenInformation(mActivity, AdMobInformationAdType.LEFT_IMAGE);
        information.setListener(new ADMobGenInformationAdListener() {
            @Override
            public void onADReceiv(IADMobGenInformation info) {
                // The ad is stored before the callback runs, so an event for it can already find
                // its wrapper.
                mAdList.add(info);
                AdMobInformationAd ad = new AdMobInformationAd(info);
                mAdMap.put(info, ad);
                if (mCallback != null) {
                    mCallback.onAdLoadSuccess(ad);
                }
            }

            @Override
            public void onADExposure(IADMobGenInformation info) {
                if (mCallback != null && mAdMap.get(info) != null) {
                    mCallback.onAdExposure(mAdMap.get(info));
                }
            }

            @Override
            public void onADClick(IADMobGenInformation info) {
                if (mCallback != null && mAdMap.get(info) != null) {
                    mCallback.onAdClick(mAdMap.get(info));
                }
            }

            @Override
            public void onADFailed(String error) {
                // Load failures are passed on with code "-1" and the SDK's error text.
                notifyAdLoadFailed("-1", error);
            }
        });
        // The listener is set before loadAd, so callbacks from this load already have somewhere to
        // go.
        information.loadAd(posId);
    }

    @Override
    protected void releaseAds() {
        for (IADMobGenInformation info : mAdList) {
            info.destroy();
        }
    }

    @Override
    public String getAdPlatform() {
        return Platform.ADMOB;
    }
}
