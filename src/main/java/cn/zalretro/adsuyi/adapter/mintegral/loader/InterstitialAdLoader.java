/*
 * Loads a Mintegral interstitial through one of three handlers chosen per position. Render type 1
 * uses the preload interstitial handler. Any other render type uses the new interstitial video
 * handler, or the bid video handler when a bid token is present. Each path builds its handler,
 * creates a matching listener that holds the handler, registers it and starts loading, storing
 * that listener in its own field. release frees whichever listeners are set. Pause and resume do
 * nothing.
 */
package cn.zalretro.adsuyi.adapter.mintegral.loader;

import android.text.TextUtils;

import cn.zalretro.adsuyi.ad.ADSuyiInterstitialAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.adapter.mintegral.ADSuyiIniter;
import cn.zalretro.adsuyi.adapter.mintegral.listener.BidInterstitialVideoListener;
import cn.zalretro.adsuyi.adapter.mintegral.listener.InterstitialListener;
import cn.zalretro.adsuyi.adapter.mintegral.listener.NewInterstitialVideoListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.mbridge.msdk.newinterstitial.out.MBBidInterstitialVideoHandler;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.out.MBInterstitialHandler;

import java.util.HashMap;

/**
 * mintegral的插屏广告加载器
 */
public class InterstitialAdLoader implements
        ADSuyiAdapterLoader<ADSuyiInterstitialAd, ADSuyiInterstitialAdListener> {

    /**
     * Each field is set only by its own load path; release checks all three because any of them
     * may have been set by an earlier load.
     */
    private InterstitialListener interstitialListener;
    private BidInterstitialVideoListener bidInterstitialVideoListener;
    private NewInterstitialVideoListener newInterstitialVideoListener;

    @Override
    public void onPaused() {
    }

    @Override
    public void onResumed() {
    }

    @Override
    public void release() {
        if (interstitialListener != null) {
            interstitialListener.release();
            interstitialListener = null;
        }

        if (bidInterstitialVideoListener != null) {
            bidInterstitialVideoListener.release();
            bidInterstitialVideoListener = null;
        }

        if (newInterstitialVideoListener != null) {
            newInterstitialVideoListener.release();
            newInterstitialVideoListener = null;
        }
    }

    @Override
    public void loadAd(ADSuyiInterstitialAd suyiElement,
                       ADSuyiAdapterParams adapterParams,
                       ADSuyiInterstitialAdListener listener) {
        // The guards return without any callback when the element is released, params or position
        // id are missing, or the listener is null.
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
        // Reported with code -1, like the other loaders, whenever platform init has not finished.
        if (!ADSuyiIniter.mintegralInitFinished) {
            listener.onAdFailed(ADSuyiError.createErrorDesc(
                    "mintegral",
                    platformPosId.getPlatformPosId(),
                    -1,
                    "mintegral 平台初始化还未完成"));
            return;
        }

        // 1.预加载型广告
        // 2.新版本的插屏视频广告
        if (1 == platformPosId.getRenderType()) {
            // Only render type exactly 1 takes the preload path; any other value, such as 0 or 2,
            // falls through to the video handlers.
            loadPreloadInterstitial(suyiElement, platformPosId, listener);
        } else {
            // TextUtils.isEmpty treats null and "" alike, so only a non-empty token selects the
            // bid path.
            if (TextUtils.isEmpty(platformPosId.getBidToken())) {
                loadNewInterstitialVideo(suyiElement, platformPosId, listener);
            } else {
                loadBidInterstitialVideo(suyiElement, platformPosId, listener);
            }
        }
    }

    private void loadBidInterstitialVideo(ADSuyiInterstitialAd suyiElement, ADSuyiPlatformPosId platformPosId, ADSuyiInterstitialAdListener listener) {
        // Bid path: the handler is built from the placement and position ids, like the new video
        // handler.
        MBBidInterstitialVideoHandler interstitialVideoHandler = new MBBidInterstitialVideoHandler(suyiElement.getActivity(), platformPosId.getPlacementId(), platformPosId.getPlatformPosId());

        // 设置素材是否为静音（1静音，2不静音）
        interstitialVideoHandler.playVideoMute(suyiElement.isMute() ? 1 : 2);
        // The listener receives the handler and position id, and the listener is registered before
        // loadFromBid starts the request.
        bidInterstitialVideoListener = new BidInterstitialVideoListener(interstitialVideoHandler, platformPosId.getPlatformPosId(), listener);
        interstitialVideoHandler.setInterstitialVideoListener(bidInterstitialVideoListener);
        // The token here is known to be non-empty because the caller has already checked it.
        interstitialVideoHandler.loadFromBid(platformPosId.getBidToken());
    }

    private void loadPreloadInterstitial(ADSuyiInterstitialAd suyiElement, ADSuyiPlatformPosId platformPosId, ADSuyiInterstitialAdListener listener) {
        // Capacity 1 suits the single entry. This handler takes the position id through the map
        // under "unit_id", so the placement id is not used on this path.
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("unit_id", platformPosId.getPlatformPosId());
        MBInterstitialHandler interstitialHandler = new MBInterstitialHandler(suyiElement.getActivity(), map);
        interstitialListener = new InterstitialListener(interstitialHandler, platformPosId.getPlatformPosId(), listener);
        interstitialHandler.setInterstitialListener(interstitialListener);
        // This path uses preload() rather than load(), after the listener is registered.
        interstitialHandler.preload();
    }

    private void loadNewInterstitialVideo(ADSuyiInterstitialAd suyiElement, ADSuyiPlatformPosId platformPosId, ADSuyiInterstitialAdListener listener) {
        // Non-bid video path: a handler is built from the placement and position ids and given the
        // same mute mapping as the bid path.
        MBNewInterstitialHandler newInterstitialHandler = new MBNewInterstitialHandler(suyiElement.getActivity(), platformPosId.getPlacementId(), platformPosId.getPlatformPosId());

        // 设置素材是否为静音（1静音，2不静音）
        newInterstitialHandler.playVideoMute(suyiElement.isMute() ? 1 : 2);
        newInterstitialVideoListener = new NewInterstitialVideoListener(newInterstitialHandler, platformPosId.getPlatformPosId(), listener);
        newInterstitialHandler.setInterstitialVideoListener(newInterstitialVideoListener);
        // load() runs only after the listener is attached, mirroring the other two paths.
        newInterstitialHandler.load();
    }

}
