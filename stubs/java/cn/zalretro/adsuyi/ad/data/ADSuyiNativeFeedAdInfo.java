/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad.data;

/**
 * A self-rendered feed ad: the app lays out its title and description.
 */
public class ADSuyiNativeFeedAdInfo extends ADSuyiNativeAdInfo {
    public ADSuyiNativeFeedAdInfo(String platform) {
        super(platform);
    }

    public String getTitle() {
        return "广告";
    }

    public String getDesc() {
        return "广告";
    }
}
