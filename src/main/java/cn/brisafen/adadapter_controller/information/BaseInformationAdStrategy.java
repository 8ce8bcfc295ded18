/*
 * Base for information ad strategies, which load, render and clear ads and report each result,
 * close and click through an OnAdLoadResultCallback typed to an AdTypeBean subclass. The
 * constructor stores the activity, item class, ad index and an optional container for subclasses
 * to use, and destroy drops the callback and activity.
 */
package cn.brisafen.adadapter_controller.information;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public abstract class BaseInformationAdStrategy<T extends AdTypeBean> {
    protected OnAdLoadResultCallback<T> mAdLoadResultCallback;
    protected Class<? extends T> itemClass;
    protected Activity mActivity;
    protected int adIndex;
    /**
     * Null when no container was given; when set, get() may still return null once the container
     * is collected, so callers check both.
     */
    protected WeakReference<ViewGroup> refAdContainer;

    protected BaseInformationAdStrategy(@NonNull Activity activity, Class<? extends T> itemClass, int adIndex, ViewGroup adContainer) {
        this.mActivity = activity;
        this.itemClass = itemClass;
        this.adIndex = adIndex;
        if (adContainer != null) {
            this.refAdContainer = new WeakReference<>(adContainer);
        }
    }

    protected abstract void init();

    /**
     * 加载广告
     */
    public abstract void loadAd();

    /**
     * 清理广告
     */
    public abstract void clearAd();

    /**
     * 设置自定义广告的风格、样式等
     *
     * @param informationAdCustomStyle 自定义广告风格
     */
    public abstract void setInformationAdCustomStyle(InformationAdCustomStyle informationAdCustomStyle);

    protected abstract void setShowClose(boolean show);

    /**
     * 渲染广告视图
     */
    public abstract void renderAdView(ViewGroup placeHolder, View ad);

    /**
     * 销毁资源，建议该方法尽量在只有{@link Activity#onDestroy()}里面调用
     */
    public void destroy() {
        // The SDK strategy's destroy calls this first, so results arriving afterwards find a null
        // callback and are dropped.
        mAdLoadResultCallback = null;
        mActivity = null;
    }

    public void setAdLoadResultCallback(OnAdLoadResultCallback<T> adLoadResultCallback) {
        this.mAdLoadResultCallback = adLoadResultCallback;
    }

    public interface OnAdLoadResultCallback<T extends AdTypeBean> {
        void onAdLoadSuccess(T itemData);

        void onAdLoadFailed(String msg);

        void onADClose(View ad);

        void onAdClick(View ad);
    }
}
