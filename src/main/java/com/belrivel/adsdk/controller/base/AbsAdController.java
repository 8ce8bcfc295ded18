/*
 * Runs a waterfall load for one ad type and slot. It gets an ordered platform list from local
 * config or from the ad API, reports that list, and waits for SDK initialization if needed. It
 * then tries the platforms one at a time through controllers that the subclass creates, until one
 * succeeds or the list runs out. Subclasses supply getAdType and initConcreteAdController, call
 * onLoadAdFailed to move to the next platform, and call addSuccessAdController to keep a loaded
 * controller. destroy cancels pending requests, drops the init observer and releases the kept
 * controllers.
 */
package com.belrivel.adsdk.controller.base;

import android.app.Activity;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.CallSuper;

import com.belrivel.adsdk.BelrivelAdManager;
import com.belrivel.adsdk.controller.factory.BaseAdControllerFactory;
import com.belrivel.adsdk.controller.factory.PlatformAdControllerFactory;
import com.belrivel.adsdk.support.SDKIniter;
import com.belrivel.adsdk.support.base.BelrivelBaseAdController;
import com.belrivel.adsdk.support.base.IAdPlatformIniter;
import com.belrivel.adsdk.support.entity.AdConfig;
import com.belrivel.adsdk.support.entity.AdLocalPlatformConfig;
import com.belrivel.adsdk.support.entity.AdPositionBean;
import com.belrivel.adsdk.support.entity.AdPositionWrapperBean;
import com.belrivel.adsdk.support.net.AdApi;
import com.belrivel.adsdk.support.net.BaseHttpCallback;
import com.belrivel.adsdk.support.observable.Observer;
import com.belrivel.adsdk.support.test.EventManager;
import com.belrivel.adsdk.support.utils.JsonUtils;
import com.belrivel.adsdk.support.utils.LogUtils;
import com.brisafen.http.net.disposables.CompositeDisposable;
import com.brisafen.http.net.disposables.Disposable;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 广告controller抽象层
 */
public abstract class AbsAdController {

    private static final String TAG = "AbsAdController==>>";

    // 上下文环境
    private Activity activity;

    // 请求接口管理
    private CompositeDisposable mCompositeDisposable;

    // 同一类型广告的索引
    private int index;
    // 所有请求接口的广告对应的平台列表
    private List<AdPositionBean> mAdPositionBeans;

    /**
     * Loaded controllers are kept here so destroy can release them; being a HashSet, adding the
     * same controller twice keeps one entry.
     */
    private Set<BelrivelBaseAdController> mSuccessAdControllerSet;
    // 广告平台初始化器container
    private Map<String, IAdPlatformIniter> mPlatformIniterMap;
    // 等待SDK初始化的观察者，destroy时移除
    private Observer mInitObserver;

    public AbsAdController(Activity activity) {
        this(activity, 0);
    }

    /**
     * index selects the slot within this ad type; it is matched against local config keys and sent
     * with API calls, and the one-argument constructor uses 0.
     */
    public AbsAdController(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
        mCompositeDisposable = new CompositeDisposable();
        // Fetched once and read by isPlatformSDKInit, keyed by the platform string of each list
        // entry.
        mPlatformIniterMap = SDKIniter.instance().getIniterMap();
        mSuccessAdControllerSet = new HashSet<>();
    }

    /**
     * 加载广告顺序id列表
     */
    protected void loadAdPosIdLists() {
        // The local path and the network path both feed this one callback, so the list is checked
        // in prepareLoadAd either way.
        BaseHttpCallback httpCallback = new BaseHttpCallback<AdPositionWrapperBean>(AdPositionWrapperBean.class) {
            @Override
            public void success(final AdPositionWrapperBean data) {
                prepareLoadAd(data, this);
            }

            @Override
            public void error(int code, String message) {
                // notifyAdLoadFailed returns early until a list has been stored, so a failure to
                // get the first list sends no event.
                notifyAdLoadFailed("-1", "广告序号列表加载失败");
            }

            @Override
            public void onStart(Disposable disposable) {
                // Registering the disposable lets destroy cancel a list request that is still in
                // flight.
                mCompositeDisposable.add(disposable);
            }
        };

        // 优先使用本地配置的广告平台列表
        AdConfig adConfig = BelrivelAdManager.instance().getAdConfig();
        if (adConfig != null && adConfig.hasAdPositionLocalMap()) {
            Map<AdLocalPlatformConfig.AdPositionLocalKey, AdPositionWrapperBean> adPositionMap = adConfig.getAdPositionMap();
            Set<AdLocalPlatformConfig.AdPositionLocalKey> adPositionLocalKeySet = adPositionMap.keySet();

            // The first key that matches both ad type and slot index and maps to a non-null list
            // is used; a match with a null list is skipped and the search goes on, and if none is
            // used the list comes from AdApi.
            for (AdLocalPlatformConfig.AdPositionLocalKey adKey : adPositionLocalKeySet) {
                if (getAdType().equals(adKey.getAdType()) && index == adKey.getAdIndex()) {
                    AdPositionWrapperBean wrapperBean = adPositionMap.get(adKey);
                    if (wrapperBean == null) {
                        continue;
                    }
                    httpCallback.success(wrapperBean);
                    return;
                }
            }
        }
        AdApi.getPlatformAdPosIds(getAdType(), index, httpCallback);
    }

