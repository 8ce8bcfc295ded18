/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad.data;

import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;

/**
 * One platform's placement behind an ADSuyi slot, as handed to an adapter.
 */
public class ADSuyiPlatformPosId {
    private final String platformPosId;
    private final String placementId;
    private final String bidToken;
    private final int renderType;
    private final ADSuyiAdSize adSize;

    public ADSuyiPlatformPosId(String platformPosId, String placementId, String bidToken, int renderType, ADSuyiAdSize adSize) {
        this.platformPosId = platformPosId;
        this.placementId = placementId;
        this.bidToken = bidToken;
        this.renderType = renderType;
        this.adSize = adSize;
    }

    public String getPlatformPosId() {
        return platformPosId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getBidToken() {
        return bidToken;
    }

    public int getRenderType() {
        return renderType;
    }

    public ADSuyiAdSize getAdSize() {
        return adSize;
    }
}
