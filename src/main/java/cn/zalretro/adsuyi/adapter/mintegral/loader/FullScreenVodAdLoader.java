/*
 * Loads a Mintegral interstitial video for a full-screen video ad element. loadAd runs the guards
 * shared with the other loaders and reports failure with code -1 when init has not finished.
 * loadVodAd then creates a handler, wires a FullScreenVodListener to it and starts loading. The
 * loader keeps no field for the handler; it is handed only to the listener, so release frees just
 * the listener. Pause and resume do nothing.
 */
package cn.zalretro.adsuyi.adapter.mintegral.loader;

import cn.zalretro.adsuyi.ad.ADSuyiFullScreenVodAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;
import cn.zalretro.adsuyi.adapter.mintegral.ADSuyiIniter;
import cn.zalretro.adsuyi.adapter.mintegral.listener.FullScreenVodListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;

/**
 * mintegral的全屏视频广告加载器
 */
public class FullScreenVodAdLoader implements
        ADSuyiAdapterLoader<ADSuyiFullScreenVodAd, ADSuyiFullScreenVodAdListener> {

    /**
     * The loader's only state; each load replaces it.
     */
    private FullScreenVodListener vodListener;

    @Override
    public void onPaused() {
    }

    @Override
    public void onResumed() {
    }

    @Override
    public void release() {
        if (vodListener != null) {
            vodListener.release();
            vodListener = null;
        }
    }

    @Override
    public void loadAd(ADSuyiFullScreenVodAd suyiElement,
                       ADSuyiAdapterParams adapterParams,
                       ADSuyiFullScreenVodAdListener listener) {
        // The guards return silently, so no callback follows for a released element, missing
        // params or position id, or a null listener.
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
        // Reached only with a non-null listener, so this failure is always delivered.
        if (!ADSuyiIniter.mintegralInitFinished) {
            listener.onAdFailed(ADSuyiError.createErrorDesc(
                    "mintegral",
                    platformPosId.getPlatformPosId(),
                    -1,
                    "mintegral 平台初始化还未完成"));
            return;
        }

        // 加载广告
        loadVodAd(suyiElement, platformPosId, listener);
    }

    private void loadVodAd(ADSuyiFullScreenVodAd suyiElement, ADSuyiPlatformPosId platformPosId, ADSuyiFullScreenVodAdListener listener) {
        // A new handler is created on every load from the element's activity and the position's
        // placement and position ids.
        MBInterstitialVideoHandler mbInterstitialVideoHandler = new MBInterstitialVideoHandler(suyiElement.getActivity(), platformPosId.getPlacementId(), platformPosId.getPlatformPosId());

        // 设置素材不静音
        mbInterstitialVideoHandler.playVideoMute(2);
        // The element's mute setting is not consulted on this path; the value set above applies to
        // every load.
        vodListener = new FullScreenVodListener(mbInterstitialVideoHandler, platformPosId.getPlatformPosId(), listener);
        mbInterstitialVideoHandler.setInterstitialVideoListener(vodListener);
        // Loading starts only after the listener is registered, so no early callback is missed.
        mbInterstitialVideoHandler.load();
    }

}
