/*
 * Robolectric tests that open the recipe detail screen against a local recipe server rule and
 * check what it shows and does: the head image or video, materials, steps and tips, browse
 * history, collecting while logged out or in, related recipes, cooking mode, the title bar fade,
 * back and ads. Each test first calls open, which builds the activity with a recipe id and blocks
 * until both the collect count and the list data have arrived. Later helpers such as row and
 * tapCollect read the activity and list fields that open sets. The ad switch is static, so it is
 * turned off after every test.
 */
package cn.belrivel.jiachangcai.classify.activity;

import static cn.dalletia.recipe.touristmode.TouristServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.classify.bean.CookingModeActivity;
import cn.belrivel.jiachangcai.collection.model.bean.LoginBean;
import cn.belrivel.jiachangcai.collection.model.bean.VerifyCodeBean;
import cn.belrivel.jiachangcai.home.model.RecipeBrowseHistoryModel;
import cn.belrivel.jiachangcai.collection.model.RecipeCollectionModel;
import cn.belrivel.jiachangcai.manager.ADSuyiADManager;
import cn.belrivel.jiachangcai.support.api.CollectionApi;
import cn.belrivel.jiachangcai.support.api.RecipeServerRule;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnotix.base.entity.RecipeBrowserHistoryBean;
import com.welnotix.base.entity.User;
import com.welnotix.base.manager.UserManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecipeDetailActivityTest {

    /** 红烧肉: an image head, 4 materials, 3 steps, one tip. */
    private static final String BRAISED_PORK = "265974462";
    /** 番茄炒蛋: a video head. */
    private static final String TOMATO_EGGS = "265974425";

    /**
     * Serves the API calls of the activity and of the login helpers, and records requests so tests
     * can check what was sent.
     */
    @Rule
    public RecipeServerRule server = new RecipeServerRule();

    /**
     * Set by open; null until a test calls it, so every helper below needs open to run first.
     */
    private RecipeDetailActivity activity;
    private RecyclerView list;

    /**
     * The switch is a static field, so a test that turns ads on would otherwise leave them on for
     * later tests in the same process.
     */
    @After
    public void adsOff() {
        ADSuyiADManager.adSwitch = false;
    }

    private void open(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeDetailActivity.class)
                .putExtra(RecipeDetailActivity.EXTRA_RECIPE_ID, id);
        // setup takes the activity through create, start and resume, so its loading requests are
        // already under way when the wait below starts.
        activity = Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // Both conditions are awaited because the collect count and the recipe list are filled
        // separately; checking only one could let a test read the other half before it loads.
        waitUntil(() -> !text(R.id.mTvCollectNum).isEmpty() && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private View row(int position) throws InterruptedException {
        // RecyclerView binds only rows that are laid out, so the row is scrolled into view and
        // then polled until its holder exists; without the wait, findViewHolderForAdapterPosition
        // could return null.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tapCollect() throws InterruptedException {
        activity.findViewById(R.id.itv_collected).performClick();
        // The wait ends as soon as any toast exists, so a caller that needs the toast of a second
        // tap must reset ShadowToast first, as the uncollect part below does.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void opensARecipeWithItsImageHeadMaterialsStepsAndTips() throws Exception {
        open(BRAISED_PORK);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivImage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivPlay).getVisibility());
        assertEquals("红烧肉", text(R.id.tvTitle));
        assertEquals("作者：老王的厨房", text(R.id.tvUserName));
        assertEquals("红烧肉，家常做法，15分钟就能上桌。", text(R.id.mExTvDesc));
        assertEquals("21429人收藏", text(R.id.mTvCollectNum));
        RecyclerView materials = activity.findViewById(R.id.rvNeedFoods);
        assertEquals(4, materials.getAdapter().getItemCount());
        assertEquals("五花肉", ((TextView) materials.getChildAt(0).findViewById(R.id.tvMaterial)).getText().toString());

        // Position 1 is the first of the three steps, so the step counter reads 步骤1 with /3 as its
        // total.
        View step = row(1);
        assertEquals("步骤1", ((TextView) step.findViewById(R.id.tvCurrStep)).getText().toString());
        assertEquals("/3", ((TextView) step.findViewById(R.id.tvTotalStepNum)).getText().toString());
        assertEquals("准备好五花肉、冰糖，洗净切好。", ((TextView) step.findViewById(R.id.tvStep)).getText().toString());
        View footer = row(4);
        RecyclerView tips = footer.findViewById(R.id.rvTips);
        assertEquals("火候要掌握好。", ((TextView) tips.getChildAt(0).findViewById(R.id.tvTip)).getText().toString());
    }

    @Test
    public void savesTheBrowseHistoryOnceBothRequestsSucceed() throws Exception {
        open(BRAISED_PORK);
        List<RecipeBrowserHistoryBean> history = new RecipeBrowseHistoryModel().queryRecipeBrowseHistoryLists(0);
        assertEquals(1, history.size());
        assertEquals("红烧肉", history.get(0).getTitle());
        assertEquals(21429, history.get(0).getCollectedNum());
        assertEquals(801, history.get(0).getPraiseNum());
    }

    @Test
    public void collectsAndUncollectsInTheLocalTableWhenLoggedOut() throws Exception {
        // When logged out, a collect writes only the local table; the shown count moves from 21429
        // to 21430 and back on the second tap.
        open(BRAISED_PORK);
        tapCollect();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("21430人收藏", text(R.id.mTvCollectNum));
        assertTrue(new RecipeCollectionModel().getLocalRecipeCollectedState(BRAISED_PORK));

        ShadowToast.reset();
        tapCollect();
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("21429人收藏", text(R.id.mTvCollectNum));
        assertFalse(new RecipeCollectionModel().getLocalRecipeCollectedState(BRAISED_PORK));
    }

    @Test
    public void collectsOnTheServerAndInTheLocalTableWhenLoggedIn() throws Exception {
        // Logs in through the API with the code the server rule issued, then stores the user so
        // the activity sends authenticated collect requests.
        server.<VerifyCodeBean>call(s -> CollectionApi.getVerifyCode("13900000011", s));
        String code = server.lastVerifyCode();
        LoginBean.DataBean data = server.<LoginBean>call(s -> CollectionApi.loginWithVerifyCode("13900000011", code, s)).bean.getData();
        UserManager.getInstance().setUser(new User(data.getUserId(), data.getMobile(), data.getAuth()));

        open(BRAISED_PORK);
        tapCollect();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.request("/belrivel/addCollection.shtml").contains("cid=" + BRAISED_PORK));
        assertTrue(new RecipeCollectionModel().getLocalRecipeCollectedState(BRAISED_PORK));

        // Reopening proves the collect state and the raised count, 21430, come back from the
        // server and the local table rather than from the first screen's memory.
        open(BRAISED_PORK);
        assertTrue(((com.welnotix.base.widget.ImageTextView) activity.findViewById(R.id.itv_collected)).isChecked());
        assertEquals("21430人收藏", text(R.id.mTvCollectNum));
    }

    @Test
    public void theThirdCollectTapAsksForAnEvaluationInstead() throws Exception {
        open(BRAISED_PORK);
        tapCollect();
        tapCollect();
        ShadowToast.reset();
        // The third tap is clicked directly instead of through tapCollect, because no toast
        // appears: the test waits for the evaluation dialog and checks that the toast was left
        // empty.
        activity.findViewById(R.id.itv_collected).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnEvaluate) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, ShadowToast.getLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void playsTheVideoOfAVideoRecipe() throws Exception {
        open(TOMATO_EGGS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivPlay).getVisibility());
        activity.findViewById(R.id.ivPlay).performClick();
        waitUntil(() -> true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mVideoView).getVisibility());
        assertEquals("http://video.recipeapp.example/265974425.mp4",
                ((cn.jzvd.Jzvd) activity.findViewById(R.id.mVideoView)).jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void showsRelatedRecipesAndOpensOne() throws Exception {
        open(BRAISED_PORK);
        // Related recipes sit in the footer at position 4 and load after the footer is bound, so
        // their list is polled until it has children.
        RecyclerView related = row(4).findViewById(R.id.rvRelRecycler);
        waitUntil(() -> related.getChildCount() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvRelRecipeTip).getVisibility());
        String title = ((TextView) related.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
        assertFalse(title.isEmpty());
        related.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra(RecipeDetailActivity.EXTRA_RECIPE_ID));
        assertFalse(BRAISED_PORK.equals(next.getStringExtra(RecipeDetailActivity.EXTRA_RECIPE_ID)));
    }

    @Test
    public void aTappedStepOpensCookingModeThereWithNextAndPrevious() throws Exception {
        open(BRAISED_PORK);
        // Position 2 is the second step, so cooking mode is opened with numid "2" and starts on
        // step 2 of 3.
        row(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("numid"));
        CookingModeActivity cooking = Robolectric.buildActivity(CookingModeActivity.class, intent).setup().get();
        TextView step = cooking.findViewById(R.id.tvStep);
        TextView num = cooking.findViewById(R.id.tvStepNum);
        assertEquals("红烧肉", ((TextView) cooking.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("热锅下油，依次放入五花肉、冰糖、生抽、老抽翻炒。", step.getText().toString());
        assertEquals("步骤2/3", num.getText().toString());
        // From step 2, one Next reaches the last step, step 3, and disables Next; two Prev clicks
        // go back to step 1 and disable Prev.
        cooking.findViewById(R.id.btnNext).performClick();
        assertEquals("调味后出锅装盘。", step.getText().toString());
        assertFalse(cooking.findViewById(R.id.btnNext).isEnabled());
        cooking.findViewById(R.id.btnPrev).performClick();
        cooking.findViewById(R.id.btnPrev).performClick();
        assertEquals("步骤1/3", num.getText().toString());
        assertFalse(cooking.findViewById(R.id.btnPrev).isEnabled());
    }

    @Test
    public void theTitleBarTurnsOpaqueAsTheListScrollsPastTheHead() throws Exception {
        open(BRAISED_PORK);
        ColorDrawable background = (ColorDrawable) activity.findViewById(R.id.titleBar).getBackground();
        // The alpha is 0 while the head is on screen and reaches 255 once the list has scrolled
        // down to the footer at position 4.
        assertEquals(0, background.getAlpha());
        row(4);
        assertEquals(255, background.getAlpha());
    }

    @Test
    public void backFromTheTitleBarClosesTheScreen() throws Exception {
        open(BRAISED_PORK);
        activity.findViewById(R.id.ivTitleBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsItsAdsWhenAdsAreOn() throws Exception {
        ADSuyiADManager.adSwitch = true;
        open(BRAISED_PORK);
        // With ads on, each of the three top containers holds exactly one ad view, and the bottom
        // banner in the footer row holds one more.
        for (int id : new int[]{R.id.ad_layout, R.id.flUsernameTopBanner, R.id.flNeedFoodTopBanner}) {
            assertEquals(1, ((ViewGroup) activity.findViewById(id)).getChildCount());
        }
        assertEquals(1, ((ViewGroup) row(4).findViewById(R.id.flBannerAdBottom)).getChildCount());
    }
}
