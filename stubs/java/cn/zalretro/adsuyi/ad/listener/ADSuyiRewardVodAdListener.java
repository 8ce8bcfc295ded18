/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiRewardVodAdListener extends ADSuyiAdListener<ADSuyiRewardVodAdInfo> {
    void onReward(ADSuyiRewardVodAdInfo info);

    void onVideoCache(ADSuyiRewardVodAdInfo info);

    void onVideoComplete(ADSuyiRewardVodAdInfo info);

    void onVideoError(ADSuyiRewardVodAdInfo info, ADSuyiError error);
}
