/*
 * Wraps one ADSuyi feed ad behind EcokInformationAd: either a native express ad or an
 * AdSuyiNativeAdInfo. The constructor that is used fixes the variant in type and isNativeFeed, and
 * every later call branches on one of those two. Each instance owns a FrameLayout, which the
 * express ad receives whenever it builds its view. render(ViewGroup) draws into the supplied
 * group. onDestroy releases the underlying ADSuyi info unless it is already released. close
 * detaches the view that getAdView returns from its parent.
 */
package com.belrivel.adsdk.adsuyi.information.entity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.belrivel.adsdk.support.Platform;
import com.belrivel.adsdk.support.base.EcokInformationAd;

/**
 * description: admobile信息流广告
 */
public class AdSuyiFlowAd extends EcokInformationAd {

    /**
     * These are the variant codes stored in type. onDestroy reads type, while getAdView and render
     * read isNativeFeed, and both constructors set the two so that they agree.
     */
    public static int TYPE_EXPRESS_AD = 1;
    public static int TYPE_NATIVE_AD = 2;
    protected int type;

    private boolean isNativeFeed;
    private ADSuyiNativeExpressAdInfo expressAdInfo;
    private AdSuyiNativeAdInfo nativeAdInfo;

    /**
     * Holds the cached express view, which is used only when the express ad's platform is
     * "dalletia".
     */
    private View dalletiaAdView;
    /**
     * Passed to getNativeExpressAdView as the view's container; each constructor creates a fresh
     * one from the given context.
     */
    private ViewGroup adContainer;
    public AdSuyiFlowAd(Context context, ADSuyiNativeExpressAdInfo expressAdInfo) {
        this.expressAdInfo = expressAdInfo;
        this.type = TYPE_EXPRESS_AD;
        this.adContainer = new FrameLayout(context);
    }
    /**
     * Only this constructor sets isNativeFeed, so every other path treats the ad as the
     * ADSuyiNativeExpressAdInfo variant.
     */
    public AdSuyiFlowAd(Context context, AdSuyiNativeAdInfo nativeAdInfo) {
        this.nativeAdInfo = nativeAdInfo;
        this.type = TYPE_NATIVE_AD;
        this.isNativeFeed = true;
        this.adContainer = new FrameLayout(context);
    }

    @Override
    public View getAdView() {
        if(isNativeFeed) {
            return nativeAdInfo.getAdView();
        } else {
            String platform = expressAdInfo.getPlatform();
            // For the "dalletia" platform the view is built once and reused, so repeated calls
            // return the same instance. Other platforms build a new view on every call.
            if("dalletia".equals(platform)) {
                if(dalletiaAdView == null) {
                    dalletiaAdView = expressAdInfo.getNativeExpressAdView(adContainer);
                }
                return dalletiaAdView;
            } else {
                return expressAdInfo.getNativeExpressAdView(adContainer);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The variant, read from type, decides what is released: the native variant releases the
        // ADSuyiAdInfo held inside its wrapper, and the express variant releases the express info
        // itself. The adInfoIsRelease check lets a repeated onDestroy skip a second release.
        ADSuyiAdInfo adInfo = type == TYPE_NATIVE_AD ? nativeAdInfo.getADSuyiNativeAdInfo() : expressAdInfo;
        if (!ADSuyiAdUtil.adInfoIsRelease(adInfo)) {
            adInfo.release();
        }
    }

    /**
     * The no-argument form does nothing here, because drawing this ad needs a target group and
     * goes through render(ViewGroup).
     */
    @Override
    public void render() {

    }

    @Override
    public void render(ViewGroup viewGroup) {
        // The base class render runs first. Then a native ad renders itself, while an express ad
        // renders into viewGroup, but only while it is present and not yet released.
        super.render(viewGroup);
        if(isNativeFeed) {
            if(nativeAdInfo != null) {
                nativeAdInfo.render();
            }
        } else {
            if(expressAdInfo == null) return;
            if(ADSuyiAdUtil.adInfoIsRelease(expressAdInfo)) return;
            expressAdInfo.render(viewGroup);
        }

    }



    @Override
    public void close() {
        super.close();
        // 强制移除adView从父容器中
        try {
            // getAdView is called again here. For "dalletia" it returns the cached view. For other
            // express platforms it asks the ad for a view again, so what gets detached is whatever
            // that call returns. Any exception, such as a null view, is only printed.
            View adView = getAdView();
            if(adView.getParent() != null) {
                ((ViewGroup)adView.getParent()).removeView(adView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public String getAdPlatform() {
        return Platform.ADSUYI;
    }
}