    protected void prepareLoadAd(AdPositionWrapperBean wrapperBean, BaseHttpCallback httpCallback) {
        // Only code "0" counts as success; any other code and message are passed to the callback's
        // error.
        if (!TextUtils.equals(wrapperBean.getCode(), "0")) {
            httpCallback.error(Integer.parseInt(wrapperBean.getCode()), wrapperBean.getMsg());
            return;
        }

        List<AdPositionBean> data = wrapperBean.getData();
        if (data == null || data.size() == 0) {
            httpCallback.error(-1, "广告序号列表为空");
            return;
        }
        // Stored so notifyAdLoadFailed can report which platforms were in the list.
        mAdPositionBeans = data;

        // 若使用本地默认数据，则无需上传配置
        if (!AdLocalPlatformConfig.LOCAL_MSG.equals(wrapperBean.getMsg())) {
            // 上传广告平台加载显示量
            upAdReqList(data);
        }

        // 等待 SDK 初始化
        if (!SDKIniter.isPlatformInit) {
            // Loading waits until SDKIniter reports a change. The observer removes itself first,
            // so a later notification cannot start the waterfall again; destroy() removes it too.
            SDKIniter.instance().addObservable(mInitObserver = new Observer() {
                @Override
                public void onChanged() {
                    SDKIniter.instance().removeObservable(this);
                    startLoadAd(0, data);
                }
            });
            LogUtils.e(TAG, "等待SDK初始化");
        } else {
            // The waterfall always starts at position 0 of the list.
            startLoadAd(0, data);
        }
    }

    /**
     * 开启广告加载逻辑 递归方式
     */
    private void startLoadAd(final int index, final List<AdPositionBean> data) {
        // The parameter index is the position in the list, not the slot field; this end is reached
        // when the last entries were skipped as uninitialized, because onLoadAdFailed reports a
        // failure at the last entry itself.
        if (index >= data.size()) {
            notifyAdLoadFailed("-1", "广告加载失败");
            return;
        }

        AdPositionBean adPositionBean = data.get(index);
        // A platform with no registered initializer, or whose initializer is not done, is skipped
        // without a failure event.
        if (!isPlatformSDKInit(adPositionBean.getPlatform())) {
            startLoadAd(index + 1, data);
            LogUtils.e(TAG, adPositionBean.getPlatform() + "未初始化");
            return;
        }

        BaseAdControllerFactory factory = PlatformAdControllerFactory.getFactory(adPositionBean.getPlatform());
        // Exceptions thrown while the subclass builds the controller count as a normal failure for
        // this entry, so the waterfall continues.
        try {
            initConcreteAdController(activity, factory, index, data);
        } catch (Exception e) {
            onLoadAdFailed(adPositionBean.getPlatform(), index, data, "-1", e.getMessage());
        }
    }

    /**
     * 广告平台是否初始化
     */
    private boolean isPlatformSDKInit(String platform) {
        IAdPlatformIniter iAdPlatformIniter = mPlatformIniterMap.get(platform);
        return iAdPlatformIniter != null && iAdPlatformIniter.isInit();
    }

    /**
     * 初始化被控制广告
     *
     * @param activity           上下文环境
     * @param baseAdControllerFactory 广告工厂
     * @return 被管理的广告controller
     */
    protected abstract BelrivelBaseAdController initConcreteAdController(Activity activity, BaseAdControllerFactory baseAdControllerFactory,
                                                                      int platformIndex, List<AdPositionBean> adPositionBeans) throws Exception;

