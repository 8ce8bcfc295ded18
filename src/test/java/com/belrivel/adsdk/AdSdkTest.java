/*
 * Tests the ad SDK's platform start-up, slot loading, feed ad lifecycle and ad cache against
 * RecipeServerRule. SDKIniter and BelrivelAdManager are reached through instance(), and their
 * state outlives a single test. Each test that starts platforms therefore first resets
 * SDKIniter.isPlatformInit and clears the initer map. A slot loads through InformationController,
 * which tries the platforms listed for that slot and reports success or failure to an
 * OnInformationAdLoadCallback. recording() turns those callbacks into a list of words for the
 * tests to compare.
 */
package com.belrivel.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.belrivel.adsdk.adsuyi.information.AdSuyiInformationAdController;
import com.belrivel.adsdk.cache.AdCacheAction;
import com.belrivel.adsdk.cache.AdCacheManager;
import com.belrivel.adsdk.controller.information.InformationController;
import com.belrivel.adsdk.support.base.IEcokInformationAd;
import com.belrivel.adsdk.support.callback.OnInformationAdLoadCallback;
import com.belrivel.adsdk.support.SDKIniter;
import com.belrivel.adsdk.support.entity.AdConfig;
import com.belrivel.adsdk.support.entity.AdPlatformBean;
import com.belrivel.adsdk.support.entity.AdLocalPlatformConfig;

