/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.util;

import android.view.View;
import android.view.ViewGroup;

public class ADSuyiViewUtil {
    public static void removeSelfFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void addAdViewToAdContainer(ViewGroup container, View adView) {
        if (container == null || adView == null) {
            return;
        }
        if (adView.getParent() != container) {
            removeSelfFromParent(adView);
            container.removeAllViews();
            container.addView(adView);
        }
    }
}
