/*
 * Pairs an ADSuyi feed object with a TextView created for it. The view stays empty until render()
 * fills it from the object.
 */
package com.belrivel.adsdk.adsuyi.information.entity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeFeedAdInfo;

/**
 * A self-rendered ADSuyi feed ad: one view showing its title and description.
 */
public class AdSuyiNativeAdInfo {
    private final ADSuyiNativeFeedAdInfo mNativeAdInfo;
    private final TextView mAdView;

    public AdSuyiNativeAdInfo(Context context, ADSuyiNativeFeedAdInfo nativeAdInfo) {
        mNativeAdInfo = nativeAdInfo;
        mAdView = new TextView(context);
    }

    public ADSuyiNativeFeedAdInfo getADSuyiNativeAdInfo() {
        return mNativeAdInfo;
    }

    public View getAdView() {
        return mAdView;
    }

    /**
     * Title and description go on two lines: title "Sale" and description "Today only" show as
     * "Sale", then "Today only" below it.
     */
    public void render() {
        mAdView.setText(mNativeAdInfo.getTitle() + "\n" + mNativeAdInfo.getDesc());
    }
}
