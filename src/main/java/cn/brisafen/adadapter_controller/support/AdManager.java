/*
 * Chooses, on each request, between SDK-backed ad slots and slots that fail at once, based on the
 * flag given to init. init starts the SDK only when ads are on. The getters then build an SDK
 * strategy for the activity and ad index when ads are on, or a No strategy when they are off.
 * isOpen starts false, so calls made before init get the failing strategies, and a strategy that
 * is already built keeps its kind if init runs again.
 */
package cn.brisafen.adadapter_controller.support;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.belrivel.adsdk.BelrivelAdManager;
import com.belrivel.adsdk.support.entity.AdConfig;

import cn.brisafen.adadapter_controller.banner.BaseBannerAdStrategy;
import cn.brisafen.adadapter_controller.banner.NoBannerAdStrategy;
import cn.brisafen.adadapter_controller.banner.SDKBannerAdStrategy;
import cn.brisafen.adadapter_controller.information.AdTypeBean;
import cn.brisafen.adadapter_controller.information.BaseInformationAdStrategy;
import cn.brisafen.adadapter_controller.information.NoInformationAdStrategy;
import cn.brisafen.adadapter_controller.information.SDKInformationAdStrategy;
import cn.brisafen.adadapter_controller.information.TtTemplateAdConfig;
import cn.brisafen.adadapter_controller.interstitial.BaseInterstitialAdStrategy;
import cn.brisafen.adadapter_controller.interstitial.NoInterstitialAdStrategy;
import cn.brisafen.adadapter_controller.interstitial.SDKInterstitialAdStrategy;

/**
 * The app's entry to the ad layer: ads of the SDK once it is started with ads on, otherwise ones that fail at once.
 */
public class AdManager {
    /**
     * Static and set only by init; every later getter call reads it.
     */
    private static boolean isOpen;

    public static void init(Application application, AdConfig config, boolean open) {
        isOpen = open;
        if (open) {
            // The SDK is started only when ads are on, and the getters build SDK strategies only
            // in that case, after this call.
            BelrivelAdManager.instance().init(application, config);
        }
    }

    public static <T extends AdTypeBean> BaseInformationAdStrategy<T> getInformationAd(Activity activity, int adIndex,
                                                                                     Class<? extends T> itemClass, TtTemplateAdConfig config) {
        if (!isOpen) {
            // The ad index and template config are not needed when ads are off; only the activity
            // and item class are passed.
            return new NoInformationAdStrategy<>(activity, itemClass);
        }
        return new SDKInformationAdStrategy<>(activity, itemClass, adIndex, config);
    }

    public static BaseInterstitialAdStrategy getInterstitialAd(Activity activity, int adIndex) {
        return isOpen ? new SDKInterstitialAdStrategy(activity, adIndex) : new NoInterstitialAdStrategy();
    }

    public static BaseBannerAdStrategy getBannerAd(Activity activity, ViewGroup container, int adIndex) {
        return isOpen ? new SDKBannerAdStrategy(activity, container, adIndex) : new NoBannerAdStrategy();
    }
}
