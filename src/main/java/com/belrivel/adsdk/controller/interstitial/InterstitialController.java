/*
 * Drives one interstitial slot for the app: loadAd() hands the work to the base class, which calls
 * initConcreteAdController for an entry of the slot's platform list. Only an ADSuyi entry yields a
 * controller here. The other platforms' factories leave the interstitial method at its null
 * default, so their entries end in an exception. The wrapper callback counts the slot as loaded on
 * receive, not on ready.
 */
package com.belrivel.adsdk.controller.interstitial;

import android.app.Activity;

import com.belrivel.adsdk.controller.base.AbsAdController;
import com.belrivel.adsdk.controller.factory.BaseAdControllerFactory;
import com.belrivel.adsdk.support.base.BelrivelBaseAdController;
import com.belrivel.adsdk.support.base.IEcokInterstitialAd;
import com.belrivel.adsdk.support.callback.OnInterstitialAdLoadCallback;
import com.belrivel.adsdk.support.entity.AdLocalPlatformConfig;
import com.belrivel.adsdk.support.entity.AdPositionBean;

import java.util.List;

/**
 * One interstitial slot, loaded through the slot's platforms in order.
 */
public class InterstitialController extends AbsAdController {
    /**
     * May be null; each event checks it, so success still reaches the base class without it.
     */
    private OnInterstitialAdLoadCallback mCallback;

    public InterstitialController(Activity activity, int adIndex) {
        super(activity, adIndex);
    }

    public void setOnInterstitialAdLoadCallback(OnInterstitialAdLoadCallback callback) {
        mCallback = callback;
    }

    public void loadAd() {
        loadAdPosIdLists();
    }

    @Override
    public String getAdType() {
        return AdLocalPlatformConfig.AD_TYPE_INTERSTITIAL;
    }

    @Override
    protected BelrivelBaseAdController initConcreteAdController(Activity activity, BaseAdControllerFactory factory,
                                                             int platformIndex, List<AdPositionBean> adPositionBeans) throws Exception {
        String platform = adPositionBeans.get(platformIndex).getPlatform();
        // A one-slot array lets the anonymous callback reach the controller it is given to,
        // because a local could not be read in its own initializer.
        BelrivelBaseAdController[] controller = new BelrivelBaseAdController[1];
        controller[0] = factory == null ? null : factory.createInterstitialAdController(activity,
                adPositionBeans.get(platformIndex).getPosId(), new OnInterstitialAdLoadCallback() {
                    @Override
                    public void onAdReceive(IEcokInterstitialAd ad) {
                        // Receive, not ready, marks the slot as loaded; onAdReady is only passed
                        // on to the app.
                        addSuccessAdController(controller[0]);
                        notifyAdLoadSuccess(platform, getAdType());
                        if (mCallback != null) {
                            mCallback.onAdReceive(ad);
                        }
                    }

                    @Override
                    public void onAdReady(IEcokInterstitialAd ad) {
                        if (mCallback != null) {
                            mCallback.onAdReady(ad);
                        }
                    }

                    @Override
                    public void onAdExpose(IEcokInterstitialAd ad) {
                        if (mCallback != null) {
                            mCallback.onAdExpose(ad);
                        }
                    }

                    @Override
                    public void onAdClick(IEcokInterstitialAd ad) {
                        if (mCallback != null) {
                            mCallback.onAdClick(ad);
                        }
                    }

                    @Override
                    public void onAdClose(IEcokInterstitialAd ad) {
                        if (mCallback != null) {
                            mCallback.onAdClose(ad);
                        }
                    }

                    @Override
                    public void onAdLoadFailed(String adPlatform, String msg) {
                        sendEachAdLoadFailedEvent(getAdType(), platform, msg);
                        // Passes code -1 here; with the ADSuyi controller, msg already carries its
                        // code, as in "1001 no fill".
                        onLoadAdFailed(platform, platformIndex, adPositionBeans, "-1", msg);
                    }
                });
        // Reached for an unknown platform or for one without interstitial support, such as a GDT
        // entry, whose factory only builds feed controllers.
        if (controller[0] == null) {
            throw new Exception("不支持的广告类型");
        }
        controller[0].setAdIndex(getAdIndex());
        // Runs after controller[0] is set; ADSuyi starts loading only in doInit, so no callback
        // finds the slot empty.
        controller[0].init();
        return controller[0];
    }

    @Override
    protected void notifyAdLoadFailed(String code, String msg) {
        super.notifyAdLoadFailed(code, msg);
        if (mCallback != null) {
            // The app gets "all" as the platform and only msg, not code.
            mCallback.onAdLoadFailed("all", msg);
        }
    }
}
