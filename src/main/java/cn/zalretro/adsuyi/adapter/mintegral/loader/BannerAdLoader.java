/*
 * Loads a Mintegral banner into the container of a banner ad element. loadAd checks the element,
 * params and listener, and reports a failure if platform init has not finished. It then builds an
 * AdSizedBannerView from the position's ad size (640x100 when none is set), makes it the
 * container's only child, configures it, and attaches a BannerListener before starting either a
 * plain load or a bid load. release detaches and frees both the view and the listener. Pause and
 * resume do nothing.
 */
package cn.zalretro.adsuyi.adapter.mintegral.loader;

import android.text.TextUtils;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.adapter.mintegral.ADSuyiIniter;
import cn.zalretro.adsuyi.adapter.mintegral.listener.BannerListener;
import cn.zalretro.adsuyi.adapter.mintegral.banner.AdSizedBannerView;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;

/**
 * mintegral的banner广告加载器
 */
public class BannerAdLoader implements ADSuyiAdapterLoader<ADSuyiBannerAd, ADSuyiBannerAdListener> {

    /**
     * Kept so release can detach and free the view. Each loadAd call replaces both fields.
     */
    private MBBannerView bannerView;
    private BannerListener bannerListener;

    @Override
    public void onPaused() {
    }

    @Override
    public void onResumed() {
    }

    @Override
    public void release() {
        if (bannerView != null) {
            ADSuyiViewUtil.removeSelfFromParent(bannerView);
            bannerView.release();
            bannerView = null;
        }
        if (bannerListener != null) {
            bannerListener.release();
            bannerListener = null;
        }
    }

    @Override
    public void loadAd(ADSuyiBannerAd suyiElement,
                       ADSuyiAdapterParams adapterParams,
                       ADSuyiBannerAdListener listener) {
        // These guards return without any callback, so a released element, a missing container,
        // missing params or position id, or a null listener leads to no notification at all.
        if (ADSuyiAdUtil.isReleased(suyiElement)) {
            return;
        }
        if (suyiElement.getContainer() == null) {
            return;
        }
        if (adapterParams == null || adapterParams.getPlatformPosId() == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();
        // A listener is known to be non-null at this point, so this is the first check that can
        // report a failure, using code -1.
        if (!ADSuyiIniter.mintegralInitFinished) {
            listener.onAdFailed(ADSuyiError.createErrorDesc(
                    "mintegral",
                    platformPosId.getPlatformPosId(),
                    -1,
                    "mintegral 平台初始化还未完成"));
            return;
        }

        ADSuyiAdSize adSize;
        if (platformPosId.getAdSize() == null) {
            // Fallback size used both for the view's aspect ratio and for the BannerSize below;
            // for example, at a measured width of 1080 the view becomes 1080*100/640 = 168 high.
            adSize = new ADSuyiAdSize(640, 100);
        } else {
            adSize = platformPosId.getAdSize();
        }

        bannerView = new AdSizedBannerView(suyiElement.getActivity(), adSize);
        // Clearing the container first leaves the new banner as its only child.
        suyiElement.getContainer().removeAllViews();
        suyiElement.getContainer().addView(bannerView);

        // The same width and height given to AdSizedBannerView are passed here, so the requested
        // banner and the measured view share one aspect ratio.
        bannerView.init(new BannerSize(5, adSize.getWidth(), adSize.getHeight()),
                platformPosId.getPlacementId(),
                platformPosId.getPlatformPosId());
        // The element's refresh interval is narrowed to int by this cast.
        bannerView.setRefreshTime((int) suyiElement.getAutoRefreshInterval());
        bannerView.setAllowShowCloseBtn(true);

        bannerListener = new BannerListener(platformPosId.getPlatformPosId(), listener);
        // The listener is registered before either load call so that callbacks from the load reach
        // it.
        bannerView.setBannerAdListener(bannerListener);

        // TextUtils.isEmpty treats null and "" alike, so any missing token takes the plain load
        // path.
        if (TextUtils.isEmpty(platformPosId.getBidToken())) {
            bannerView.load();
        } else {
            bannerView.loadFromBid(platformPosId.getBidToken());
        }
    }
}
