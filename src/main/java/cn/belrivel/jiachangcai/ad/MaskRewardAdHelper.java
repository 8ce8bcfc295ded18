/*
 * Gates locked content behind a rewarded video ad. The helper is built on a fragment or an
 * activity, and in every branch a set fragment takes precedence. It registers itself as that
 * host's lifecycle observer. loadAd shows a loading dialog and requests the ad. When the ad
 * arrives it is shown against the host. The finish listener fires on reward, on load failure, or
 * at once when no ad can be requested. On the host's destroy event the helper drops its host and
 * listener references and releases the ad.
 */
package cn.belrivel.jiachangcai.ad;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.belrivel.jiachangcai.manager.ADSuyiADManager;

import com.welnotix.base.base.BaseActivity;
import com.welnotix.base.base.BaseFragment;

/**
 * @description: 掩码激励视频加载辅助类
 */
public class MaskRewardAdHelper implements LifecycleObserver {
    private ADSuyiRewardVodAd rewardVodAd;
    /**
     * Each constructor sets exactly one of activity or fragment; onDestroy clears both.
     */
    private BaseActivity activity;
    private BaseFragment fragment;
    private OnMaskFinishListener onMaskFinishListener;

    public MaskRewardAdHelper(@NonNull BaseActivity activity, @NonNull OnMaskFinishListener onMaskFinishListener) {
        this.activity = activity;
        this.onMaskFinishListener = onMaskFinishListener;
        initData();
    }

    public MaskRewardAdHelper(@NonNull BaseFragment fragment, @NonNull OnMaskFinishListener onMaskFinishListener) {
        this.fragment = fragment;
        this.onMaskFinishListener = onMaskFinishListener;
        initData();
    }

    /**
     * Fragment is checked first; if neither host is set, rewardVodAd stays null and loadAd then
     * finishes immediately instead of loading.
     */
    private void initData() {
        if (fragment != null) {
            rewardVodAd = new ADSuyiRewardVodAd(fragment);
            fragment.getLifecycle().addObserver(this);
        } else if (activity != null) {
            rewardVodAd = new ADSuyiRewardVodAd(activity);
            activity.getLifecycle().addObserver(this);
        }
        if (rewardVodAd != null) {
            rewardVodAd.setListener(new ADSuyiRewardVodAdListener() {
                @Override
                public void onReward(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                    // The null check matters because onDestroy clears the listener, so callbacks
                    // arriving after destroy do nothing.
                    if (onMaskFinishListener != null) {
                        onMaskFinishListener.onMaskFinish();
                    }
                }

                @Override
                public void onAdReceive(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                    // The loading dialog is dismissed before the ad is shown; a fragment host
                    // shows it through its hosting activity.
                    dismissLoading();
                    if (fragment != null) {
                        ADSuyiAdUtil.showRewardVodAdConvenient(fragment.getActivity(), adSuyiRewardVodAdInfo);
                    } else {
                        ADSuyiAdUtil.showRewardVodAdConvenient(activity, adSuyiRewardVodAdInfo);
                    }
                }

                @Override
                public void onAdFailed(ADSuyiError adSuyiError) {
                    dismissLoading();
                    // A failed load still unlocks, with a toast saying the video could not be
                    // fetched and the content is unlocked directly.
                    toast("获取视频失败，直接解锁");
                    if (onMaskFinishListener != null) {
                        onMaskFinishListener.onMaskFinish();
                    }
                }

                @Override
                public void onAdClick(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {

                }

                @Override
                public void onAdExpose(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {

                }

                @Override
                public void onVideoCache(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {

                }

                @Override
                public void onVideoComplete(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {

                }

                @Override
                public void onVideoError(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo, ADSuyiError adSuyiError) {

                }

                @Override
                public void onAdClose(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {

                }
            });
        }
    }

    /**
     * Runs on the host's ON_DESTROY event, so the helper keeps no reference to the host or the
     * listener afterwards and the ad object is released.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        activity = null;
        fragment = null;
        onMaskFinishListener = null;
        dismissLoading();
        if (rewardVodAd != null) {
            rewardVodAd.release();
            rewardVodAd = null;
        }
    }

    public void loadAd(String adPid) {
        // With no ad instance, or with ads switched off globally, the listener is called straight
        // away and no loading dialog is shown.
        if (rewardVodAd == null || !ADSuyiADManager.isShowAd()) {
            if (onMaskFinishListener != null) {
                onMaskFinishListener.onMaskFinish();
            }
            return;
        }
        showLoading();
        rewardVodAd.loadAd(adPid);
    }

    private void showLoading() {
        // Any Throwable from showing the dialog is caught and printed, so the ad request still
        // goes ahead.
        try {
            if (fragment != null) {
                fragment.showLoadingDialog(false, false);
            } else if (activity != null) {
                activity.showLoadingDialog(false, false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void dismissLoading() {
        try {
            if (fragment != null) {
                fragment.dismissLoadingDialog();
            } else if (activity != null) {
                activity.dismissLoadingDialog();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void toast(String msg) {
        if (fragment != null) {
            fragment.toast(msg);
        } else if (activity != null) {
            activity.toast(msg);
        }
    }

    public interface OnMaskFinishListener {
        void onMaskFinish();
    }
}
