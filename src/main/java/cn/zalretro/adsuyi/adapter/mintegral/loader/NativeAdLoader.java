/*
 * Loads Mintegral native ads for a native ad element along one of three paths. Render type 1 loads
 * a template ad through the advanced handler, sized from the element's local extra params. Other
 * render types use either a plain or a bid native handler that requests adapterParams' count of
 * ads, depending on whether a bid token is present. Handlers and listeners are kept in fields so
 * release can free them. Pause and resume are forwarded only to the advanced handler.
 */
package cn.zalretro.adsuyi.adapter.mintegral.loader;

import android.text.TextUtils;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.adapter.mintegral.ADSuyiIniter;
import cn.zalretro.adsuyi.adapter.mintegral.listener.BidNativeListener;
import cn.zalretro.adsuyi.adapter.mintegral.listener.NativeAdvancedListener;
import cn.zalretro.adsuyi.adapter.mintegral.listener.NativeListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBNativeHandler;

import java.util.Map;

/**
 * mintegral的原生广告加载器
 */
public class NativeAdLoader implements
        ADSuyiAdapterLoader<ADSuyiNativeAd, ADSuyiNativeAdListener> {

    /**
     * Each handler field is set only by its own load path and stays null otherwise; release checks
     * every one of them.
     */
    private MBNativeHandler nativeHandler;
    private MBBidNativeHandler bidNativeHandler;
    private MBNativeAdvancedHandler nativeAdvancedHandler;


    /**
     * Listeners paired with the handlers above, replaced on each load of their path.
     */
    private NativeListener nativeListener;
    private BidNativeListener bidNativeListener;
    private NativeAdvancedListener nativeAdvancedListener;

    /**
     * View group obtained from the advanced handler and also given to its listener; this class
     * only clears it in release.
     */
    private ViewGroup adViewGroup;

    @Override
    public void onPaused() {
        // Only the template path's handler receives lifecycle calls; the plain and bid handlers
        // get no pause or resume here.
        if (nativeAdvancedHandler != null) {
            nativeAdvancedHandler.onPause();
        }
    }

    @Override
    public void onResumed() {
        if (nativeAdvancedHandler != null) {
            nativeAdvancedHandler.onResume();
        }
    }

    @Override
    public void release() {
        // Handlers are released before listeners. The bid handler is freed through bidRelease
        // rather than release.
        if (nativeAdvancedHandler != null) {
            nativeAdvancedHandler.release();
            nativeAdvancedHandler = null;
        }
        if (nativeHandler != null) {
            nativeHandler.release();
            nativeHandler = null;
        }
        if (bidNativeHandler != null) {
            bidNativeHandler.bidRelease();
            bidNativeHandler = null;
        }
        if (nativeListener != null) {
            nativeListener.release();
            nativeListener = null;
        }
        if (bidNativeListener != null) {
            bidNativeListener.release();
            bidNativeListener = null;
        }
        // The advanced listener and the view group are only dropped, with no release call, after
        // their handler has been released above.
        nativeAdvancedListener = null;
        adViewGroup = null;
    }

    @Override
    public void loadAd(ADSuyiNativeAd suyiElement,
                       ADSuyiAdapterParams adapterParams,
                       ADSuyiNativeAdListener listener) {
        // The guards return with no callback for a released element, missing params or position
        // id, or a null listener.
        if (ADSuyiAdUtil.isReleased(suyiElement)) {
            return;
        }
        if (adapterParams == null || adapterParams.getPlatformPosId() == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();
        // A listener is non-null here, so a failure with code -1 is delivered whenever init has
        // not finished.
        if (!ADSuyiIniter.mintegralInitFinished) {
            listener.onAdFailed(ADSuyiError.createErrorDesc(
                    "mintegral",
                    platformPosId.getPlatformPosId(),
                    -1,
                    "mintegral 平台初始化还未完成"));
            return;
        }
        if (1 == platformPosId.getRenderType()) {// 渲染型广告加载方式
            // Only the template path receives the framework position id, which it passes on to its
            // listener. The count is passed but not used by that path.
            loadTemplateNativeAd(suyiElement, adapterParams.getPosId(), platformPosId, adapterParams.getCount(), listener);
        } else {
            // A null or empty token takes the plain path; a non-empty token is passed on to the
            // bid path.
            if (TextUtils.isEmpty(platformPosId.getBidToken())) {
                loadNativeAd(suyiElement, platformPosId, adapterParams.getCount(), listener);
            } else {
                loadBidNativeAd(suyiElement, platformPosId, adapterParams.getCount(), listener, platformPosId.getBidToken());
            }
        }
    }

    /**
     * mintegral模板广告的加载
     */
    private void loadTemplateNativeAd(ADSuyiNativeAd suyiElement,
                                      String adapterId,
                                      ADSuyiPlatformPosId platformPosId,
                                      int count,
                                      ADSuyiNativeAdListener listener) {
        // The template path cannot proceed without a caller-set size, so a missing extra params
        // object or size fails with code -1 and a setup hint.
        ADSuyiExtraParams extraParams = suyiElement.getLocalExtraParams();
        if (extraParams == null || extraParams.getAdSize() == null) {
            listener.onAdFailed(ADSuyiError.createErrorDesc(
                    "mintegral",
                    platformPosId.getPlatformPosId(),
                    -1,
                    "汇量信息流模板广告需要设置预期的size，请通过ADSuyiNativeAd的setLocalExtraParams()方法进行相关设置"));
            return;
        }

        ADSuyiAdSize adSize = extraParams.getAdSize();
        // Zero or negative width fails, because the height below is derived from it.
        if (adSize.getWidth() <= 0) {
            listener.onAdFailed(ADSuyiError.createErrorDesc(
                    "mintegral",
                    platformPosId.getPlatformPosId(),
                    -1,
                    "汇量信息流模板广告ADSuyiAdSize中的宽度必须大于0"));
            return;
        }
        // A missing height becomes 16:9 of the width, using integer division: 640 gives 360, and
        // 100 gives 56. The size object from the extra params is changed in place, so later loads
        // see the derived height.
        if (adSize.getHeight() <= 0) {
            adSize.setHeight(adSize.getWidth() * 9 / 16);
        }

        // Built per load from the element's activity and the placement and position ids.
        nativeAdvancedHandler = new MBNativeAdvancedHandler(suyiElement.getActivity(), platformPosId.getPlacementId(), platformPosId.getPlatformPosId());
        nativeAdvancedHandler.setCloseButtonState(MBMultiStateEnum.positive);
        // 1 mutes and 2 unmutes, the same mapping used by the interstitial loader.
        if (suyiElement.isMute()) {
            nativeAdvancedHandler.setPlayMuteState(1);
        } else {
            nativeAdvancedHandler.setPlayMuteState(2);
        }
        nativeAdvancedHandler.autoLoopPlay(1);
        // The validated width and the possibly derived height set the view size, and that same
        // height is handed to the listener below.
        nativeAdvancedHandler.setNativeViewSize(adSize.getWidth(), adSize.getHeight());
        // The view group is read before the listener is created, because the listener takes it
        // along with the handler.
        adViewGroup = nativeAdvancedHandler.getAdViewGroup();
        nativeAdvancedListener = new NativeAdvancedListener(adapterId, platformPosId.getPlatformPosId(), listener, adViewGroup, nativeAdvancedHandler, adSize.getHeight());
        nativeAdvancedHandler.setAdListener(nativeAdvancedListener);
        // A null or empty token takes the plain load; otherwise the ad is loaded by token.
        if (TextUtils.isEmpty(platformPosId.getBidToken())) {
            nativeAdvancedHandler.load();
        } else {
            nativeAdvancedHandler.loadByToken(platformPosId.getBidToken());
        }
    }

    /**
     * mintegral普通广告的加载
     */
    private void loadNativeAd(ADSuyiNativeAd suyiElement, ADSuyiPlatformPosId platformPosId, int count, ADSuyiNativeAdListener listener) {
        // Properties come from the placement and position ids; the requested count is added under
        // "ad_num" before the handler is built from them.
        Map<String, Object> properties = MBNativeHandler.getNativeProperties(platformPosId.getPlacementId(), platformPosId.getPlatformPosId());
        properties.put("ad_num", count);

        nativeHandler = new MBNativeHandler(properties, suyiElement.getActivity());
        // The listener receives the element's mute flag, since this path sets no mute state on the
        // handler itself.
        nativeListener = new NativeListener(suyiElement.isMute(), nativeHandler, platformPosId.getPlatformPosId(), listener);
        nativeHandler.setAdListener(nativeListener);
        // Loading starts only after the listener is attached.
        nativeHandler.load();
    }

    private void loadBidNativeAd(ADSuyiNativeAd suyiElement, ADSuyiPlatformPosId platformPosId, int count, ADSuyiNativeAdListener listener, String bidToken) {

        // Same property setup as the plain path, including the "ad_num" count.
        Map<String, Object> properties = MBNativeHandler.getNativeProperties(platformPosId.getPlacementId(), platformPosId.getPlatformPosId());
        properties.put("ad_num", count);

        bidNativeHandler = new MBBidNativeHandler(properties, suyiElement.getActivity());
        // The listener is built with the mute flag and the handler, and is registered before
        // bidLoad.
        bidNativeListener = new BidNativeListener(suyiElement.isMute(), bidNativeHandler, platformPosId.getPlatformPosId(), listener);
        bidNativeHandler.setAdListener(bidNativeListener);
        // The token is the non-empty value that loadAd already checked.
        bidNativeHandler.bidLoad(bidToken);
    }
}
