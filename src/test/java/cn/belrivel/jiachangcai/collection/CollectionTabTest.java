/*
 * Robolectric tests of the collection tab in the main screen, run against a local recipe server
 * rule. The tab lists favourites from the local table while logged out and from the server while
 * logged in. Tests seed favourites either in the local DAO or through the collection API, then
 * call openTab. openTab builds MainActivity, switches to the tab and waits until the expected
 * number of rows is bound below the header row at position 0. Every test must call openTab,
 * because the @After step tears down the controller that openTab sets. Other tests cover login
 * from the header and the sync of local favourites, deleting rows, pull to refresh, a retried load
 * more, the settings logout, search and the banner ad.
 */
package cn.belrivel.jiachangcai.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.belrivel.jiachangcai.MainActivity;
import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.UiWait;
import cn.belrivel.jiachangcai.classify.activity.RecipeDetailActivity;
import cn.belrivel.jiachangcai.collection.activity.LoginActivity;
import cn.belrivel.jiachangcai.collection.activity.UserSettingActivity;
import cn.belrivel.jiachangcai.collection.fragment.TabCollectionFragment;
import cn.belrivel.jiachangcai.collection.model.bean.LoginBean;
import cn.belrivel.jiachangcai.collection.model.bean.VerifyCodeBean;
import cn.belrivel.jiachangcai.home.activity.SearchActivity;
import cn.belrivel.jiachangcai.manager.ADSuyiADManager;
import cn.belrivel.jiachangcai.support.api.CollectionApi;
import cn.belrivel.jiachangcai.support.api.RecipeServerRule;
import cn.brisafen.adadapter_controller.support.AdManager;

