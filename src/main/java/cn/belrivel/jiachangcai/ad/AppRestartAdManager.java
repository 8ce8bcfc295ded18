/*
 * Watches all of the application's activities to detect a return from background, then either
 * reopens the splash screen or shows a hot-start interstitial ad. init must be called with the
 * Application; it registers a screen-off receiver and lifecycle callbacks that share the start
 * count, the set of counted activities and several flags. When the last counted activity stops,
 * the time is recorded. On the next first start, the elapsed time, the activity type and whether
 * the screen went off choose the action. The interstitial path shows a loading dialog until the ad
 * is ready or fails, and both are released when the current activity is destroyed.
 */
package cn.belrivel.jiachangcai.ad;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.belrivel.jiachangcai.SplashActivity;
import cn.belrivel.jiachangcai.manager.ADSuyiADManager;
import cn.brisafen.adadapter_controller.interstitial.BaseInterstitialAdStrategy;
import cn.brisafen.adadapter_controller.support.AdManager;

import com.belrivel.adsdk.support.base.IEcokInterstitialAd;
import com.welnotix.base.util.SPUtil;
import com.welnotix.base.widget.dialog.DefaultLoadingDialog;

import java.util.HashSet;
import java.util.Set;

public class AppRestartAdManager {
    private static final String TAG = "AppRestartAdManager";
    /**
     * Created lazily by getInstance, which is synchronized so concurrent first calls share one
     * instance.
     */
    private static AppRestartAdManager instance;

    // 热启间隔时间
    private static final long HOT_RESTART_INTERVAL_TIME = 5000;

    /**
     * Preference key under which the last background time is stored; init reads it back.
     */
    private static final String SP_PRE_HOT_RESTART_TIME = "preHotRestartTime";

    /**
     * Wall-clock milliseconds at which the app last went to background.
     */
    private long preHotRestartTime;

    /**
     * 当前启动的Activity
     */
    private Activity currStartedActivity;
    /**
     * The single interstitial in flight; it is replaced on each show and destroyed when the
     * current activity is destroyed.
     */
    private BaseInterstitialAdStrategy interstitialAd;
    private DefaultLoadingDialog loadingDialog;
    // 启动的Activity
    private int startActivityNum = 0;
    // 计数中的Activity：init 之前已启动的（同意隐私时的闪屏）停止时不计
    private final Set<Activity> startedActivities = new HashSet<>();

    // 是否需要热启动
    private boolean isReadyHotRestart = false;

    // 是否应该开热启动插屏
    private boolean isReadyHotInterstitial = false;

    // 手机息屏？
    private boolean isScreenOff = false;

    private AppRestartAdManager() {

    }

    public static synchronized AppRestartAdManager getInstance() {
        if (instance == null) {
            instance = new AppRestartAdManager();
        }
        return instance;
    }

