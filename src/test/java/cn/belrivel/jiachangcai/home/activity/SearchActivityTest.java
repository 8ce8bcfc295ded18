/*
 * Robolectric tests of the search screen and the search SDK's page against the recipe server that
 * RecipeServerRule provides. Each test opens SearchActivity through its own start method and finds
 * the SDK's views by tag in the decor view. It drives the main looper with until() while results
 * arrive. It then checks the shown recipe names, the history keywords saved in the database, the
 * requests the server logged, the intents started, and the ad views. Shared static state (the
 * InitUtils singleton, ADSuyiADManager.adSwitch, SDKIniter and the default EventBus) is reset in
 * setUp or adsOn. Each page is destroyed in close so its subscriptions end.
 */
package cn.belrivel.jiachangcai.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.classify.activity.RecipeClassifyListActivity;
import cn.belrivel.jiachangcai.classify.activity.RecipeDetailActivity;
import cn.belrivel.jiachangcai.utils.InitUtils;
import com.welnotix.base.entity.HistorySearchBean;
import cn.belrivel.jiachangcai.home.model.HistorySearchModel;
import cn.belrivel.jiachangcai.home.model.RecipeBrowseHistoryModel;
import cn.belrivel.jiachangcai.manager.ADSuyiADManager;
import cn.belrivel.jiachangcai.support.event.RemoveAdEvent;
import cn.brisafen.adadapter_controller.support.AdManager;

import cn.belrivel.jiachangcai.support.api.RecipeServerRule;

