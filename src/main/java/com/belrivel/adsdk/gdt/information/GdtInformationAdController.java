/*
 * Requests GDT template ads for one position and wraps each returned view in a GdtInformationAd
 * for the app. Views go into mAdList for releaseAds and into mAdMap. Exposure, click and close
 * events carry only the view, and the map lets them reach the callback as the wrapper the app got
 * on load. Events for views not in the map are dropped. The loader itself is not kept, only the
 * views it returns.
 */
package com.belrivel.adsdk.gdt.information;

import android.app.Activity;

import com.belrivel.adsdk.support.Platform;
import com.belrivel.adsdk.support.base.BelrivelBaseCacheInformationAdController;
import com.belrivel.adsdk.support.callback.OnInformationAdLoadCallback;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads GDT template feed ads, renders each and hands it on as a GdtInformationAd.
 */
public class GdtInformationAdController extends BelrivelBaseCacheInformationAdController<NativeExpressADView> {
    private final Map<NativeExpressADView, GdtInformationAd> mAdMap = new HashMap<>();

    public GdtInformationAdController(Activity activity, String posId, OnInformationAdLoadCallback callback) {
        super(activity, posId, callback);
    }

    @Override
    protected void doInit() {
        // Full width with automatic height, so each view takes the width of its parent and sizes
        // its own height.
        new NativeExpressAD(mActivity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), posId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> views) {
                for (NativeExpressADView view : views) {
                    mAdList.add(view);
                    GdtInformationAd ad = new GdtInformationAd(view);
                    mAdMap.put(view, ad);
                    // Unlike the ADSuyi controller, a cleared callback does not stop the loop:
                    // every view is still cached and mapped.
                    if (mCallback != null) {
                        mCallback.onAdLoadSuccess(ad);
                    }
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // No fill goes through the base class's notifyAdLoadFailed, with the error code as
                // a string.
                notifyAdLoadFailed(String.valueOf(error.getErrorCode()), error.getErrorMsg());
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                if (mCallback != null && mAdMap.get(view) != null) {
                    mCallback.onAdExposure(mAdMap.get(view));
                }
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                if (mCallback != null && mAdMap.get(view) != null) {
                    mCallback.onAdClick(mAdMap.get(view));
                }
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                if (mCallback != null && mAdMap.get(view) != null) {
                    mCallback.onAdClose(mAdMap.get(view));
                }
            }
        }).loadAD(1);
    }

    @Override
    protected void releaseAds() {
        for (NativeExpressADView view : mAdList) {
            // Destroys every view that was delivered; there is no loader to release.
            view.destroy();
        }
    }

    @Override
    public String getAdPlatform() {
        return Platform.GDT;
    }
}