    public void init(@NonNull Application application) {
        preHotRestartTime = SPUtil.getLong(SP_PRE_HOT_RESTART_TIME);
        IntentFilter filter = new IntentFilter();
        //代表用户关闭屏幕
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        //代表用户开启屏幕
        filter.addAction(Intent.ACTION_SCREEN_ON);
        //代表用户解锁
        filter.addAction(Intent.ACTION_USER_PRESENT);
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent maps to an empty action, which matches neither branch.
                String action = intent == null ? "" : intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equalsIgnoreCase(action)) {
                    Log.e(TAG, "ACTION_SCREEN_ON");
                } else if (Intent.ACTION_SCREEN_OFF.equalsIgnoreCase(action)) {
                    Log.e(TAG, "ACTION_SCREEN_OFF");
                    // Screen-off is recorded only while no loading dialog is showing; otherwise
                    // the next return is handled as if the screen had stayed on.
                    if (loadingDialog == null) {
                        isScreenOff = true;
                    }
                }

            }
        }, filter);
        // Counting restarts from zero, so activities already started before this point are not in
        // the set and their stops are ignored.
        startActivityNum = 0;
        startedActivities.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                currStartedActivity = activity;
                startedActivities.add(activity);
                startActivityNum++;
                // 从后台回到前台：超过间隔时，息屏回来开插屏，否则再走一次闪屏
                if (startActivityNum == 1 && isReadyHotRestart) {
                    isReadyHotRestart = false;
                    if (!(activity instanceof SplashActivity)
                            && System.currentTimeMillis() - preHotRestartTime > HOT_RESTART_INTERVAL_TIME) {
                        if (isScreenOff) {
                            isReadyHotInterstitial = true;
                        } else {
                            jumpSplashActivity(activity);
                        }
                    }
                    isScreenOff = false;
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                currStartedActivity = activity;
                // A resume follows the start that set the flag, so the interstitial appears in the
                // activity that just returned.
                if (isReadyHotInterstitial) {
                    isReadyHotInterstitial = false;
                    showOrLoadInterstitialAd(ADSuyiADManager.HOT_START_INTERSTITIAL_POSID_INDEX);
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // Activities not counted at start do not decrement, which keeps startActivityNum
                // from going below zero.
                if (!startedActivities.remove(activity)) {
                    return;
                }
                startActivityNum--;
                // 应用退到后台，记下时间
                if (startActivityNum == 0) {
                    isReadyHotRestart = true;
                    preHotRestartTime = System.currentTimeMillis();
                    SPUtil.putLong(SP_PRE_HOT_RESTART_TIME, preHotRestartTime);
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Only the destruction of the current activity tears down the dialog and the ad,
                // because both are attached to that activity.
                if (activity == currStartedActivity) {
                    dismissLoading();
                    releaseInterstitialAd();
                    currStartedActivity = null;
                }
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }
        });
    }

    private void showOrLoadInterstitialAd(int adIndex) {
        // Any previous ad is released first, so only one loads at a time; nothing loads without a
        // current activity or when ADSuyiADManager.isShowAd() is false.
        releaseInterstitialAd();
        if (currStartedActivity != null && ADSuyiADManager.isShowAd()) {
            interstitialAd = AdManager.getInterstitialAd(currStartedActivity, adIndex);
            interstitialAd.setAdLoadResultCallback(new BaseInterstitialAdStrategy.OnAdLoadResultCallback() {
                @Override
                public void onAdReceive(IEcokInterstitialAd iEcokInterstitialAd) {

                }

                @Override
                public void onAdReady(IEcokInterstitialAd iEcokInterstitialAd) {
                    // A ready ad is rendered and the dialog is hidden; a failed load only hides
                    // the dialog.
                    if (iEcokInterstitialAd != null) {
                        iEcokInterstitialAd.render();
                    }
                    dismissLoading();
                }

                @Override
                public void onAdExpose(IEcokInterstitialAd iEcokInterstitialAd) {

                }

                @Override
                public void onAdLoadFailed(String msg) {
                    dismissLoading();
                }

                @Override
                public void onAdClick(IEcokInterstitialAd iEcokInterstitialAd) {

                }

                @Override
                public void onAdClose(IEcokInterstitialAd iEcokInterstitialAd) {

                }
            });
            // The dialog is shown before loading starts, so it is already in place when a callback
            // dismisses it.
            showLoading();
            interstitialAd.loadAd();
        }
    }

    private void releaseInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    private void showLoading() {
        dismissLoading();
        // No dialog is shown for a finishing activity; the dialog cannot be cancelled, so it stays
        // until the ad is ready or fails.
        if (currStartedActivity != null && !currStartedActivity.isFinishing()) {
            loadingDialog = new DefaultLoadingDialog(currStartedActivity);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void jumpSplashActivity(Activity activity){
        // Throwable is caught so that a failed start cannot escape into the lifecycle callback.
        try{
            SplashActivity.startFromBackground(activity);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
