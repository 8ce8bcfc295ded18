/*
 * Adapts a template native ad into a single ADSuyi express ad. The constructor builds one info
 * whose view is the given ad view group, and load, impression, click and close events are all
 * forwarded with that info. The listener is final and is called without null checks, so it must be
 * non-null.
 */
package cn.zalretro.adsuyi.adapter.mintegral.listener;

import android.view.View;
import android.view.ViewGroup;

import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.NativeAdvancedAdListener;

import java.util.Collections;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.adapter.mintegral.errors.ErrorMessages;

/**
 * Hands a Mintegral template native ad on to ADSuyi as an express ad whose view is the handler's view group.
 */
public class NativeAdvancedListener implements NativeAdvancedAdListener {
    private final String platformPosId;
    private final ADSuyiNativeAdListener listener;
    private final ADSuyiNativeExpressAdInfo adInfo;

    public NativeAdvancedListener(String adapterPosId, String platformPosId, ADSuyiNativeAdListener listener,
                                  ViewGroup adView, MBNativeAdvancedHandler handler, int height) {
        this.platformPosId = platformPosId;
        this.listener = listener;
        adInfo = new ADSuyiNativeExpressAdInfo("mintegral") {
            @Override
            public View getNativeExpressAdView(ViewGroup container) {
                adView.setMinimumHeight(height);
                return adView;
            }

            @Override
            public void release() {
                // Releasing the info also releases the SDK handler, so the handler's lifetime
                // follows the info's.
                super.release();
                handler.release();
            }
        };
    }

    @Override
    public void onLoadSuccessed() {
        // A load success is delivered as a one-item list holding that info.
        listener.onAdReceive(Collections.singletonList(adInfo));
    }

    @Override
    public void onLoadFailed(String error) {
        // Errors carry the platform position id and code -1, with the message passed through
        // ErrorMessages.
        listener.onAdFailed(ADSuyiError.createErrorDesc("mintegral", platformPosId, -1, ErrorMessages.getErrorMessage(error)));
    }

    @Override
    public void onLogImpression() {
        listener.onAdExpose(adInfo);
    }

    @Override
    public void onClick() {
        listener.onAdClick(adInfo);
    }

    @Override
    public void onClose() {
        listener.onAdClose(adInfo);
    }
}
