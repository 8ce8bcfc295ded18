/*
 * Robolectric tests of the app's list screens, each run against the recipe server supplied by
 * RecipeServerRule. A test builds MainActivity or a list activity and polls the main looper with
 * waitUntil until the adapters hold the expected rows. It then drives the UI with clicks, scrolls
 * and synthetic drags. The checks cover shown texts, the extras of the next started activity,
 * query strings the server received, analytics log lines and, after adsOn(), where items of type
 * 1074 and banners appear. The @Before step switches ads off and resets two static click guards.
 */
package cn.belrivel.jiachangcai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.belrivel.jiachangcai.ad.AdMultiItem;
import cn.belrivel.jiachangcai.classify.activity.RecipeClassifyListActivity;
import cn.belrivel.jiachangcai.classify.activity.RecipeDetailActivity;
import cn.belrivel.jiachangcai.classify.activity.RecipeRecommendListActivity;
import cn.belrivel.jiachangcai.classify.fragment.TabRecipeClassifyFragment;
import cn.belrivel.jiachangcai.home.activity.RecipeAlbumDetailActivity;
import cn.belrivel.jiachangcai.home.activity.SearchActivity;
import cn.belrivel.jiachangcai.home.fragment.TabZcHomeFragment;
import cn.belrivel.jiachangcai.manager.ADSuyiADManager;
import cn.belrivel.jiachangcai.support.api.RecipeServerRule;
import cn.brisafen.adadapter_controller.support.AdManager;

