/*
 * Common base for ad controllers that are bound to one Activity and one placement id. The
 * constructor finds this platform's initializer in the SDKIniter map. If that map was not filled
 * first, mAdPlatformIniter stays null and isPlatformAdInit returns false. A lifecycle callback on
 * the Application calls destroy when the owning Activity is destroyed; destroy removes the
 * callback and drops the Activity. init runs doInit at most once, and only after the platform
 * initializer reports success.
 */
package com.belrivel.adsdk.support.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrivel.adsdk.support.SDKIniter;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;

public abstract class BelrivelBaseAdController {
    protected Activity mActivity;
    protected String posId;
    //第几个
    protected int index;

    /**
     * Private, so subclasses cannot mark themselves initialized; only init sets it.
     */
    private boolean isInit;
    protected boolean isDestroy;

    protected IAdPlatformIniter mAdPlatformIniter;

    protected String appId;

    private Application.ActivityLifecycleCallbacks mLifecycleCallbacks;

    public BelrivelBaseAdController(Activity activity,String posId) {
        this.mActivity = activity;
        this.posId = posId;

        // getAdPlatform is abstract and is called here, before subclass fields are initialized, so
        // an override must not depend on subclass fields.
        this.mAdPlatformIniter = SDKIniter.instance().getIniterMap().get(getAdPlatform());
        if(mAdPlatformIniter != null){
            appId = mAdPlatformIniter.getThirdPartSDKAppId();
        }

        // The callback sees every activity in the application, so only the owning one triggers
        // destroy; destroy unregisters it.
        activity.getApplication().registerActivityLifecycleCallbacks(mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (mActivity == activity){
                    isDestroy = true;
                    destroy();
                }
            }
        });
    }

    protected abstract void doInit();

    /**
     * If the platform is not yet initialized, the call does nothing and leaves isInit false, so
     * calling init again later can still run doInit.
     */
    public final void init(){
        if (isInit){
            return;
        }

        if (isPlatformAdInit()){
            doInit();
            isInit = true;
        }
    }

    /**
     * False both when no initializer exists for this platform and when one exists but its init has
     * not succeeded.
     */
    protected boolean isPlatformAdInit(){
        if (mAdPlatformIniter ==null){
            return false;
        }
        return mAdPlatformIniter.isInit();
    }

    public abstract String getAdPlatform();

    public void setAdIndex(int index){
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Subclasses must call super so isDestroy is set, the lifecycle callback is unregistered and
     * the Activity reference is released.
     */
    @CallSuper
    public void destroy(){
        // A second call finds mActivity null and skips unregistering, so calling destroy again
        // only sets the flag.
        isDestroy = true;
        if (mActivity != null) {
            mActivity.getApplication().unregisterActivityLifecycleCallbacks(mLifecycleCallbacks);
        }
        mActivity = null;
    }

    public boolean isDestroy(){
        return isDestroy;
    }

    public abstract void notifyAdLoadFailed(String code,String msg);

    /**
     * If the Activity is already finishing, no dialog is shown and onCancel runs at once.
     * Otherwise the positive button calls onConfirm and the negative button calls onCancel.
     */
    protected void showDownloadDialog(Activity activity, DownloadConfirmCallBack callBack){
        if(activity.isFinishing()){
            callBack.onCancel();
        }else {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("下载提示")
                    .setMessage("确认下载应用")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callBack.onConfirm();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callBack.onCancel();
                        }
                    }).create();
            dialog.show();
        }
    }
}
