/*
 * Runs the four Mintegral loaders with listener proxies that print each callback instead of
 * asserting, so its output has to be read by hand. printing() builds those proxies and is also
 * used by BannerAdLoaderTest. load() runs one loader twice, first with a named unit id and then
 * with an empty one, and then releases it. The SDK is initialised before any loader runs.
 */
package cn.zalretro.adsuyi.adapter.mintegral;

import android.app.Activity;
import android.widget.FrameLayout;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.ADSuyiFullScreenVodAd;
import cn.zalretro.adsuyi.ad.ADSuyiInterstitialAd;
import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.adapter.mintegral.loader.BannerAdLoader;
import cn.zalretro.adsuyi.adapter.mintegral.loader.FullScreenVodAdLoader;
import cn.zalretro.adsuyi.adapter.mintegral.loader.InterstitialAdLoader;
import cn.zalretro.adsuyi.adapter.mintegral.loader.NativeAdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * Does ADSuyi's part for the Mintegral adapter plug-in: starts it, then has each of its four loaders
 * load a placement (and an empty one) on the Mintegral stand-in, printing what the ADSuyi listener got.
 * Run: mvn -B test -Dtest=MintegralAdapterExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class MintegralAdapterExample {

    /**
     * The unchecked cast holds because the proxy implements exactly the one interface it was asked
     * for.
     */
    @SuppressWarnings("unchecked")
    static <L> L printing(Class<L> type, String name) {
        return (L) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Calls to methods declared on Object, such as toString, are not printed.
            if (method.getDeclaringClass() != Object.class) {
                System.out.println(name + " -> " + method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
            }
            // The proxy records nothing; every call returns null after printing.
            return null;
        });
    }

    private static <E, L> void load(ADSuyiAdapterLoader<E, L> loader, E element, Class<L> listener, String name, int renderType) {
        // The second pass uses an empty unit id, showing how each loader reports a placement that
        // has no id.
        for (String unitId : new String[]{"unit-" + name, ""}) {
            ADSuyiPlatformPosId posId = new ADSuyiPlatformPosId(unitId, "placement", null, renderType, null);
            loader.loadAd(element, new ADSuyiAdapterParams("suyi-" + name, 2, posId), printing(listener, name + "(" + unitId + ")"));
        }
        // Released only once, after both loads, so the two requests share one loader instance.
        loader.release();
    }

    @Test
    public void loadEachKindOnTheMintegralStandIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ADSuyiIniter().init(activity, "mintegral-app", "mintegral-key");
        System.out.println("mintegral started: " + ADSuyiIniter.mintegralInitFinished);
        load(new BannerAdLoader(), new ADSuyiBannerAd(activity, new FrameLayout(activity)), ADSuyiBannerAdListener.class, "banner", 0);
        load(new FullScreenVodAdLoader(), new ADSuyiFullScreenVodAd(activity), ADSuyiFullScreenVodAdListener.class, "fullScreenVod", 0);
        // renderType is 1 here and for the template native run, and 0 for the others; it goes into
        // ADSuyiPlatformPosId.
        load(new InterstitialAdLoader(), new ADSuyiInterstitialAd(activity), ADSuyiInterstitialAdListener.class, "interstitial", 1);
        ADSuyiNativeAd nativeAd = new ADSuyiNativeAd(activity);
        // Gives the native ad a size of 640 wide and 0 high through its extra params; the same ad
        // object then serves both native runs.
        nativeAd.setLocalExtraParams(new ADSuyiExtraParams.Builder().adSize(new ADSuyiAdSize(640, 0)).build());
        load(new NativeAdLoader(), nativeAd, ADSuyiNativeAdListener.class, "native", 0);
        load(new NativeAdLoader(), nativeAd, ADSuyiNativeAdListener.class, "nativeTemplate", 1);
    }
}
