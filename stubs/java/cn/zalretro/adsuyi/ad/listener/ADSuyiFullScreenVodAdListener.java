/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

public interface ADSuyiFullScreenVodAdListener extends ADSuyiAdListener<ADSuyiAdInfo> {
    void onVideoComplete(ADSuyiAdInfo info);
}
