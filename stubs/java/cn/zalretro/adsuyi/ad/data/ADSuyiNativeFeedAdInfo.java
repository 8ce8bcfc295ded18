/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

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

    public String getPlatformIcon() {
        return "";
    }

    /** No video in the stand-in's feed ads. */
    public View getMediaView(ViewGroup container) {
        return null;
    }

    public List<String> getImageUrlList() {
        return new ArrayList<>();
    }

    /** A tap on the ad's own views counts as its click. */
    public void registerViewForInteraction(ViewGroup container, View... clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (onClick != null) {
                    onClick.run();
                }
            });
        }
    }
}
