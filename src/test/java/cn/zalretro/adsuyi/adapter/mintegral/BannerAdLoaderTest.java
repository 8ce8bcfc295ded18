/*
 * Checks that a Mintegral banner loaded through BannerAdLoader takes its size from the container's
 * width on the first measure pass. The SDK is initialised first, the banner then loads into a
 * FrameLayout, and the listener only prints its callbacks.
 */
package cn.zalretro.adsuyi.adapter.mintegral;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.adapter.mintegral.loader.BannerAdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerAdLoaderTest {

    @Test
    public void banner_firstLayoutKeepsTheAdsAspectRatio() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ADSuyiIniter().init(activity, "mintegral-app", "mintegral-key");
        FrameLayout container = new FrameLayout(activity);
        ADSuyiPlatformPosId posId = new ADSuyiPlatformPosId("unit-banner", "placement", null, 0, null);
        new BannerAdLoader().loadAd(new ADSuyiBannerAd(activity, container), new ADSuyiAdapterParams("suyi-banner", 2, posId),
                MintegralAdapterExample.printing(ADSuyiBannerAdListener.class, "banner"));
        // Measures with an exact width of 640 and an unbounded height, so the ad view's height
        // comes from its own aspect ratio: a height of 100 at 640 wide is a width-to-height ratio
        // of 6.4.
        container.measure(MeasureSpec.makeMeasureSpec(640, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(100, container.getChildAt(0).getMeasuredHeight());
    }
}
