/*
 * Robolectric tests of RecipeAlbumDetailActivity against the server that TouristServerRule starts
 * for each test. Each test first calls open, which sets the shared controller, activity and list
 * fields and waits until the list holds a header plus the expected number of rows. The tests then
 * check the header text, that tapping a row starts a recipe detail, that a refresh asks the server
 * again, that back finishes the screen, and where an ad is placed. ADSuyiADManager.adSwitch is
 * static, so the test that turns ads on relies on adsOff to turn them off again.
 */
package cn.belrivel.jiachangcai.home.activity;

import static cn.dalletia.recipe.touristmode.TouristServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.classify.activity.RecipeDetailActivity;
import cn.belrivel.jiachangcai.manager.ADSuyiADManager;
import cn.belrivel.jiachangcai.support.entity.AdNativeItemBean;
import cn.dalletia.recipe.touristmode.TouristServerRule;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnotix.base.widget.MySmartRefreshLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RecipeAlbumDetailActivityTest {

    /**
     * A server for each test; its log() text is searched to count album requests.
     */
    @Rule
    public TouristServerRule server = new TouristServerRule();

    private ActivityController<RecipeAlbumDetailActivity> controller;
    private RecipeAlbumDetailActivity activity;
    private RecyclerView list;

    /**
     * adSwitch is a static flag, so without this reset a true value would carry over into later
     * tests in the same process.
     */
    @After
    public void adsOff() {
        ADSuyiADManager.adSwitch = false;
    }

    /**
     * Must run before any other helper, because it assigns the controller, activity and list
     * fields they read.
     */
    private void open(String albumId, int rows) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeAlbumDetailActivity.class)
                .putExtra(RecipeAlbumDetailActivity.EXTRA_ALBUM_ID, albumId);
        // setup() runs the activity through create, start and resume, so its views exist when
        // findViewById is called.
        controller = Robolectric.buildActivity(RecipeAlbumDetailActivity.class, intent).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.mRecyclerView);
        // The rows arrive after setup returns, so this waits for the count instead of reading it
        // at once; the +1 is the header at adapter position 0. For example, open("9002", 5) waits
        // for 6 items.
        waitUntil(() -> list.getAdapter().getItemCount() == rows + 1);
    }

    /**
     * Throws if the id is missing or is not a TextView, which also fails the test.
     */
    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAlbumAndOpensARecipe() throws Exception {
        open("9002", 5);
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("下饭神菜", text(header, R.id.mTvAlbumName));
        assertEquals("作者：老王的厨房", text(header, R.id.mTvAuthor));
        assertEquals("共5道菜谱", text(header, R.id.mTvRecipeNum));
        assertEquals("下饭神菜，收录5道菜。", text(header, R.id.mExTvDesc));
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("宫保鸡丁", text(first, R.id.tv_title));

        // getNextStartedActivity removes the intent it returns, so a later call would see only
        // activities started after this one.
        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("265974610", next.getStringExtra(RecipeDetailActivity.EXTRA_RECIPE_ID));
    }

    @Test
    public void refreshLoadsTheAlbumAgain() throws Exception {
        open("9002", 5);
        // Only the before and after piece counts are compared, so the wait below passes as soon as
        // one more album request shows in the log.
        int requests = server.log().split("getCollectionSortDetailById").length;
        ((MySmartRefreshLayout) activity.findViewById(R.id.mSmartRefreshLayout)).autoRefresh();
        waitUntil(() -> server.log().split("getCollectionSortDetailById").length > requests);
        // Still header + 5 rows after the refresh, so a reload replaces the rows rather than
        // adding to them.
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        open("9002", 5);
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAdFollowsEachTenRecipesWhenAdsAreOn() throws Exception {
        ADSuyiADManager.adSwitch = true;
        open("9007", 11);
        // A holder exists only once its position is laid out, so the list is scrolled there and
        // the next line waits for it.
        list.scrollToPosition(11);
        waitUntil(() -> list.findViewHolderForAdapterPosition(11) != null);
        View ad = list.findViewHolderForAdapterPosition(11).itemView;
        assertEquals(1, ((ViewGroup) ad.findViewById(R.id.fl_temple_container)).getChildCount());
        // Adapter position 11 is data index 10, because the header takes position 0 and is not
        // part of getData().
        ADSuyiNativeAdInfo info = ((AdNativeItemBean<?>) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(10)).getNativeUnifiedAd();
        // Destroying the activity is expected to release the native ad that was shown at that
        // position.
        controller.pause().stop().destroy();
        assertTrue(info.isReleased());
    }
}
