/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

public class ADSuyiFullScreenVodAd extends ADSuyiAd {
    public ADSuyiFullScreenVodAd(Activity activity) {
        super(activity);
    }
}
