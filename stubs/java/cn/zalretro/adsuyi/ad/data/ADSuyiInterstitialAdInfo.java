/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad.data;

public class ADSuyiInterstitialAdInfo extends ADSuyiAdInfo {
    public Runnable onExpose;

    public ADSuyiInterstitialAdInfo(String platform) {
        super(platform);
    }

    public boolean isReady() {
        return !isReleased();
    }
}
