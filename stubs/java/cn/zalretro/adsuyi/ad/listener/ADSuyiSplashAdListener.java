/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

public interface ADSuyiSplashAdListener extends ADSuyiAdListener<ADSuyiAdInfo> {
    void onAdSkip(ADSuyiAdInfo info);

    void onReward(ADSuyiAdInfo info);

    void onADTick(long millisUntilFinished);
}
