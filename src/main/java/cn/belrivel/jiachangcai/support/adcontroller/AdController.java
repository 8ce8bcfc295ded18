/*
 * Asks the server for a splash-ad experiment value and turns it into a splash strategy for the
 * caller. getSplashAdConfig sends the request; on success the value goes through SplashAdFactory,
 * a global flag on ADSuyiADManager is set and the callback receives the strategy. Parse errors and
 * failed requests both end in doDefaultAdStrategy. Each result path first checks that the activity
 * is still alive, so a destroyed or finishing screen receives no callback.
 */
package cn.belrivel.jiachangcai.support.adcontroller;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import cn.belrivel.jiachangcai.manager.ADSuyiADManager;
import cn.belrivel.jiachangcai.support.api.HomeApi;

import com.welnotix.base.http.BaseSubscriber;

public class AdController {
    private static final String TAG = "SplashAdController";

    /**
     * AB实验请求的接口
     */
    public static final String URL_SPLASH_AD_CONTROLLER = "http://ab.test.example/pub/experiment/version/v2";

    /**
     * The nested holder class creates the single instance on the first getInstance call, and JVM
     * class initialisation makes that creation thread-safe.
     */
    private static class Holder{
        static AdController sAdController = new AdController();
    }

    public static AdController getInstance() {
        return Holder.sAdController;
    }

    public interface OnGetSplashAdCallback {
        void onObtain(BaseSplashAdStrategy baseSplashAdStrategy);
    }

    public void getSplashAdConfig(final Activity activity, final ViewGroup adContainer, final OnGetSplashAdCallback callback) {
        HomeApi.getSplashAdConfig(new BaseSubscriber<AdControlBean>(activity, 0, true) {
            @Override
            public void onSuccess(AdControlBean adControlBean) {
                if (!canCallback(activity)) {
                    return;
                }
                try{
                    // A response with null data throws here and is caught below, which routes it
                    // to onFailed and so to the default strategy.
                    String experimentVariable = adControlBean.getData().getExperiment_variable();
                    BaseSplashAdStrategy splashAdStrategy = SplashAdFactory.getSplashStrategy(experimentVariable, activity, adContainer);
                    // On this path the flag is set true only for the SDK strategy and false for
                    // any other value; the failure path leaves it unchanged.
                    ADSuyiADManager.adSwitch = splashAdStrategy instanceof SDKSplashAdStrategy;
                    if (callback != null) {
                        callback.onObtain(splashAdStrategy);
                    }
                    Log.e(TAG, "o1nADFailed: " + experimentVariable + " " + splashAdStrategy.getClass().getCanonicalName());
                }catch (Exception e){
                    // 避免出现解析异常
                    onFailed(-1, e.getMessage());
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                // A request that fails after the screen has closed is dropped without any
                // callback.
                if (!canCallback(activity)) {
                    return;
                }
                doDefaultAdStrategy(activity, adContainer, callback);
            }
        });
    }

    /**
     * 请求失败之后，设置默认的广告策略
     */
    private void doDefaultAdStrategy(Activity activity, ViewGroup adContainer, OnGetSplashAdCallback callback) {
        // A failed request falls back to the "dalletia" value, which means the SDK strategy, not
        // to no splash ad.
        if (callback != null) {
            callback.onObtain(SplashAdFactory.getSplashStrategy(SplashAdFactory.AD_PLATFORM_ADMOB, activity, adContainer));
        }
    }

    /**
     * A null, destroyed or finishing activity returns false.
     */
    private boolean canCallback(Activity activity) {
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }
}