    /**
     * 某家平台广告加载失败回调
     *
     * @param platform  广告平台
     * @param index     第几次加载
     * @param errorCode 错误码
     * @param errorMsg  错误描述
     */
    protected void onLoadAdFailed(String platform, int index, List<AdPositionBean> data, String errorCode, String errorMsg) {
        LogUtils.e(TAG, String.format("platform = %s code = %s message = %s", platform, errorCode, errorMsg));
        // Example with 3 entries: a failure at index 0 or 1 tries the next entry, while a failure
        // at index 2 ends the load with the platform name prefixed to the message.
        if (index + 1 >= data.size()) {
            // 最后一家广告平台加载失败
            notifyAdLoadFailed(errorCode, String.format("%s %s", platform, errorMsg));
            return;
        }

        startLoadAd(index + 1, data);
    }

    /**
     * 某个广告平台加载成功
     */
    protected void addSuccessAdController(BelrivelBaseAdController adController) {
        // Null controllers are ignored.
        if (adController == null) {
            return;
        }
        mSuccessAdControllerSet.add(adController);
    }

    /**
     * 广告加载失败
     *
     * @param code 错误码
     * @param msg  错误描述
     */
    @CallSuper
    protected void notifyAdLoadFailed(String code, String msg) {
        // No event is sent unless a list has been stored.
        if (mAdPositionBeans == null) {
            return;
        }

        String adPosLists = getPlatformLoadList(mAdPositionBeans);
        Map<String, Object> params = new ArrayMap<>(3);
        params.put("adPosLists", adPosLists);
        params.put("adType", getAdType());
        // Platform "all" marks that the whole list failed; the full list is sent joined by commas.
        params.put("isAllPlatformFailed", true);
        EventManager.getInstance().sendAdLoadFailedEvent(activity, getAdType(), "all", JsonUtils.toJson(params));
    }

    /**
     * 发送每个广告平台加载失败事件
     */
    protected void sendEachAdLoadFailedEvent(String adType, String adPlatform, String error) {
        Map<String, Object> params = new ArrayMap<>(3);
        params.put("adType", adType);
        params.put("adPlatform", adPlatform);
        params.put("error", error);
        // The per-platform failure event carries the ad type, the platform and the error text as
        // JSON.
        EventManager.getInstance().sendAdLoadFailedEvent(activity, adType, adPlatform, JsonUtils.toJson(params));
    }

    /**
     * 某个广告平台广告加载成功
     */
    protected void notifyAdLoadSuccess(String adPlatform, String adType) {
        EventManager.getInstance().sendAdLoadSuccessEvent(activity, adType, adPlatform);
    }

    public int getAdIndex() {
        return index;
    }

    /**
     * 广告类型
     */
    public abstract String getAdType();

    /**
     * Pending list requests and a wait for SDK initialization are cancelled before loaded ads are
     * released.
     */
    @CallSuper
    public void destroy() {
        if (mCompositeDisposable != null) {
            // Disposing cancels a list request that has not yet returned.
            mCompositeDisposable.dispose();
        }
        // Removing the observer keeps a pending SDK-init wait from starting the waterfall after
        // destroy.
        SDKIniter.instance().removeObservable(mInitObserver);
        releaseAdControllers();
    }

    /**
     * 释放当前管理的广告
     */
    private void releaseAdControllers() {
        for (BelrivelBaseAdController adController : mSuccessAdControllerSet) {
            // Controllers already destroyed are skipped, so destroy is not called on them twice.
            if (adController == null || adController.isDestroy()) {
                continue;
            }
            adController.destroy();
        }
        // Clearing means a repeated destroy has nothing left to release.
        mSuccessAdControllerSet.clear();
    }

    /**
     * 上传广告平台加载显示量
     *
     * @param data 广告平台加载列表集合
     */
    private void upAdReqList(List<AdPositionBean> data) {
        String adPosLists = getPlatformLoadList(data);
        // Sends the comma-joined platform list together with the ad type and slot index.
        AdApi.upAdReqPosition(getAdType(), getAdIndex(), adPosLists);
    }

    private String getPlatformLoadList(List<AdPositionBean> data) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            // The separator goes only between entries: platforms A, B and C give "A,B,C", and an
            // empty list gives an empty string.
            stringBuilder.append(data.get(i).getPlatform() + (i != data.size() - 1 ? "," : ""));
        }
        return stringBuilder.toString();
    }
}