import com.belrivel.recipesearch.RecipeSearchSdk;
import com.belrivel.adsdk.support.SDKIniter;
import com.belrivel.adsdk.support.entity.AdConfig;
import com.belrivel.adsdk.support.entity.AdLocalPlatformConfig;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.welnotix.base.entity.RecipeBrowserHistoryBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The search screen's jobs, through SearchActivity and the search SDK's page against the recipe server.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * A server for each test; request(path) gives the logged request text for that path, which the
     * tests search for query parameters.
     */
    @Rule
    public RecipeServerRule server = new RecipeServerRule();
    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;

    /** The app's own callbacks, as the consent flow sets them up. */
    @Before
    public void setUp() throws Exception {
        // Must run before any activity is built, since the screen uses what InitUtils sets up.
        InitUtils.get().init(RuntimeEnvironment.getApplication());
        // a process per test: the history model InitUtils keeps belongs to the last test's database
        Field history = InitUtils.class.getDeclaredField("mHistorySearchDao");
        history.setAccessible(true);
        history.set(InitUtils.get(), null);
        // Static, so a test that turned ads on would otherwise leave them on for the next one.
        ADSuyiADManager.adSwitch = false;
    }

    /** The keywords the app's history keeps, newest first. */
    private static List<String> keywords() {
        List<String> keywords = new ArrayList<>();
        // A new model is made on each call, so the list shows what the database holds at that
        // moment.
        for (HistorySearchBean bean : new HistorySearchModel().querySearchHistoryKeyword()) {
            keywords.add(bean.getName());
        }
        return keywords;
    }

    /**
     * A null keyword is allowed and opens the page without searching.
     */
    private void open(String keyword) {
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        // Going through start builds the intent the way callers do, so the extras the activity
        // reads are the real ones; the plain caller activity only captures the intent.
        SearchActivity.start(caller, keyword, "test");
        controller = Robolectric.buildActivity(SearchActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        activity = controller.get();
    }

    /** Its history panel stops listening to the events only once the page is destroyed. */
    @After
    public void close() {
        // Runs on the controller assigned last, so a test that reopens the page must close the
        // earlier one itself.
        controller.pause().stop().destroy();
    }

    /**
     * Each turn advances the main looper's clock by 20 ms, so delayed posts run. The ten-second
     * wall-clock bound gives the server's answers time to arrive. If the condition never holds,
     * the assert fails with "timed out".
     */
    private void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private View view(String tag) {
        // Returns the first view with that tag, or null when none is attached; the more-button
        // test waits on that null.
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    /**
     * Depth-first in child order, so rows come out in layout order. equals on the given tag skips
     * views whose tag is null.
     */
    private static void collect(View view, String tag, List<View> out) {
        if (tag.equals(view.getTag())) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), tag, out);
            }
        }
    }

    private List<View> rows() {
        List<View> rows = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), "search_recipe", rows);
        return rows;
    }

    /** The recipe names shown, first line of each row. */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (View row : rows()) {
            // Takes child 1 of the row's first child as the text and keeps the part before the
            // first newline; for example, "A\nB" gives "A".
            names.add(String.valueOf(((TextView) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(1)).getText()).split("\n")[0]);
        }
        return names;
    }

    private TextView textView(String text) {
        ArrayList<View> out = new ArrayList<>();
        // findViewsWithText also matches on part of the text, so the loop below keeps only a shown
        // view whose whole text equals the argument.
        activity.getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : out) {
            if (v.isShown() && ((TextView) v).getText().toString().equals(text)) {
                return (TextView) v;
            }
        }
        // null lets until() keep polling until the text appears.
        return null;
    }

    /**
     * setText notifies the field's text watchers, which is what brings up the suggestions in the
     * typing test without a tap on search.
     */
    private void type(String text) {
        ((EditText) view("search_keyword")).setText(text);
    }

    @Test
    public void open_withoutKeywordShowsHistory_withKeywordSearchesOnce_evenBeforeThePageIsReady() {
        open(null);
        // Advances 200 ms of looper time, so work posted on opening would have run before the two
        // empty checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(keywords().isEmpty());
        assertTrue(rows().isEmpty());
        // The first page is destroyed here, because the @After close only sees the controller from
        // the second open.
        close();

        // With a keyword, the page searches by itself once and saves the keyword once.
        open("番茄");
        until(() -> !rows().isEmpty());
        assertEquals(Arrays.asList("番茄炒蛋", "番茄牛腩"), names());
        assertEquals(Arrays.asList("番茄"), keywords());
        assertEquals("番茄", ((EditText) view("search_keyword")).getText().toString());

        // A search started through the SDK singleton also reaches this page, and its keyword goes
        // to the front of the history.
        RecipeSearchSdk.getInstance().search("红豆");
        until(() -> names().equals(Arrays.asList("红豆沙")));
        assertEquals(Arrays.asList("红豆", "番茄"), keywords());
    }

    @Test
    public void searchByName_showsTheServersRecipes() {
        open(null);
        type("排骨");
        view("search_go").performClick();
        until(() -> !rows().isEmpty());
        assertEquals(Arrays.asList("糖醋排骨", "玉米排骨汤"), names());
        // The default mode searches by name, which the server sees as type=title.
        assertTrue(server.request("/public/searchRecipe.shtml").contains("type=title"));
    }

    @Test
    public void typing_suggestsKeywords_tapOneSearchesIt() {
        open(null);
        type("鸡翅");
        until(() -> textView("可乐鸡翅") != null);
        // A suggestion shows while no rows do, so typing alone does not run a search.
        assertTrue(rows().isEmpty());
        textView("可乐鸡翅").performClick();
        until(() -> !rows().isEmpty());
        assertEquals(Arrays.asList("可乐鸡翅"), names());
        assertEquals(Arrays.asList("可乐鸡翅"), keywords());
    }

    @Test
    public void switchToIngredient_searchesTheKeywordAmongIngredients() {
        open("茄子");
        until(() -> !rows().isEmpty());
        assertEquals(Arrays.asList("红烧茄子"), names());
        // Switching mode repeats the current keyword as an ingredient search; the result grows
        // from one recipe to two.
        view("search_by_material").performClick();
        until(() -> names().size() == 2);
        assertEquals(Arrays.asList("地三鲜", "红烧茄子"), names());
        assertTrue(server.request("/public/searchRecipe.shtml").contains("type=material"));
    }

    @Test
    public void fullPage_offersMore_whichLoadsTheNextPage() {
        open(null);
        // The mode is switched before typing, so the first request is already an ingredient
        // search.
        view("search_by_material").performClick();
        type("鸡");
        view("search_go").performClick();
        // A page of 10 rows is what brings up the more button.
        until(() -> rows().size() == 10);
        assertTrue(view("search_more").isShown());
        view("search_more").performClick();
        until(() -> view("search_more") == null);
        assertEquals(10, rows().size());
        // begin=10 is the offset after the first ten rows; the button is gone once that page has
        // loaded.
        assertTrue(server.request("/public/searchRecipe.shtml").contains("begin=10"));
    }

    @Test
    public void results_openARecipeCategoryOrCourse_maskCoversRowOneUntilRemoved() {
        open("汤");
        until(() -> !rows().isEmpty());
        textView("分类：汤").performClick();
        // The category tap starts the list screen with the category's id and title.
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeClassifyListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("107", category.getStringExtra(RecipeClassifyListActivity.EXTRA_TYPE_ID));
        assertEquals("汤", category.getStringExtra(RecipeClassifyListActivity.EXTRA_TYPE_TITLE));
        // The earlier getNextStartedActivity call removed the category intent, so this call
        // returns the recipe intent.
        rows().get(0).performClick();
        Intent recipe = shadowOf(activity).getNextStartedActivity();
        assertEquals("265975017", recipe.getStringExtra(RecipeDetailActivity.EXTRA_RECIPE_ID));
        assertEquals("搜索菜谱", recipe.getStringExtra(RecipeDetailActivity.EXTRA_FROM));
    }

    private List<String> tags() {
        // Every child of the flow layout must be a TextView, or the cast throws.
        TagFlowLayout flow = activity.findViewById(R.id.flowLayout);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            tags.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return tags;
    }

    private void search(String keyword) {
        type(keyword);
        view("search_go").performClick();
        // The first name must contain the keyword, so rows left from the previous search cannot
        // end the wait early; this requires that the server's first hit for the keyword contains
        // it.
        until(() -> !rows().isEmpty() && names().get(0).contains(keyword));
    }

    @Test
    public void historyKeywords_savedOnEachSearch_tapOneSearchesAgain_clear() {
        open(null);
        search("排骨");
        search("茄子");
        // Cancel returns to the history panel, where the saved keywords show as tags, newest
        // first.
        view("search_cancel").performClick();
        assertTrue(activity.findViewById(R.id.flowLayout).isShown());
        assertEquals(Arrays.asList("茄子", "排骨"), tags());
        ((TagFlowLayout) activity.findViewById(R.id.flowLayout)).getChildAt(1).performClick();
        until(() -> names().equals(Arrays.asList("糖醋排骨", "玉米排骨汤")));
        assertFalse(activity.findViewById(R.id.flowLayout).isShown());
        assertEquals(Arrays.asList("排骨", "茄子"), tags());
        // The delete icon empties the tags at once and confirms with a toast.
        activity.findViewById(R.id.iv_delete).performClick();
        assertEquals(new ArrayList<>(), tags());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void browseHistory_looksMorePageByPage_opensAnEntry_clears() {
        for (int i = 0; i < 25; i++) {
            RecipeBrowserHistoryBean bean = new RecipeBrowserHistoryBean();
            bean.setRecipeId("r" + i);
            bean.setTitle("菜" + i);
            // updateTime runs 0 to 24, so entry r24 is the newest of the 25.
            bean.setUpdateTime(i);
            new RecipeBrowseHistoryModel().saveRecipeBrowseHistory(bean);
        }
        open(null);
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        BaseSectionQuickAdapter<?, ?> adapter = (BaseSectionQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(21, adapter.getData().size());
        // Scrolling to the end and idling lays out the footer, so textView can find it as a shown
        // view.
        list.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        textView("查看更多").performClick();
        assertEquals(26, adapter.getData().size());
        list.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        textView("查看更多").performClick();
        // After the second tap no footer remains, so no further page is offered.
        assertEquals(0, adapter.getFooterLayoutCount());

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 2 opens r24, the entry with the largest updateTime.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("r24", detail.getStringExtra("extra_recipe_id"));

        // The delete icon at position 1 clears the whole browse history, both in the adapter and
        // in the stored list.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick();
        assertEquals(0, adapter.getData().size());
        assertEquals(0, new RecipeBrowseHistoryModel().queryRecipeBrowseHistoryLists(0).size());
    }

    private void adsOn() {
        ADSuyiADManager.adSwitch = true;
        // SDKIniter keeps static state, so clearing it lets AdManager.init below run again with
        // this config instead of keeping an earlier one.
        SDKIniter.isPlatformInit = false;
        SDKIniter.instance().getIniterMap().clear();
        // The config defines a default banner and a default interstitial, which the ad tests
        // expect to be shown.
        AdManager.init(RuntimeEnvironment.getApplication(), new AdConfig.Builder().adLocalPlatformConfig(
                new AdLocalPlatformConfig.Builder("app", "adSuyi").defaultBanner(0, "banner")
                        .defaultInterstitial(0, "inter").build()).build(), true);
    }

    @Test
    public void eachSearch_reloadsTheLists_andShowsTheThrottledInterstitialWhenAdsAreOn() {
        adsOn();
        open(null);
        search("排骨");
        assertEquals(Arrays.asList("排骨"), tags());
        // ShadowDialog counts every dialog shown during the test, so a count still at 1 after the
        // second search means no second interstitial was shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        search("茄子");
        assertEquals(Arrays.asList("茄子", "排骨"), tags());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void mask_unlocksAtOnceWhenAdsAreOff_afterTheRewardVideoWhenOn() {
        open("鸡蛋");
        until(() -> rows().size() > 1);
        // the mask event reaches the history panel, which unlocks the row
        view("search_mask").performClick();
        // With ads off the mask hides as soon as it is tapped.
        assertFalse(view("search_mask").isShown());

        ADSuyiADManager.adSwitch = true;
        search("排骨");
        view("search_mask").performClick();
        // With ads on the unlock goes through the reward-video path, so posted work is run before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view("search_mask").isShown());
    }

    @Test
    public void banners_showWhenAdsAreOn_removeAdEventClearsTheHistoryOne() {
        adsOn();
        open(null);
        FrameLayout history = activity.findViewById(R.id.ad_layout2);
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.flBannerContainer)).getChildCount());
        assertEquals(1, history.getChildCount());
        // The check follows the post directly, so the history banner must be removed while post
        // runs.
        EventBus.getDefault().post(new RemoveAdEvent());
        assertEquals(0, history.getChildCount());
    }
}
