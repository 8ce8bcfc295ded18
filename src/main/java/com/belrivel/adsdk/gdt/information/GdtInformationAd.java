/*
 * Wraps a GDT NativeExpressADView as a feed ad. The wrapped view is returned as it is, render and
 * onDestroy are forwarded to it, and the platform is reported as Platform.GDT.
 */
package com.belrivel.adsdk.gdt.information;

import android.view.View;

import androidx.annotation.NonNull;

import com.belrivel.adsdk.support.Platform;
import com.belrivel.adsdk.support.base.EcokInformationAd;
import com.qq.e.ads.nativ.NativeExpressADView;

public class GdtInformationAd extends EcokInformationAd {

    private NativeExpressADView mNativeExpressADView;

    public GdtInformationAd(@NonNull NativeExpressADView nativeExpressADView) {
        mNativeExpressADView = nativeExpressADView;
    }

    @Override
    public View getAdView() {
        return mNativeExpressADView;
    }

    @Override
    public void onDestroy() {
        // Destroying the wrapped view ends its use, so getAdView should not be shown after
        // onDestroy.
        mNativeExpressADView.destroy();
    }

    @NonNull
    @Override
    public String getAdPlatform() {
        return Platform.GDT;
    }

    @Override
    public void render() {
        mNativeExpressADView.render();
    }
}