import com.belrivel.adsdk.support.SDKIniter;
import com.belrivel.adsdk.support.entity.AdConfig;
import com.belrivel.adsdk.support.entity.AdLocalPlatformConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnotix.base.util.DateUtils;
import com.welnotix.base.util.FastClickUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** The home and classify tabs, the category list and the recommended list, on the recipe server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ListsJobsTest {
    /**
     * Its request(path) result is searched below for the query parameters a screen sent.
     */
    @Rule
    public RecipeServerRule server = new RecipeServerRule();

    @Before
    public void adsOff() throws Exception {
        // The default for every test; tests that need ads call adsOn() first.
        ADSuyiADManager.adSwitch = false;
        // ButterKnife's click debounce is re-armed by a main-looper message, which a test that ended before it ran dropped
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // A static field, hence the null target.
        debounce.set(null, true);
        // and the app's own tap guard (FastClickUtil) keeps the last tap's time across tests
        Field lastTap = FastClickUtil.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // Puts the last tap far in the past. Half of Long.MIN_VALUE is used because a current time
        // minus Long.MIN_VALUE itself would wrap past the long range, while minus half of it does
        // not.
        lastTap.set(null, Long.MIN_VALUE / 2);
    }

    /** A tap on a view bound by ButterKnife, whose debounce is re-armed once the main looper runs. */
    private static void tap(View view) {
        view.performClick();
        // Runs the re-arm message now, so a later tap in the same test is not swallowed by the
        // debounce.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void adsOn() {
        // Resets the static init flag and map on SDKIniter before initialising again with this
        // test's config.
        SDKIniter.isPlatformInit = false;
        SDKIniter.instance().getIniterMap().clear();
        // Local config for "app" on platform "adSuyi", with default information slots 0 "top", 1
        // and 2 "feed", and banner slot 1 "banner".
        AdManager.init(RuntimeEnvironment.getApplication(), new AdConfig.Builder().adLocalPlatformConfig(
                new AdLocalPlatformConfig.Builder("app", "adSuyi").defaultInformation(0, "top").defaultInformation(1, "feed")
                        .defaultInformation(2, "feed").defaultBanner(1, "banner").build()).build(), true);
        ADSuyiADManager.adSwitch = true;
    }

    private static void waitUntil(BooleanSupplier done) {
        // Up to 1000 rounds of idling plus a 10 ms sleep, at least about 10 s of real time, ending
        // early once the condition holds. The sleep gives work on other threads time to post back
        // to the looper.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Evaluated again so that a timeout fails here while the condition is still false.
        assertTrue(done.getAsBoolean());
    }

    private static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails when a different screen was started. getNextStartedActivity consumes the intent,
        // so the next call sees the following start.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // scrollToPosition only requests a layout; the holder exists only after the looper has run
        // it, hence the wait.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** A finger drawn down (pull to refresh) or up (load more) over the refresh layout. */
    private static void drag(View layout, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Two moves and then an up at the end point, 20 ms apart: fromY 10 and toY 512 give 10,
        // 261, 512, 512.
        float[] ys = {fromY, (fromY + toY) / 2, toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // Every event shares the down time t, as one gesture requires; metaState is 0.
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static void loadMore(RecyclerView list) {
        // A large scroll reaches the end. If the rows fit the screen the list cannot scroll, which
        // canScrollVertically(-1) being false shows; an upward drag from 80 % of the layout's
        // height to its top then asks for more.
        list.scrollBy(0, 100000);
        if (!list.canScrollVertically(-1)) {
            View layout = (View) list.getParent();
            drag(layout, layout.getHeight() * 0.8f, 0);
        }
    }

    /** The refresh layout's footer tells that paging has ended. */
    private static boolean noMoreData(RecyclerView list) {
        // Expects the RecyclerView's parent to be the refresh layout and the footer to be one of
        // its direct children.
        ViewGroup layout = (ViewGroup) list.getParent();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // The footer is recognised by its visible text.
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE
                    && "没有更多数据了".contentEquals(((TextView) child).getText())) return true;
        }
        return false;
    }

    private static void refresh(RecyclerView list) {
        // Pull to refresh needs the list at its top. The idle lets that scroll take effect before
        // the drag from y 10 down to 80 % of the height.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = (View) list.getParent();
        drag(layout, 10, layout.getHeight() * 0.8f);
    }

    private static <F extends Fragment> View tab(MainActivity main, int tabId, Class<F> type) {
        // Clicking the tab button and then idling lets the fragment transaction commit before the
        // fragments are listed.
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // The selected tab's fragment must report itself as visible to the user.
                assertTrue(f.getUserVisibleHint());
                return f.getView();
            }
        }
        throw new AssertionError("no " + type);
    }

    private static MainActivity main() {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static boolean tracked(String event) {
        // Analytics events are checked through log lines under the MobclickAgent tag that begin
        // with "event " followed by the event name.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            if (item.msg.startsWith("event " + event)) return true;
        }
        return false;
    }

    // ---- home tab ----

    private View home(MainActivity main) {
        View home = tab(main, R.id.rb_tab_home, TabZcHomeFragment.class);
        RecyclerView albums = home.findViewById(R.id.mRvHome);
        // Waits for all three home sections: at least four albums, exactly four hot recipes and
        // five keyword chips.
        waitUntil(() -> adapter(albums).getData().size() >= 4 && adapter(home.findViewById(R.id.mRvHotRecipe)).getData().size() == 4
                && ((ViewGroup) home.findViewById(R.id.ll_hot_recommend)).getChildCount() == 5);
        return home;
    }

    @Test
    public void homeTab_showsDateHotRecipesKeywordsAndAlbums() {
        View home = home(main());
        assertTrue(tracked(cn.belrivel.jiachangcai.track.TrackHelper.TAB_HOME_CLICK));
        assertEquals(DateUtils.getCurrentDate(), text(home, R.id.mTvDate));
        assertEquals(DateUtils.getCurrentWeek(), text(home, R.id.mTvWeek));
        ViewGroup keywords = home.findViewById(R.id.ll_hot_recommend);
        // Keyword chips keep the server's order; the first and the fifth are checked.
        assertEquals("番茄炒蛋", text(keywords.getChildAt(0), R.id.tv_title));
        assertEquals("排骨", text(keywords.getChildAt(4), R.id.tv_title));
        View album = row(home.findViewById(R.id.mRvHome), 1);
        assertEquals("快手早餐一周不重样", text(album, R.id.tv_album_name));
        assertEquals("共5道菜谱", text(album, R.id.tv_recipe_num));
    }

    @Test
    public void homeTab_albumsRefreshAndLoadMoreAfterTheLastAlbum() {
        RecyclerView albums = home(main()).findViewById(R.id.mRvHome);
        // Loading more after the first albums brings the total to seven, and that request must
        // carry id=9004.
        loadMore(albums);
        waitUntil(() -> adapter(albums).getData().size() == 7);
        assertTrue(server.request("/public/getRecommendContentsByType.shtml").contains("id=9004"));
        // The refresh replaces the list with the first page's four albums again.
        refresh(albums);
        waitUntil(() -> adapter(albums).getData().size() == 4);
    }

    @Test
    public void homeTab_hotRecipeOpensItsDetailAndMoreOpensTheRecommendedList() {
        MainActivity main = main();
        View home = home(main);
        RecyclerView hot = home.findViewById(R.id.mRvHotRecipe);
        // Data item 1 is read and adapter row 2 is clicked; the test expects both to be the same
        // recipe, one position apart.
        String id = ((cn.belrivel.jiachangcai.classify.bean.RecommendRecipeListBean.ListBean) adapter(hot).getData().get(1)).getId();
        row(hot, 2).performClick();
        Intent detail = next(main, RecipeDetailActivity.class);
        assertEquals(id, detail.getStringExtra(RecipeDetailActivity.EXTRA_RECIPE_ID));
        assertEquals("首页推荐", detail.getStringExtra(RecipeDetailActivity.EXTRA_FROM));
        home.findViewById(R.id.tv_look_more).performClick();
        // The more link opens the recommended list of type "latest".
        assertEquals("latest", next(main, RecipeRecommendListActivity.class).getStringExtra(RecipeRecommendListActivity.EXTRA_TYPE));
    }

    @Test
    public void homeTab_hotKeywordSearchesForIt() {
        MainActivity main = main();
        ((ViewGroup) home(main).findViewById(R.id.ll_hot_recommend)).getChildAt(1).performClick();
        // The second keyword chip, 红烧肉, must start a search with the home hot-word source.
        Intent search = next(main, SearchActivity.class);
        assertEquals("红烧肉", search.getStringExtra(SearchActivity.EXTRA_BUNDLE_KEYWORD));
        assertEquals("首页热词", search.getStringExtra(SearchActivity.EXTRA_BUNDLE_FROM));
    }

    @Test
    public void homeTab_albumOpensItsDetail() {
        MainActivity main = main();
        View home = home(main);
        row(home.findViewById(R.id.mRvHome), 2).performClick();
        // The album at adapter row 2 carries id 9002.
        assertEquals("9002", next(main, RecipeAlbumDetailActivity.class).getStringExtra(RecipeAlbumDetailActivity.EXTRA_ALBUM_ID));
    }

    @Test
    public void homeTab_searchBarPinsOnceTheHeaderBoxScrollsAway() {
        MainActivity main = main();
        View home = home(main);
        RecyclerView albums = home.findViewById(R.id.mRvHome);
        View pinned = home.findViewById(R.id.flSearchTop);
        // One pixel of scroll keeps the pinned bar hidden. Scrolling further by the inline search
        // box's bottom edge moves the box out of view, and the pinned copy must then show.
        albums.scrollBy(0, 1);
        assertEquals(View.GONE, pinned.getVisibility());
        albums.scrollBy(0, home.findViewById(R.id.mTvSearch).getBottom());
        assertEquals(View.VISIBLE, pinned.getVisibility());
        // The pinned search view is bound by ButterKnife, so tap() is used to re-arm its debounce.
        tap(home.findViewById(R.id.mTvSearchTop));
        assertEquals("首页", next(main, SearchActivity.class).getStringExtra(SearchActivity.EXTRA_BUNDLE_FROM));
    }

    @Test
    public void homeTab_adsOn_topAdAndFeedAdsAmongAlbums() {
        adsOn();
        View home = home(main());
        // With ads on, the top container gets exactly one child view.
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.flTopAdContainer)).getChildCount());
        RecyclerView albums = home.findViewById(R.id.mRvHome);
        // Four albums plus two items of type 1074, at data positions 1 and 4.
        waitUntil(() -> adapter(albums).getData().size() == 6);
        assertEquals(1074, ((AdMultiItem<?>) adapter(albums).getData().get(1)).getType());
        assertEquals(1074, ((AdMultiItem<?>) adapter(albums).getData().get(4)).getType());
    }

    // ---- classify tab ----

    private View classify(MainActivity main) {
        View classify = tab(main, R.id.rb_tab_classify, TabRecipeClassifyFragment.class);
        // Waits for the grid's sixteen entries, which contain both group titles (tvTitle) and tags
        // (tv_name).
        waitUntil(() -> adapter(classify.findViewById(R.id.mRv)).getData().size() == 16);
        return classify;
    }

    @Test
    public void classifyTab_groupTitlesAndTagsRefreshAndATagOpensItsList() {
        MainActivity main = main();
        View classify = classify(main);
        assertTrue(tracked(cn.belrivel.jiachangcai.track.TrackHelper.TAB_MENU_CLICK));
        RecyclerView grid = classify.findViewById(R.id.mRv);
        // Rows 0 and 6 show group titles and row 1 shows a tag.
        assertEquals("按食材", text(row(grid, 0), R.id.tvTitle));
        assertEquals("蛋类豆制品", text(row(grid, 1), R.id.tv_name));
        assertEquals("主食汤羹", text(row(grid, 6), R.id.tvTitle));
        // Keeps the current list object. After the refresh the adapter must hold a different list
        // instance, so a reload that kept the same list would not pass.
        Object shown = adapter(grid).getData();
        refresh(grid);
        waitUntil(() -> adapter(grid).getData() != shown && adapter(grid).getData().size() == 16);
        // Row 7, just after the 主食汤羹 title at row 6, is tag 106, 米面主食.
        row(grid, 7).performClick();
        Intent list = next(main, RecipeClassifyListActivity.class);
        assertEquals("106", list.getStringExtra(RecipeClassifyListActivity.EXTRA_TYPE_ID));
        assertEquals("米面主食", list.getStringExtra(RecipeClassifyListActivity.EXTRA_TYPE_TITLE));
        tap(classify.findViewById(R.id.mTvSearch));
        assertEquals("分类页", next(main, SearchActivity.class).getStringExtra(SearchActivity.EXTRA_BUNDLE_FROM));
    }

    @Test
    public void classifyTab_showsItsTagsAgainWhenRecreatedFromSavedState() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        classify(controller.get());
        // recreate() rebuilds the activity from saved state, and the classify tab must load its
        // sixteen entries again in the new instance.
        classify(controller.recreate().get());
    }

    @Test
    public void classifyTab_adsOn_bannerUnderTheThirdGroupTitle() {
        adsOn();
        RecyclerView grid = classify(main()).findViewById(R.id.mRv);
        // Row 10 is the 按口味 title. Its banner container holds one view with one child, while the
        // first group's container stays empty.
        ViewGroup third = row(grid, 10).findViewById(R.id.flBannerContainer);
        assertEquals("按口味", text(row(grid, 10), R.id.tvTitle));
        assertEquals(1, third.getChildCount());
        assertEquals(1, ((ViewGroup) third.getChildAt(0)).getChildCount());
        assertEquals(0, ((ViewGroup) row(grid, 0).findViewById(R.id.flBannerContainer)).getChildCount());
    }

    // ---- category list ----

    private RecipeClassifyListActivity categoryList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeClassifyListActivity.class)
                .putExtra(RecipeClassifyListActivity.EXTRA_TYPE_ID, "201").putExtra(RecipeClassifyListActivity.EXTRA_TYPE_TITLE, "家常");
        RecipeClassifyListActivity activity = Robolectric.buildActivity(RecipeClassifyListActivity.class, intent).setup().get();
        // Category 201, titled 家常; at least eight rows must arrive.
        waitUntil(() -> adapter(activity.findViewById(R.id.mRecyclerView)).getData().size() >= 8);
        return activity;
    }

    @Test
    public void categoryList_titleRowsRefreshAndLoadMoreByPage() {
        RecipeClassifyListActivity activity = categoryList();
        assertEquals("家常", text(activity.getWindow().getDecorView(), R.id.tvTitle));
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        View first = row(list, 0);
        assertTrue(text(first, R.id.tv_collect_count).endsWith("收藏"));
        // With ads off, no row is masked.
        assertEquals(View.GONE, first.findViewById(R.id.tvMaskView).getVisibility());
        loadMore(list);
        // Loading more ends with the footer text. The request used page=1 and added no rows, which
        // leaves eight.
        waitUntil(() -> noMoreData(list));
        assertTrue(server.request("/public/getContentsBySubClassid.shtml").contains("page=1"));
        assertEquals(8, adapter(list).getData().size());
        Object shown = adapter(list).getData();
        refresh(list);
        // The refresh must swap in a new list of eight rows, requested with page=0.
        waitUntil(() -> adapter(list).getData() != shown && adapter(list).getData().size() == 8);
        assertTrue(server.request("/public/getContentsBySubClassid.shtml").contains("page=0"));
    }

    @Test
    public void categoryList_rowOpensTheRecipe_searchAndBack() {
        RecipeClassifyListActivity activity = categoryList();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Rows are AdMultiItem wrappers. getItem() gives the recipe bean whose id the detail
        // screen must receive.
        String id = ((AdMultiItem<cn.belrivel.jiachangcai.classify.bean.RecipeClassifyListBean.ListBean>) adapter(list).getData().get(0)).getItem().getId();
        row(list, 0).performClick();
        Intent detail = next(activity, RecipeDetailActivity.class);
        assertEquals(id, detail.getStringExtra(RecipeDetailActivity.EXTRA_RECIPE_ID));
        assertEquals("类目页", detail.getStringExtra(RecipeDetailActivity.EXTRA_FROM));
        tap(activity.findViewById(R.id.ivSearch));
        assertEquals("类目页", next(activity, SearchActivity.class).getStringExtra(SearchActivity.EXTRA_BUNDLE_FROM));
        tap(activity.findViewById(R.id.ivBack));
        // The back view must finish the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void categoryList_adsOn_feedAdsAndTheMaskedRowUnlockedByTheRewardVideo() {
        adsOn();
        RecipeClassifyListActivity activity = categoryList();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Eight recipes plus two items of type 1074, one of them at data position 1.
        waitUntil(() -> adapter(list).getData().size() == 10);
        assertEquals(1074, ((AdMultiItem<?>) adapter(list).getData().get(1)).getType());
        // Row 3 is masked with ads on. After the mask is clicked, the row is looked up again on
        // each poll, because its holder may be rebound, until the mask is gone.
        View mask = row(list, 3).findViewById(R.id.tvMaskView);
        assertEquals(View.VISIBLE, mask.getVisibility());
        mask.performClick();
        waitUntil(() -> row(list, 3).findViewById(R.id.tvMaskView).getVisibility() == View.GONE);
    }

    // ---- recommended list ----

    private RecipeRecommendListActivity recommendList(String type, int rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeRecommendListActivity.class)
                .putExtra(RecipeRecommendListActivity.EXTRA_TYPE, type);
        RecipeRecommendListActivity activity = Robolectric.buildActivity(RecipeRecommendListActivity.class, intent).setup().get();
        // Waits for at least the given number of rows: 10 recipes, or 13 with ads on.
        waitUntil(() -> adapter(activity.findViewById(R.id.mRecyclerView)).getData().size() >= rows);
        return activity;
    }

    @Test
    public void recommendedList_titleByTypeRefreshAndLoadMoreAfterTheLastId() {
        RecipeRecommendListActivity activity = recommendList("latest", 10);
        assertEquals("最新菜谱", text(activity.getWindow().getDecorView(), R.id.tvTitle));
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Id of the tenth data item; the next-page request must carry it as id=.
        String lastId = ((AdMultiItem<cn.belrivel.jiachangcai.classify.bean.RecommendRecipeListBean.ListBean>) adapter(list).getData().get(9)).getItem().getId();
        loadMore(list);
        waitUntil(() -> adapter(list).getData().size() == 20);
        assertTrue(server.request("/public/getRecipeListByType.shtml").contains("id=" + lastId));
        // Row 10 starts the second page and must differ from row 0, so paging did not repeat the
        // first page.
        assertNotEquals(text(row(list, 0), R.id.tv_title), text(row(list, 10), R.id.tv_title));
        refresh(list);
        waitUntil(() -> adapter(list).getData().size() == 10);
        // Type "hotest" must show the title 最热菜谱.
        assertEquals("最热菜谱", text(recommendList("hotest", 10).getWindow().getDecorView(), R.id.tvTitle));
    }

    @Test
    public void recommendedList_rowOpensTheRecipe_searchAndBack() {
        RecipeRecommendListActivity activity = recommendList("latest", 10);
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        row(list, 1).performClick();
        // The source passed to both the detail screen and search is the list's title, 最新菜谱.
        assertEquals("最新菜谱", next(activity, RecipeDetailActivity.class).getStringExtra(RecipeDetailActivity.EXTRA_FROM));
        tap(activity.findViewById(R.id.ivSearch));
        assertEquals("最新菜谱", next(activity, SearchActivity.class).getStringExtra(SearchActivity.EXTRA_BUNDLE_FROM));
        tap(activity.findViewById(R.id.ivBack));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recommendedList_adsOn_feedAdsAndTheMaskedRowUnlockedByTheRewardVideo() {
        adsOn();
        RecipeRecommendListActivity activity = recommendList("latest", 13);
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // With ads on, items of type 1074 sit at data positions 6 and 11.
        assertEquals(1074, ((AdMultiItem<?>) adapter(list).getData().get(6)).getType());
        assertEquals(1074, ((AdMultiItem<?>) adapter(list).getData().get(11)).getType());
        View mask = row(list, 3).findViewById(R.id.tvMaskView);
        assertEquals(View.VISIBLE, mask.getVisibility());
        mask.performClick();
        waitUntil(() -> row(list, 3).findViewById(R.id.tvMaskView).getVisibility() == View.GONE);
    }
}
