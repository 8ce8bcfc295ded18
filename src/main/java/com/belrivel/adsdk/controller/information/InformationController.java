/*
 * Drives one feed-ad slot for the app: loadAd() hands the work to the base class, which calls
 * initConcreteAdController for an entry of the slot's platform list. The platform controller it
 * builds reports through a wrapper callback. On success the controller is recorded with the base
 * class before the ad reaches the app. On failure the wrapper goes back to the base class with the
 * entry's index and the list. Exposure, click and close pass straight through.
 */
package com.belrivel.adsdk.controller.information;

import android.app.Activity;

import com.belrivel.adsdk.controller.base.AbsAdController;
import com.belrivel.adsdk.controller.factory.BaseAdControllerFactory;
import com.belrivel.adsdk.support.base.BelrivelBaseAdController;
import com.belrivel.adsdk.support.base.IEcokInformationAd;
import com.belrivel.adsdk.support.callback.OnInformationAdLoadCallback;
import com.belrivel.adsdk.support.entity.AdLocalPlatformConfig;
import com.belrivel.adsdk.support.entity.AdPositionBean;

import java.util.List;

/**
 * One feed-ad slot: loads one ad through the slot's platforms in order. Loadable again after destroy().
 */
public class InformationController extends AbsAdController {
    private OnInformationAdLoadCallback mCallback;

    public InformationController(Activity activity, int adIndex) {
        super(activity, adIndex);
    }

    public void setOnInformationAdLoadCallback(OnInformationAdLoadCallback callback) {
        mCallback = callback;
    }

    public void loadAd() {
        loadAdPosIdLists();
    }

    @Override
    public String getAdType() {
        return AdLocalPlatformConfig.AD_TYPE_INFORMATION;
    }

    @Override
    protected BelrivelBaseAdController initConcreteAdController(Activity activity, BaseAdControllerFactory factory,
                                                             int platformIndex, List<AdPositionBean> adPositionBeans) throws Exception {
        String platform = adPositionBeans.get(platformIndex).getPlatform();
        // The array holder lets the anonymous callback refer to the controller it is being passed
        // to, which a plain local could not do in its own initializer.
        BelrivelBaseAdController[] controller = new BelrivelBaseAdController[1];
        controller[0] = factory == null ? null : factory.createInformationAdController(activity,
                adPositionBeans.get(platformIndex).getPosId(), new OnInformationAdLoadCallback() {
                    @Override
                    public void onAdLoadSuccess(IEcokInformationAd ad) {
                        // Runs for every ad the platform controller delivers, not once per load:
                        // the ADSuyi and GDT controllers call it for each object in a batch.
                        addSuccessAdController(controller[0]);
                        notifyAdLoadSuccess(platform, getAdType());
                        if (mCallback != null) {
                            mCallback.onAdLoadSuccess(ad);
                        }
                    }

                    @Override
                    public void onAdClose(IEcokInformationAd ad) {
                        if (mCallback != null) {
                            mCallback.onAdClose(ad);
                        }
                    }

                    @Override
                    public void onAdClick(IEcokInformationAd ad) {
                        if (mCallback != null) {
                            mCallback.onAdClick(ad);
                        }
                    }

                    @Override
                    public void onAdExposure(IEcokInformationAd ad) {
                        if (mCallback != null) {
                            mCallback.onAdExposure(ad);
                        }
                    }

                    @Override
                    public void onAdLoadFailed(String adPlatform, String msg) {
                        sendEachAdLoadFailedEvent(getAdType(), platform, msg);
                        // The fixed code -1 replaces the platform's code; from the ADSuyi
                        // controllers that code arrives inside msg as "code message".
                        onLoadAdFailed(platform, platformIndex, adPositionBeans, "-1", msg);
                    }
                });
        // Null comes from no factory at all or from a factory without feed support. All four
        // platforms in PlatformAdControllerFactory override the feed method, so only an unknown
        // name ends here.
        if (controller[0] == null) {
            throw new Exception("不支持的广告类型");
        }
        controller[0].setAdIndex(getAdIndex());
        // Called after setAdIndex, so the index is in place before loading, and after
        // controller[0] is set, since the shown platform controllers load from doInit.
        controller[0].init();
        return controller[0];
    }

    @Override
    protected void notifyAdLoadFailed(String code, String msg) {
        super.notifyAdLoadFailed(code, msg);
        if (mCallback != null) {
            mCallback.onAdLoadFailed("all", msg);
        }
    }
}
