/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad.adapter;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;

public class ADSuyiAdapterParams {
    private final String posId;
    private final int count;
    private final ADSuyiPlatformPosId platformPosId;

    public ADSuyiAdapterParams(String posId, int count, ADSuyiPlatformPosId platformPosId) {
        this.posId = posId;
        this.count = count;
        this.platformPosId = platformPosId;
    }

    public String getPosId() {
        return posId;
    }

    public int getCount() {
        return count;
    }

    public ADSuyiPlatformPosId getPlatformPosId() {
        return platformPosId;
    }
}
