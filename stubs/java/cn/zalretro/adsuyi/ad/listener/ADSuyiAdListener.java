/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiAdListener<T> {
    void onAdReceive(T info);

    void onAdExpose(T info);

    void onAdClick(T info);

    void onAdClose(T info);

    void onAdFailed(ADSuyiError error);
}
