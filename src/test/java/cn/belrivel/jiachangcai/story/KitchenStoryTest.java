/*
 * Robolectric tests of the news tab of MainActivity and of NewsDetailActivity, against
 * RecipeServerRule. openNewsTab launches the main screen, taps the story tab, waits for three
 * channel pages and returns the tab fragment. channelList then selects one page and waits until
 * its list shows news. The tests check the token and channel requests, tab titles, paging and
 * refresh of a channel list, and the detail page's web view load, reload and back. They also check
 * that a failing channel list stops after one new token, and that a download no app can open
 * leaves the page open. UiWait.until does the polling, each call with a label.
 */
package cn.belrivel.jiachangcai.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.belrivel.jiachangcai.MainActivity;
import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.UiWait;
import cn.belrivel.jiachangcai.story.activity.NewsDetailActivity;
import cn.belrivel.jiachangcai.story.fragment.NewListFragment;
import cn.belrivel.jiachangcai.story.fragment.TabKitchenStoryFragment;
import cn.belrivel.jiachangcai.support.api.KitchenStoryApi;
import cn.belrivel.jiachangcai.support.api.RecipeServerRule;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnotix.base.widget.MySmartRefreshLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KitchenStoryTest {

    @Rule
    public RecipeServerRule server = new RecipeServerRule();

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** The tabs' views go, and with them their EventBus subscriptions. */
    @After
    public void closeTabs() {
        // The download test builds its own controller and leaves this field null, so it is checked
        // before destroying.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The news tab with its channels loaded (the first channel request has no token and is retried). */
    private TabKitchenStoryFragment openNewsTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.rb_tab_story).performClick();
        ViewPager pager = main.findViewById(R.id.mViewPager);
        // Ready only when the adapter exists and holds three pages.
        UiWait.until("channel pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabKitchenStoryFragment) {
                return (TabKitchenStoryFragment) f;
            }
        }
        // Reached when no fragment of the main screen's manager is the news tab.
        throw new AssertionError("no news tab");
    }

    private RecyclerView channelList(TabKitchenStoryFragment tab, int position) {
        ViewPager pager = tab.getView().findViewById(R.id.mViewPager);
        pager.setCurrentItem(position);
        // instantiateItem on the pager's own adapter returns the fragment for that page, whose
        // view holds the list.
        NewListFragment page = (NewListFragment) pager.getAdapter().instantiateItem(pager, position);
        RecyclerView list = page.getView().findViewById(R.id.mRecyclerView);
        // Both an item and a laid-out child are needed, because title() reads a bound view holder.
        UiWait.until("news of channel " + position, () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void newsTab_getsATokenThenShowsATabPerChannel() {
        TabKitchenStoryFragment tab = openNewsTab();
        // The token is fetched with GET, and its value is then sent as token= on the channel
        // request.
        assertTrue(server.request("/pub/news/token").startsWith("GET "));
        assertTrue(server.request("/pub/news/channel").contains("token="));
        SlidingTabLayout tabs = tab.getView().findViewById(R.id.mSlidingTabLayout);
        assertEquals("健康", tabs.getTitleView(1).getText().toString());
        tabs.getTitleView(2).performClick();
        assertEquals(2, ((ViewPager) tab.getView().findViewById(R.id.mViewPager)).getCurrentItem());
    }

    @Test
    public void channelList_showsItsNewsAndLoadsMore() {
        TabKitchenStoryFragment tab = openNewsTab();
        // Channel 1 holds 4 news items and channel 0 holds 5.
        RecyclerView health = channelList(tab, 1);
        assertEquals(4, health.getAdapter().getItemCount());
        assertEquals("少油少盐的做菜习惯", title(health, 0));

        RecyclerView food = channelList(tab, 0);
        assertEquals(5, food.getAdapter().getItemCount());
        // Scrolling past the end loads more: 5 items become 7, and the request carries page=1.
        food.scrollBy(0, 10_000);
        UiWait.until("the second page", () -> food.getAdapter().getItemCount() == 7);
        assertTrue(server.request("/pub/news/list").contains("page=1"));
        ((MySmartRefreshLayout) food.getParent()).autoRefresh();
        UiWait.until("the first page again", () -> food.getAdapter().getItemCount() == 5);
    }

    @Test
    public void newsPage_opensFromTheListWithBackAndRefresh() {
        RecyclerView food = channelList(openNewsTab(), 0);
        food.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra(NewsDetailActivity.KEY_URL).endsWith("/news/5001.html"));

        ActivityController<NewsDetailActivity> controller = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        NewsDetailActivity detail = controller.get();
        // ShadowWebView records the URLs loaded and how many reloads were called.
        ShadowWebView web = shadowOf((android.webkit.WebView) detail.findViewById(R.id.mWebView));
        assertEquals(intent.getStringExtra(NewsDetailActivity.KEY_URL), web.getLastLoadedUrl());
        ((MySmartRefreshLayout) detail.findViewById(R.id.mSmartRefreshLayout)).autoRefresh();
        // A pull to refresh on the detail page reloads the web view exactly once.
        assertEquals(1, web.getReloadInvocations());
        UiWait.click(detail.findViewById(R.id.ivBack));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void newsTab_aChannelListThatKeepsFailingEndsAfterOneNewToken() throws Exception {
        // From here the server answers empty, and the returned list records each path that was
        // asked, in order.
        List<String> asked = server.answerEmpty();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.rb_tab_story).performClick();
        UiWait.until("a new token", () -> asked.contains(KitchenStoryApi.GET_UC_TOKEN));
        // Waits one more second of wall time, so any further retries would be recorded before
        // counting.
        long end = System.currentTimeMillis() + 1000;
        UiWait.until("a second of answers", () -> System.currentTimeMillis() > end);
        // Two channel requests and one token request: after the first failure one new token is
        // fetched and the channel list is asked once more, then no further requests are sent.
        assertEquals(2, Collections.frequency(asked, KitchenStoryApi.GET_NEWS_CHANNEL));
        assertEquals(1, Collections.frequency(asked, KitchenStoryApi.GET_UC_TOKEN));
    }

    @Test
    public void newsPage_aDownloadNoAppCanViewLeavesThePageOpen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra(NewsDetailActivity.KEY_URL, "http://127.0.0.1/news/5001.html");
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // Makes startActivity throw when no activity resolves the intent; it must be set before
        // the download starts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf((WebView) detail.findViewById(R.id.mWebView)).getDownloadListener()
                .onDownloadStart("http://127.0.0.1/files/menu.pdf", "", "", "application/pdf", 1024);
        assertFalse(detail.isFinishing());
    }
}
