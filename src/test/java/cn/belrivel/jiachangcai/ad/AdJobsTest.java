/*
 * Exercises the app's ad layer under Robolectric: the server-driven switch that picks a splash
 * strategy, splash ads, feed ads, a single feed ad, banners, interstitials and reward videos.
 * setUp builds a MainActivity, clears the SDK's static init state and initialises AdManager again.
 * Placements are set at index 0 and 5, so most tests can load a working slot and a failing one.
 * Callbacks append short strings to one shared events list. Each test then compares that list
 * against the exact order it expects, clearing it between phases where needed.
 */
package cn.belrivel.jiachangcai.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.belrivel.jiachangcai.MainActivity;
import cn.belrivel.jiachangcai.manager.ADSuyiADManager;
import cn.belrivel.jiachangcai.support.adcontroller.AdController;
import cn.belrivel.jiachangcai.support.adcontroller.BaseSplashAdStrategy;
import cn.belrivel.jiachangcai.support.adcontroller.NoSplashAdStrategy;
import cn.belrivel.jiachangcai.support.adcontroller.SDKSplashAdStrategy;
import cn.belrivel.jiachangcai.support.adcontroller.SplashAdFactory;
import cn.belrivel.jiachangcai.support.api.RecipeServerRule;
import cn.brisafen.adadapter_controller.banner.BaseBannerAdStrategy;
import cn.brisafen.adadapter_controller.information.position.OffsetInformationAdLoadPositionStrategy;
import cn.brisafen.adadapter_controller.information.position.OnInformationAdLoadEachInsertCallback;
import cn.brisafen.adadapter_controller.support.AdManager;

import com.belrivel.adsdk.support.SDKIniter;
import com.welnotix.base.widget.dialog.DefaultLoadingDialog;
import com.belrivel.adsdk.support.entity.AdConfig;
import com.belrivel.adsdk.support.entity.AdLocalPlatformConfig;
import com.welnotix.base.util.SPUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.zalretro.adsuyi.ad.ADSuyiSplashAd;

