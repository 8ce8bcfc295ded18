/*
 * Base for splash-ad controllers that checks preconditions before handing off to a subclass's
 * onLoadAd. Both loadAd variants use the same order of checks. A failed check is reported through
 * notifyAdLoadFailedDelay, which records a statistics event at once and calls notifyAdLoadFailed
 * one second later on the main thread. destroy clears the callback and drops any pending delayed
 * failure.
 */
package com.belrivel.adsdk.support.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import com.belrivel.adsdk.support.callback.OnSplashAdLoadCallback;
import com.belrivel.adsdk.support.test.EventManager;

public abstract class BelrivelBaseSplashAdController extends BelrivelBaseAdController{

    protected OnSplashAdLoadCallback mAdLoadCallback;

    /**
     * Bound to the main looper, so delayed failure notifications always run on the UI thread,
     * whatever thread loadAd was called from.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public BelrivelBaseSplashAdController(Activity activity, String posId) {
        super(activity, posId);
    }

    @CallSuper
    public void notifyAdLoadSuccess() {
        EventManager.getInstance().sendEvent(mActivity,"event_load_splash_ad_success",getAdPlatform());
    }

    public void setOnSplashAdLoadCallback (OnSplashAdLoadCallback callback){
        mAdLoadCallback = callback;
    }

    public abstract void onLoadAd(ViewGroup view);

    public abstract void onLoadAd(ViewGroup view,boolean fetchOutTime);

    /**
     * Checks run in this order. An uninitialized platform reports "-3" even on a destroyed
     * controller. A destroyed controller returns with no callback at all. A null container reports
     * "-1". onLoadAd is reached only when all three checks pass.
     */
    public final void loadAd(ViewGroup container){
        if (!isPlatformAdInit()){
            notifyAdLoadFailedDelay("-3",getAdPlatform() + " 未初始化");
            return;
        }

        if (isDestroy){
            return;
        }

        if (container == null){
            notifyAdLoadFailedDelay("-1","广告父容器布局为空");
            return;
        }

        onLoadAd(container);
    }

    public final void loadAd(ViewGroup container,boolean fetchOutTime){
        if (!isPlatformAdInit()){
            notifyAdLoadFailedDelay("-3",getAdPlatform() + " 未初始化");
            return;
        }

        if (isDestroy){
            return;
        }

        if (container == null){
            notifyAdLoadFailedDelay("-1","广告父容器布局为空");
            return;
        }

        onLoadAd(container,fetchOutTime);
    }

    /**
     * Example: loadAd(null) on a ready controller sends the failure event now and calls
     * notifyAdLoadFailed("-1", ...) 1000 ms later.
     */
    public final void notifyAdLoadFailedDelay(String code,String msg){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyAdLoadFailed(code,msg);
            }
        },1000);

        //相关数据统计
        EventManager.getInstance().sendEvent(mActivity,"event_load_splash_ad_failed",getAdPlatform());
    }


    @Override
    public void destroy() {
        // The super call comes first: it sets isDestroy and releases the Activity before the
        // callback and pending posts are cleared.
        super.destroy();
        mAdLoadCallback = null;
        // A null token removes every pending runnable, so failures posted before destroy never
        // reach notifyAdLoadFailed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
