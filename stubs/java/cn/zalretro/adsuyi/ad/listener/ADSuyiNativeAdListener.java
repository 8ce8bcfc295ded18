/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad.listener;

import java.util.List;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiNativeAdListener {
    void onAdReceive(List<ADSuyiNativeAdInfo> list);

    void onAdExpose(ADSuyiNativeAdInfo info);

    void onAdClick(ADSuyiNativeAdInfo info);

    void onAdClose(ADSuyiNativeAdInfo info);

    void onAdFailed(ADSuyiError error);

    default void onRenderFailed(ADSuyiNativeAdInfo info, ADSuyiError error) {
    }
}