/** The app's ad jobs through its own ad layer, on the ADSuyi stand-in. Slot 5 of each kind has an empty placement id. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    /**
     * Supplies the local recipe server that the AB switch lookup in the first test waits on.
     */
    @Rule
    public RecipeServerRule server = new RecipeServerRule();
    private MainActivity activity;
    /**
     * Shared log of callback names in call order, kept across one test and cleared between its
     * phases.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Resets the static SDK init flag and the registered initialisers left by earlier tests,
        // so the init call below starts from scratch.
        SDKIniter.isPlatformInit = false;
        SDKIniter.instance().getIniterMap().clear();
        // Feed, banner and interstitial each get a placement at index 0. Feed and banner also get
        // an empty one at index 5, and interstitial has no index 5.
        AdManager.init(activity.getApplication(), new AdConfig.Builder().adLocalPlatformConfig(
                new AdLocalPlatformConfig.Builder("app", "adSuyi").defaultInformation(0, "feed").defaultInformation(5, "")
                        .defaultBanner(0, "banner").defaultBanner(5, "").defaultInterstitial(0, "inter").build()).build(), true);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One callback shape for both splash strategies, logging success, failed, finished and click.
     */
    private BaseSplashAdStrategy.OnAdLoadResultCallback splashEvents() {
        return new BaseSplashAdStrategy.OnAdLoadResultCallback() {
            public void onAdLoadSuccess() { events.add("success"); }
            public void onAdLoadFailed(String msg) { events.add("failed"); }
            public void onAdLoadFinished() { events.add("finished"); }
            public void onADClick() { events.add("click"); }
        };
    }

    @Test
    public void abSwitch_serverVariableTurnsAdsOnWithTheSdkSplash() throws Exception {
        BaseSplashAdStrategy[] got = new BaseSplashAdStrategy[1];
        // The strategy arrives through a callback only after the server answers. The loop below
        // therefore waits up to 200 rounds, each a 10 ms sleep followed by a looper idle.
        AdController.getInstance().getSplashAdConfig(activity, new FrameLayout(activity), s -> got[0] = s);
        for (int i = 0; i < 200 && got[0] == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(got[0] instanceof SDKSplashAdStrategy);
        assertTrue(ADSuyiADManager.isShowAd());
        // An unrecognised switch value such as other yields NoSplashAdStrategy.
        assertTrue(SplashAdFactory.getSplashStrategy("other", activity, null) instanceof NoSplashAdStrategy);
    }

    @Test
    public void splash_shownThenClosedAfterSkipTime_noSplashFailsAtOnce() {
        FrameLayout container = new FrameLayout(activity);
        BaseSplashAdStrategy splash = new SDKSplashAdStrategy(activity, container, -1);
        splash.setAdLoadResultCallback(splashEvents());
        splash.loadAd();
        // loadAd reports success synchronously and has already added the ad view to the container.
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("success"), events);
        // Advancing the looper by SKIP_TIME lets the shown ad close itself and report finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ADSuyiSplashAd.SKIP_TIME));
        assertEquals(Arrays.asList("success", "finished"), events);
        BaseSplashAdStrategy none = new NoSplashAdStrategy(activity, container);
        none.setAdLoadResultCallback(splashEvents());
        // The no-ad strategy fails at once, with no looper time needed.
        none.loadAd();
        assertEquals(Arrays.asList("success", "finished", "failed"), events);
    }

    private OffsetInformationAdLoadPositionStrategy<AdMultiItem<String>> offset(int adIndex, List<AdMultiItem<String>> list) {
        // The anonymous subclass's class is passed so the strategy can create rows for ads, with
        // an ad offset of 2 and an initial last position of -2. The positions asserted below start
        // at 1 and step by three, giving two content rows and then an ad.
        return new OffsetInformationAdLoadPositionStrategy.Builder<AdMultiItem<String>>(activity, new AdMultiItem<String>() {}.getClass())
                .setAdIndex(adIndex).setAdOffset(2).setInitLastPos(-2)
                .setOnInformationAdLoadCallback(new OnInformationAdLoadEachInsertCallback<AdMultiItem<String>>() {
                    public void onAdManualInsert(int position, AdMultiItem<String> item) {
                        list.add(position, item);
                        events.add("insert " + position);
                    }
                    public void onRenderUI() { events.add("render"); }
                    public void onAdClick(int position) { events.add("click " + position); }
                    public void onAdClose(int position) { events.add("close " + position); }
                }).build();
    }

    /**
     * Wraps n plain strings r0 to r(n-1) as content rows.
     */
    private static List<AdMultiItem<String>> rows(int n) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < n; i++) rows.add("r" + i);
        return AdMultiItem.createAdMultiItemList(rows);
    }

    @Test
    public void feedAds_everyTwoRowsKeptAcrossPagesUntilReset_closeRemovesTheRow() {
        List<AdMultiItem<String>> list = rows(10);
        OffsetInformationAdLoadPositionStrategy<AdMultiItem<String>> ads = offset(0, list);
        ads.loadAd(list);
        // With ten rows, ads land at 1, 4, 7, 10 and 13, so r9 ends up at 14 and the list has 15
        // entries before render.
        assertEquals(Arrays.asList("insert 1", "insert 4", "insert 7", "insert 10", "insert 13", "render"), events);
        // Ad rows carry item type 1074, checked here on the last one inserted.
        assertEquals(1074, list.get(13).getItemType());
        list.addAll(rows(3));
        events.clear();
        // The strategy remembers its last position, so this pass inserts only among the three new
        // rows, at 16 and 19. The next pass has nothing to add and only renders.
        ads.loadAd(list);
        assertEquals(Arrays.asList("insert 16", "insert 19", "render"), events);
        events.clear();
        ads.loadAd(list);
        assertEquals(Arrays.asList("render"), events);
        events.clear();
        ((ViewGroup) list.get(4).getAd()).getChildAt(1).performClick();
        assertEquals(Arrays.asList("close 4"), events);
        assertEquals("r3", list.get(4).getItem());
        list.clear();
        list.addAll(rows(3));
        events.clear();
        // resetConfig forgets the remembered position, so a fresh three-row list gets ads at 1 and
        // 4 again.
        ads.resetConfig();
        ads.loadAd(list);
        assertEquals(Arrays.asList("insert 1", "insert 4", "render"), events);
        events.clear();
        List<AdMultiItem<String>> failing = rows(3);
        // Index 5 fails to load, so only render is reported and the list keeps its three rows.
        offset(5, failing).loadAd(failing);
        assertEquals(Arrays.asList("render"), events);
        assertEquals(3, failing.size());
    }

    @Test
    public void oneFeedAd_insertedOnceThenRendered_failureStillRenders() {
        for (int index : new int[]{0, 5}) {
            // Built for index 0 and then index 5. The working slot inserts one ad row of type 1074
            // and renders; the failing slot still renders.
            new CstInformationLastLoadStrategy.Builder<AdMultiItem<String>>(activity, new AdMultiItem<String>() {}.getClass())
                    .setAdIndex(index).setOnInformationAdLoadCallback(new CstInformationLastLoadStrategy.OnCstInformationCallback<AdMultiItem<String>>() {
                        public void onAdManualInsert(AdMultiItem<String> item) { events.add("insert " + item.getType()); }
                        public void onRenderUI() { events.add("render"); }
                    }).build().loadAd(rows(2));
        }
        assertEquals(Arrays.asList("insert 1074", "render", "render"), events);
    }

    @Test
    public void banner_fillsItsContainer_failureAndCloseAreReported() {
        FrameLayout container = new FrameLayout(activity);
        for (int index : new int[]{0, 5}) {
            // Both banners share one container, and only the index 0 banner fills it. The index 5
            // banner reports failed.
            BaseBannerAdStrategy banner = AdManager.getBannerAd(activity, container, index);
            banner.setAdLoadResultCallback(new BaseBannerAdStrategy.OnAdLoadResultCallback() {
                public void onAdLoadSuccess() { events.add("success"); }
                public void onAdLoadFailed(String msg) { events.add("failed"); }
                public void onAdClose() { events.add("close"); }
                public void onClick() { events.add("click"); }
            });
            banner.loadAd();
        }
        assertEquals(1, container.getChildCount());
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(Arrays.asList("success", "failed", "close"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitial_throttledByIntervalAndDailyCount() throws Exception {
        // The static ad switch is set directly rather than read from the server.
        ADSuyiADManager.adSwitch = true;
        InterstitialAdHelper helper = new InterstitialAdHelper.Builder().activity(activity).lifecycle(activity.getLifecycle())
                .spKey("SP_TEST").maxNum(2).adIndex(0).intervalTime(1000).build();
        int[] shown = new int[4];
        for (int i = 0; i < 4; i++) {
            helper.loadInterstitialAd();
            idle();
            // the tabs' loading dialogs aside
            shown[i] = (int) ShadowDialog.getShownDialogs().stream().filter(d -> !(d instanceof DefaultLoadingDialog)).count();
            // Call 0 shows an ad. Call 1 follows with no wait and is refused by the interval, so
            // the count stays 1. After 1100 ms call 2 shows an ad, making 2. Call 3 is refused
            // because the daily maximum of two is reached.
            Thread.sleep(i == 0 ? 0 : 1100);
        }
        assertEquals("[1, 1, 2, 2]", Arrays.toString(shown));
        // The stored JSON keeps today's count, which is 2 here.
        assertTrue(SPUtil.getString("SP_TEST").contains("\"num\":2"));
    }

    /** A stored count from an earlier day starts over once; later builds on the same day keep counting. */
    @Test
    public void interstitial_newDayCountKeptByLaterBuilds() {
        ADSuyiADManager.adSwitch = true;
        // The stored date is not today and already holds the maximum of two.
        SPUtil.putString("SP_DAY", "{\"date\":\"1999\",\"num\":2}");
        // Three separate helpers each load once. The first starts the count over, the first two
        // loads count up to 2, and the third is over the maximum. This leaves num at 2, not 3 and
        // not 1.
        for (int i = 0; i < 3; i++) {
            new InterstitialAdHelper.Builder().activity(activity).lifecycle(activity.getLifecycle())
                    .spKey("SP_DAY").maxNum(2).adIndex(0).build().loadInterstitialAd();
        }
        // The stored string also serves as the failure message.
        assertTrue(SPUtil.getString("SP_DAY"), SPUtil.getString("SP_DAY").contains("\"num\":2"));
    }

    @Test
    public void rewardVideo_unlocksTheRow_adsOffOrFailureUnlockAtOnce() {
        int[] finished = new int[1];
        // The lambda counts unlocks, and each loadAd below is expected to cause exactly one.
        MaskRewardAdHelper helper = new MaskRewardAdHelper(activity, () -> finished[0]++);
        ADSuyiADManager.adSwitch = false;
        // With the switch off, the row unlocks at once without any ad.
        helper.loadAd("reward");
        assertEquals(1, finished[0]);
        ADSuyiADManager.adSwitch = true;
        // With the switch on, the reward placement and the empty placement id each lead to one
        // unlock, bringing the total to 3.
        helper.loadAd("reward");
        helper.loadAd("");
        assertEquals(3, finished[0]);
    }
}