import com.belrivel.adsdk.support.SDKIniter;
import com.belrivel.adsdk.support.entity.AdConfig;
import com.belrivel.adsdk.support.entity.AdLocalPlatformConfig;
import com.welnotix.base.entity.BaseResponse;
import com.welnotix.base.entity.RecipeCollectBean;
import com.welnotix.base.entity.RecipeCollectBeanDao;
import com.welnotix.base.entity.User;
import com.welnotix.base.manager.DataCacheManager;
import com.welnotix.base.manager.UserManager;
import com.welnotix.base.widget.MySmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollectionTabTest {

    /**
     * Each of the last two ids is the first one plus a multiple of 37, which the failed load-more
     * test uses to build its twelve ids.
     */
    private static final String TOMATO_EGGS = "265974425";
    private static final String BRAISED_PORK = "265974462";
    private static final String COLA_WINGS = "265974499";

    @Rule
    public RecipeServerRule server = new RecipeServerRule();

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private RecyclerView list;
    private View header;

    /**
     * The ad switch is static, so it is reset before each test; the search test is the only one
     * that turns it on.
     */
    @Before
    public void adsOff() {
        ADSuyiADManager.adSwitch = false;
    }

    /** The tab's view goes, and with it its EventBus subscription. */
    @After
    public void closeTab() {
        // Needs controller to be set, so a test that never calls openTab would fail here with a
        // null pointer.
        controller.pause().stop().destroy();
    }

    private static void collectLocally(String... ids) {
        // insertOrReplace keys on the recipe id, so collecting the same id twice keeps one row;
        // titles are 菜谱 plus the id, which loggedOut_ tests match on.
        RecipeCollectBeanDao dao = DataCacheManager.getInstance().getDaoSession().getRecipeCollectBeanDao();
        for (String id : ids) {
            RecipeCollectBean bean = new RecipeCollectBean();
            bean.setRecipeId(id);
            bean.setRecipeTitle("菜谱" + id);
            bean.setAuthor("作者");
            bean.setImageId("recipe/" + id);
            dao.insertOrReplace(bean);
        }
    }

    private static User loginByApi(RecipeServerRule server, String phone) {
        server.<VerifyCodeBean>call(s -> CollectionApi.getVerifyCode(phone, s));
        // Requests a code first, then logs in with the code the server rule last issued; the
        // returned user is also stored as the current user, so the tab loads from the server.
        LoginBean.DataBean data = server.<LoginBean>call(s -> CollectionApi.loginWithVerifyCode(phone, server.lastVerifyCode(), s)).bean.getData();
        User user = new User(data.getUserId(), data.getMobile(), data.getAuth());
        UserManager.getInstance().setUser(user);
        return user;
    }

    /** The 我的 tab, its first load done. */
    private TabCollectionFragment openTab(int rows) {
        // The activity is kept as a controller rather than only the activity, so closeTab can
        // later take it through pause, stop and destroy.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.rb_tab_collection).performClick();
        TabCollectionFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabCollectionFragment) {
                tab = (TabCollectionFragment) f;
            }
        }
        list = tab.getView().findViewById(R.id.mRecyclerView);
        // Child 0 is the header, which holds both the logged-out and the logged-in views.
        header = list.getChildAt(0);
        waitForRows(rows);
        return tab;
    }

    private void waitForRows(int rows) {
        // The adapter counts the header plus the rows, and when rows is 0 it still waits for a
        // count of 2. For example, rows 8 waits for 9, and rows 0 waits for 2. Requiring more than
        // one child also waits until at least one item below the header is laid out.
        UiWait.until(rows + " rows", () -> list.getAdapter().getItemCount() == Math.max(rows, 1) + 1 && list.getChildCount() > 1);
    }

    private String title(int row) {
        // Layout position row + 1 skips the header, so title(0) is the first favourite.
        return ((TextView) list.findViewHolderForLayoutPosition(row + 1).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    private void deleteRow(int row) {
        View item = list.findViewHolderForLayoutPosition(row + 1).itemView;
        // Delete takes two taps: the first hides the delete button and shows the confirm button,
        // which the asserts check before confirming.
        item.findViewById(R.id.tv_delete).performClick();
        assertEquals(View.GONE, item.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.tv_sure_to_delete).getVisibility());
        item.findViewById(R.id.tv_sure_to_delete).performClick();
        UiWait.until("the row gone", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void pull() {
        ((MySmartRefreshLayout) list.getParent()).autoRefresh();
    }

    @Test
    public void loggedOut_listsTheLocalTableOpensAndDeletesARecipe() {
        collectLocally(TOMATO_EGGS, BRAISED_PORK, COLA_WINGS, "1", "2", "3", "4", "5");
        openTab(8);
        assertEquals(View.VISIBLE, header.findViewById(R.id.ll_not_login_view).getVisibility());
        assertEquals("菜谱" + TOMATO_EGGS, title(0));
        list.scrollBy(0, 10_000);
        // With eight rows the whole list fits one page, so scrolling to the end leaves the count
        // at 9, which is eight rows plus the header.
        UiWait.until("no more rows", () -> !list.canScrollVertically(1) && list.getAdapter().getItemCount() == 9);
        pull();
        waitForRows(8);
        list.scrollToPosition(0);
        UiWait.until("the top", () -> !list.canScrollVertically(-1));

        // Layout position 2 is row 1, the second favourite inserted, so the started detail must
        // carry BRAISED_PORK.
        list.findViewHolderForLayoutPosition(2).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getExtras().toString().contains(BRAISED_PORK));

        deleteRow(0);
        // After deleting the first row, 7 favourites remain; the adapter count of 8 adds the
        // header back.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(7, DataCacheManager.getInstance().getDaoSession().getRecipeCollectBeanDao().count());
    }

    @Test
    public void headerLogin_withTheServersCodeSyncsTheLocalFavouritesThenLogsOut() {
        collectLocally(COLA_WINGS);
        openTab(1);
        header.findViewById(R.id.tv_login).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13911112222");
        login.findViewById(R.id.tv_get_code).performClick();
        UiWait.until("the code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastVerifyCode());
        login.findViewById(R.id.tv_login_submit).performClick();
        UiWait.until("logged in", login::isFinishing);

        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(View.VISIBLE, header.findViewById(R.id.rl_login_view).getVisibility());
        assertEquals("13911112222", ((TextView) header.findViewById(R.id.tv_login_phone)).getText().toString());
        // After login, local favourites are uploaded to the server; the awaited toast, the request
        // log with COLA_WINGS, and the machine check ending in 200 all confirm the sync.
        UiWait.until("the synced list", () -> ShadowToast.showedToast("菜谱收藏同步成功"));
        assertTrue(server.request("/belrivel/addRecipesToCollection.shtml").contains("cid=" + COLA_WINGS));
        assertTrue(server.request("/belrivel/checkMachineByUser.shtml").endsWith("-> 200 200"));
        // The server list then holds the one synced recipe, giving an adapter count of 2 with the
        // header, and its title comes from the server, not the local 菜谱 title.
        UiWait.until("the server's list", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2 && title(0).equals("可乐鸡翅"));

        header.findViewById(R.id.tv_logout).performClick();
        UiWait.until("logged out", () -> !UserManager.getInstance().isLogin());
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.request("/public/clearMachineUser.shtml").endsWith("-> 200 1"));
        assertEquals(View.VISIBLE, header.findViewById(R.id.ll_not_login_view).getVisibility());
    }

    @Test
    public void loggedIn_listsTheServersFavouritesDeletesOneAndLogsOutInSettings() {
        loginByApi(server, "13933334444");
        // Seeds two favourites on the server; the first row shown is BRAISED_PORK, whose delete
        // must reach removeCollection with its id.
        server.<BaseResponse>call(s -> CollectionApi.batchUploadRecipeCollectionList(TOMATO_EGGS + "," + BRAISED_PORK, s));
        openTab(2);
        assertEquals("红烧肉", title(0));
        deleteRow(0);
        assertTrue(server.request("/belrivel/removeCollection.shtml").contains("cid=" + BRAISED_PORK));
        pull();
        waitForRows(1);
        assertEquals("番茄炒蛋", title(0));

        // The list's root view is the main activity, whose tvAboutUs control opens
        // UserSettingActivity, as the next started activity shows.
        UiWait.click(list.getRootView().findViewById(R.id.tvAboutUs));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UserSettingActivity.class.getName(), intent.getComponent().getClassName());
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class, intent).setup().get();
        settings.findViewById(R.id.tv_setting_logout).performClick();
        assertTrue(settings.isFinishing());
        // Logout in settings finishes that screen, and the tab's header switches back to the
        // logged-out view.
        UiWait.until("logged out", () -> header.findViewById(R.id.ll_not_login_view).getVisibility() == View.VISIBLE);
        assertFalse(UserManager.getInstance().isLogin());
    }

    /** A load more that fails asks for the same page at the next try. */
    @Test
    public void loggedIn_aFailedLoadMoreIsAskedForAgain() {
        loginByApi(server, "13955556666");
        StringBuilder ids = new StringBuilder(TOMATO_EGGS);
        // k runs from 1 to 11, adding 265974425 + 37k to the first id, so twelve ids are uploaded
        // in all; k = 1 gives BRAISED_PORK and k = 2 gives COLA_WINGS.
        for (int k = 1; k < 12; k++) {
            ids.append(',').append(265974425 + 37 * k);
        }
        server.<BaseResponse>call(s -> CollectionApi.batchUploadRecipeCollectionList(ids.toString(), s));
        // The first page shows 10 of the 12 favourites, leaving 2 for a load more.
        openTab(10);
        String url = System.getProperty("recipe.server");
        // Requests made while the property points at this address fail, as the awaited
        // network-error toast shows; the real URL is kept and restored afterwards.
        System.setProperty("recipe.server", "http://127.0.0.1:1");
        list.scrollBy(0, 10_000);
        UiWait.until("the failure", () -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("recipe.server", url);
        // Scrolling up a little and back down triggers load more again; the wait for 12 rows
        // proves the failed page was requested again rather than skipped.
        list.scrollBy(0, -100);
        list.scrollBy(0, 10_000);
        waitForRows(12);
    }

    @Test
    public void searchOpensSearch_andTheBannerShowsWhenAdsAreOn() {
        // Clears the ad SDK's static init state, then initializes it with a local config that has
        // one default banner, before turning the app's ad switch on.
        SDKIniter.isPlatformInit = false;
        SDKIniter.instance().getIniterMap().clear();
        AdManager.init(org.robolectric.RuntimeEnvironment.getApplication(), new AdConfig.Builder().adLocalPlatformConfig(
                new AdLocalPlatformConfig.Builder("app", "adSuyi").defaultBanner(2, "banner").build()).build(), true);
        ADSuyiADManager.adSwitch = true;
        openTab(0);
        FrameLayout banner = main.findViewById(R.id.flAdContainer);
        UiWait.until("the banner", () -> banner.getChildCount() > 0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        UiWait.click(main.findViewById(R.id.ivSearch));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
