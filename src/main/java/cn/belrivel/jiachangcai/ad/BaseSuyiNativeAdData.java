/*
 * Holds one ADSuyi native ad info object, with the constants 1 and 2 telling data rows from ad
 * rows.
 */
package cn.belrivel.jiachangcai.ad;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;

public class BaseSuyiNativeAdData {

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_AD  = 2;
    private ADSuyiNativeAdInfo nativeAdInfo;

    public ADSuyiNativeAdInfo getNativeAdInfo() {
        return nativeAdInfo;
    }

    public void setNativeAdInfo(ADSuyiNativeAdInfo nativeAdInfo) {
        this.nativeAdInfo = nativeAdInfo;
    }
}
