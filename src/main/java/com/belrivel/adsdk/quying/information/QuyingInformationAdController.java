/*
 * Requests feed ads for one placement through the Quying SDK and passes each loaded NativeObject
 * to the callback, wrapped as a QuyingInformationAd. doInit starts the load. Each returned object
 * goes into the base class's mAdList, which releaseAds later walks to destroy the objects. It also
 * goes into mAdMap, so that a click the SDK reports for a raw object reaches the callback as the
 * same wrapper the callback already received. Load errors go through the base notifyAdLoadFailed
 * with the code "-1".
 */
package com.belrivel.adsdk.quying.information;

import android.app.Activity;

import com.belrivel.adsdk.support.Platform;
import com.belrivel.adsdk.support.base.BelrivelBaseCacheInformationAdController;
import com.belrivel.adsdk.support.callback.OnInformationAdLoadCallback;
import com.iaalz.tzjyg.ww.sdk.Datas.NativeObject;
import com.iaalz.tzjyg.ww.sdk.Interfaces;
import com.iaalz.tzjyg.ww.sdk.RDCpplict;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads Quying feed ads and hands each on as a QuyingInformationAd.
 */
public class QuyingInformationAdController extends BelrivelBaseCacheInformationAdController<NativeObject> {
    /**
     * Maps each raw SDK object to its wrapper; a click resolves only for an object the SDK itself
     * returned from this load.
     */
    private final Map<NativeObject, QuyingInformationAd> mAdMap = new HashMap<>();

    public QuyingInformationAdController(Activity activity, String posId, OnInformationAdLoadCallback callback) {
        super(activity, posId, callback);
    }

    @Override
    protected void doInit() {
        // Asks for one ad (the count argument 1), but the listener still gets a list and handles
        // each element on its own.
        RDCpplict.loadNative(mActivity, posId, 1, new Interfaces.INativeListener() {
            @Override
            public void onNativeLoad(List<NativeObject> list) {
                for (NativeObject nativeObject : list) {
                    mAdList.add(nativeObject);
                    QuyingInformationAd ad = new QuyingInformationAd(nativeObject);
                    mAdMap.put(nativeObject, ad);
                    if (mCallback != null) {
                        mCallback.onAdLoadSuccess(ad);
                    }
                }
            }

            @Override
            public void onNativeError(String error) {
                notifyAdLoadFailed("-1", error);
            }

            @Override
            public void onNativeClick(NativeObject nativeObject) {
                // Clicks on objects missing from the map are dropped, and so are clicks after
                // destroy has cleared mCallback.
                if (mCallback != null && mAdMap.get(nativeObject) != null) {
                    mCallback.onAdClick(mAdMap.get(nativeObject));
                }
            }
        });
    }

    @Override
    protected void releaseAds() {
        // Destroys every raw object loaded so far; the map and the wrappers are not touched here,
        // and forceDestroy empties mAdList after this runs.
        for (NativeObject nativeObject : mAdList) {
            nativeObject.destroy();
        }
    }

    @Override
    public String getAdPlatform() {
        return Platform.QUYING;
    }
}
