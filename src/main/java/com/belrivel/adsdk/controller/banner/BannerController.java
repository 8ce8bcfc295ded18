/*
 * Drives one banner slot for the app: loadAd() hands the work to the base class, which calls
 * initConcreteAdController for an entry of the slot's platform list. Each platform controller gets
 * a wrapper callback. On success the wrapper records the controller with the base class before
 * telling the app. On failure it routes back to the base class with the entry's index and the
 * list. Clicks and closes pass straight through.
 */
package com.belrivel.adsdk.controller.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.belrivel.adsdk.controller.base.AbsAdController;
import com.belrivel.adsdk.controller.factory.BaseAdControllerFactory;
import com.belrivel.adsdk.support.base.BelrivelBaseAdController;
import com.belrivel.adsdk.support.callback.OnBannerAdLoadCallback;
import com.belrivel.adsdk.support.entity.AdLocalPlatformConfig;
import com.belrivel.adsdk.support.entity.AdPositionBean;

import java.util.List;

/**
 * One banner slot shown in a container, loaded through the slot's platforms in order.
 */
public class BannerController extends AbsAdController {
    private final ViewGroup mContainer;
    /**
     * Read at event time, so it may be set after loading starts; when it is null, only the app is
     * left uninformed.
     */
    private OnBannerAdLoadCallback mCallback;

    public BannerController(Activity activity, ViewGroup container, int adIndex) {
        super(activity, adIndex);
        mContainer = container;
    }

    public void setOnBannerAdLoadCallback(OnBannerAdLoadCallback callback) {
        mCallback = callback;
    }

    public void loadAd() {
        loadAdPosIdLists();
    }

    @Override
    public String getAdType() {
        return AdLocalPlatformConfig.AD_TYPE_BANNER;
    }

    @Override
    protected BelrivelBaseAdController initConcreteAdController(Activity activity, BaseAdControllerFactory factory,
                                                             int platformIndex, List<AdPositionBean> adPositionBeans) throws Exception {
        String platform = adPositionBeans.get(platformIndex).getPlatform();
        // A one-slot array holds the controller because the anonymous callback must refer to the
        // object being created, and a plain local cannot be read inside its own initializer.
        BelrivelBaseAdController[] controller = new BelrivelBaseAdController[1];
        controller[0] = factory == null ? null : factory.createBannerAdController(activity, mContainer,
                adPositionBeans.get(platformIndex).getPosId(), new OnBannerAdLoadCallback() {
                    @Override
                    public void onAdLoadSuccess() {
                        addSuccessAdController(controller[0]);
                        notifyAdLoadSuccess(platform, getAdType());
                        if (mCallback != null) {
                            mCallback.onAdLoadSuccess();
                        }
                    }

                    @Override
                    public void onAdLoadFailed(String adPlatform, String msg) {
                        sendEachAdLoadFailedEvent(getAdType(), platform, msg);
                        // Passes code -1; the platform's own code survives only inside msg.
                        onLoadAdFailed(platform, platformIndex, adPositionBeans, "-1", msg);
                    }

                    @Override
                    public void onAdClose() {
                        if (mCallback != null) {
                            mCallback.onAdClose();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        if (mCallback != null) {
                            mCallback.onAdClick();
                        }
                    }
                });
        // Null here means there is no factory for the platform, or its factory has no banner
        // support. A GDT entry, whose factory only overrides the feed method, ends in this
        // exception.
        if (controller[0] == null) {
            throw new Exception("不支持的广告类型");
        }
        controller[0].setAdIndex(getAdIndex());
        // init() runs only after controller[0] is set. The shown platform controllers start
        // loading in doInit, not in their constructors, so no callback can reach an unset slot.
        controller[0].init();
        return controller[0];
    }

    @Override
    protected void notifyAdLoadFailed(String code, String msg) {
        super.notifyAdLoadFailed(code, msg);
        if (mCallback != null) {
            // The app sees "all" as the platform and gets only msg, not code.
            mCallback.onAdLoadFailed("all", msg);
        }
    }
}