import cn.belrivel.jiachangcai.support.api.RecipeServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    @Rule
    public RecipeServerRule server = new RecipeServerRule();

    @Test
    public void slotFromServer_triesItsPlatformsInOrder_skipsOnesNotStarted_reportsTheList() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Resets the start-up flag and the initer map, which earlier tests may have left set.
        SDKIniter.isPlatformInit = false;
        SDKIniter.instance().getIniterMap().clear();
        AdConfig config = new AdConfig.Builder().build();
        // Four platforms are offered, but the assertion below expects three initers, so one of
        // them is left unstarted; none of the results below names kuaishou.
        SDKIniter.instance().init(activity.getApplication(), config, Arrays.asList(new AdPlatformBean("gdt", "g"),
                new AdPlatformBean("quying", "q"), new AdPlatformBean("dalletia", "d"), new AdPlatformBean("kuaishou", "k")));
        BelrivelAdManager.instance().init(activity.getApplication(), config);
        assertEquals(3, SDKIniter.instance().getIniterMap().size());
        List<String> got = new ArrayList<>();
        // Slots load in this order, each in turn, so the expected list pairs slot 7 with dalletia,
        // 6 with quying, 9 with gdt and 8 with a failure.
        int[] slots = {7, 6, 9, 8};
        for (int index : slots) {
            InformationController controller = new InformationController(activity, index);
            controller.setOnInformationAdLoadCallback(new OnInformationAdLoadCallback() {
                public void onAdLoadSuccess(IEcokInformationAd ad) { got.add(ad.getAdPlatform()); }
                public void onAdClose(IEcokInformationAd ad) { }
                public void onAdClick(IEcokInformationAd ad) { }
                public void onAdExposure(IEcokInformationAd ad) { }
                public void onAdLoadFailed(String platform, String msg) { got.add("failed " + platform); }
            });
            controller.loadAd();
            // Waits at most 300 rounds of 10 ms (3 s) for this slot's callback, idling the main
            // looper each round so posted callbacks run; n fixes the size before waiting, so the
            // loop stops at the first new entry.
            for (int i = 0, n = got.size(); i < 300 && got.size() == n; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // "failed all" means slot 8's failure callback was given the platform name "all".
        assertEquals(Arrays.asList("dalletia", "quying", "gdt", "failed all"), got);
        String report = server.request("/api/ad/reqPosition");
        // Slot 9's position request reports the platforms it tried in order, kuaishou first, even
        // though gdt served; %2C is a URL-encoded comma.
        assertTrue(report, report.contains("adType=information") && report.contains("index=9") && report.contains("platforms=kuaishou%2Cquying%2Cgdt"));
    }

    @Test
    public void platformsStartOnce_waitingControllersAreWoken() {
        SDKIniter.isPlatformInit = false;
        SDKIniter.instance().getIniterMap().clear();
        ShadowLog.clear();
        // One-element array so the lambda can count each notification.
        int[] woken = new int[1];
        SDKIniter.instance().addObservable(() -> woken[0]++);
        AdConfig config = new AdConfig.Builder().adLocalPlatformConfig(
                new AdLocalPlatformConfig.Builder("app", "adSuyi").defaultInformation(0, "feed").build()).build();
        // init runs twice, but the platform must start only once: one map entry and one ADSuyiSdk
        // log line, while the observer is still notified on both calls.
        for (int i = 0; i < 2; i++) {
            BelrivelAdManager.instance().init(Robolectric.buildActivity(Activity.class).get().getApplication(), config);
        }
        assertEquals(Collections.singleton("adSuyi"), SDKIniter.instance().getIniterMap().keySet());
        assertTrue(SDKIniter.instance().getIniterMap().get("adSuyi").isInit());
        assertEquals(1, ShadowLog.getLogsForTag("ADSuyiSdk").size());
        assertEquals(2, woken[0]);
        assertSame(config, BelrivelAdManager.instance().getAdConfig());
    }

    /**
     * Resets start-up state and starts only the adSuyi platform, with information slot 0 mapped to
     * the feed position; it returns the config so a test can call init again with it.
     */
    private static AdConfig startAdSuyi(Activity activity) {
        SDKIniter.isPlatformInit = false;
        SDKIniter.instance().getIniterMap().clear();
        AdConfig config = new AdConfig.Builder().adLocalPlatformConfig(
                new AdLocalPlatformConfig.Builder("app", "adSuyi").defaultInformation(0, "feed").build()).build();
        BelrivelAdManager.instance().init(activity.getApplication(), config);
        return config;
    }

    /**
     * Each callback appends a word to got, and a successful load also stores the ad in loaded[0],
     * a one-element array the caller owns.
     */
    private static OnInformationAdLoadCallback recording(List<String> got, IEcokInformationAd[] loaded) {
        return new OnInformationAdLoadCallback() {
            public void onAdLoadSuccess(IEcokInformationAd ad) { got.add("success"); loaded[0] = ad; }
            public void onAdClose(IEcokInformationAd ad) { }
            public void onAdClick(IEcokInformationAd ad) { }
            public void onAdExposure(IEcokInformationAd ad) { got.add("exposure"); }
            public void onAdLoadFailed(String platform, String msg) { got.add("failed"); }
        };
    }

    @Test
    public void slotDestroyedWhilePlatformsStart_loadsNothingWhenTheyHaveStarted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig config = startAdSuyi(activity);
        // Marks platforms as not started again, so loadAd below has to wait for start-up instead
        // of loading at once.
        SDKIniter.isPlatformInit = false;
        List<String> got = new ArrayList<>();
        InformationController controller = new InformationController(activity, 0);
        controller.setOnInformationAdLoadCallback(recording(got, new IEcokInformationAd[1]));
        controller.loadAd();
        // Destroyed while still waiting; the later init and looper idle would otherwise let it
        // load, and got must stay empty.
        controller.destroy();
        BelrivelAdManager.instance().init(activity.getApplication(), config);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), got);
    }

    @Test
    public void feedAdDestroyed_isReleased_noExposureWhenRenderedAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        startAdSuyi(activity);
        List<String> got = new ArrayList<>();
        IEcokInformationAd[] ad = new IEcokInformationAd[1];
        // init here reports the load before returning, since ad[0] is used on the next line
        // without any wait.
        new AdSuyiInformationAdController(activity, "feed", recording(got, ad)).init();
        ad[0].destroy();
        // Rendering an ad after destroy must not fire onAdExposure, so got keeps only the success
        // entry.
        ad[0].render(new FrameLayout(activity));
        assertEquals(Collections.singletonList("success"), got);
    }

    @Test
    public void adControllerOfAClosedScreen_leavesNoLifecycleCallback() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // Reads the Application's private list of lifecycle callbacks so the count can be compared
        // after the screen closes.
        List<?> callbacks = ReflectionHelpers.getField(screen.get().getApplication(), "mActivityLifecycleCallbacks");
        int before = callbacks.size();
        AdSuyiInformationAdController controller = new AdSuyiInformationAdController(screen.get(), "feed", null);
        // Destroying the screen must mark the controller destroyed and remove the callback it
        // registered, bringing the count back to where it was.
        screen.destroy();
        assertTrue(controller.isDestroy());
        assertEquals(before, callbacks.size());
    }

    @Test
    public void quyingStartedFromAScreen_startsItsSdk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKIniter.instance().getIniterMap().clear();
        ShadowLog.clear();
        // Starting from an Activity instead of the Application must still start quying, and its
        // SDK writes exactly one line under its log tag.
        SDKIniter.instance().init(activity, new AdConfig.Builder().build(), Collections.singletonList(new AdPlatformBean("quying", "q")));
        assertTrue(SDKIniter.instance().getIniterMap().get("quying").isInit());
        assertEquals(1, ShadowLog.getLogsForTag("RDCpplict").size());
    }

    @Test
    public void cache_keepsTheNewestUpToCapacity_expiresAfterSurvivalTime_sweeps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Capacity is 2 ads; a survival time of 1 means 60 000 ms, as the two isExpired checks
        // show: an age of exactly 60 000 ms is fresh, and 60 001 ms is expired.
        new AdCacheAction.Build(Activity.class).capacity(2).clearSurvivalTime(1).clearIntervalTime(1).init(activity.getApplication());
        AdCacheManager cache = AdCacheManager.getInstance();
        long now = System.currentTimeMillis();
        assertFalse(cache.isExpired(now, now - 60_000));
        assertTrue(cache.isExpired(now, now - 60_001));
        AdSuyiInformationAdController[] ads = new AdSuyiInformationAdController[3];
        // Ages in ms fixed through the overridden createTime: ads 0 and 1 are past the 60 s limit,
        // and ad 2 is fresh.
        long[] ages = {70_000, 65_000, 1_000};
        for (int i = 0; i < 3; i++) {
            long created = now - ages[i];
            ads[i] = new AdSuyiInformationAdController(activity, "feed", null) {
                @Override
                public long createTime() {
                    return created;
                }
            };
            ads[i].setAdIndex(i);
            cache.cache(ads[i]);
        }
        // Caching a third ad into a capacity of 2 evicts the oldest, ad 0, and destroys it.
        assertEquals(2, cache.getCacheCount());
        assertTrue(ads[0].isDestroy());
        // Advancing the looper 30 s runs the sweep, which destroys ad 1 (65 s old) and leaves only
        // ad 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(1, cache.getCacheCount());
        assertTrue(ads[1].isDestroy());
        // getFirst matches by platform and ad index and removes what it returns: index 1 is
        // already gone, and index 2 yields ad 2 and empties the cache.
        assertNull(cache.getFirst("adSuyi", 1));
        assertSame(ads[2], cache.getFirst("adSuyi", 2));
        assertEquals(0, cache.getCacheCount());
        // the host screen, recreated on a configuration change, is the ads' screen again
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        host.recreate();
        // Although activity is an older, different instance, the lookup returns the instance that
        // recreate() produced.
        assertSame(host.get(), AdCacheAction.getLifecycleActivity(activity));
    }
}
