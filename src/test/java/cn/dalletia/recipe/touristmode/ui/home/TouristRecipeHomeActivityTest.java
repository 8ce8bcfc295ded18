/*
 * Drives the tourist home screen against the local recipe server, whose address TouristServerRule
 * can switch to a closed port or to a server that answers {}. The first test pages the latest
 * recipes by scrolling to the end and resets to one page on refresh. It then opens a recipe, the
 * search screen and the app's launcher. The other two tests check that a failed refresh ends so
 * that another can start, and that an empty refresh clears the recipe rows.
 */
package cn.dalletia.recipe.touristmode.ui.home;

import static cn.dalletia.recipe.touristmode.TouristServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dalletia.recipe.touristmode.R;
import cn.dalletia.recipe.touristmode.TouristServerRule;
import cn.dalletia.recipe.touristmode.adapter.HomeRvAdapter;
import cn.dalletia.recipe.touristmode.ui.detail.TouristRecipeDetailActivity;
import cn.dalletia.recipe.touristmode.ui.search.TouristRecipeSearchActivity;
import cn.dalletia.recipe.touristmode.widget.MySmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouristRecipeHomeActivityTest {

    @Rule
    public TouristServerRule server = new TouristServerRule();

    @Test
    public void pagesTheLatestRecipesAndOpensRecipeSearchAndTheFullApp() throws Exception {
        // setup loads the first page, using id=0 as its cursor, as the refresh test's log count
        // shows.
        TouristRecipeHomeActivity activity = Robolectric.buildActivity(TouristRecipeHomeActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.mRvHome);
        HomeRvAdapter adapter = (HomeRvAdapter) rv.getAdapter();
        // One page holds ten recipes.
        waitUntil(() -> adapter.getData().size() == 10);
        // The first recipe row checked here is at adapter position 1.
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(1);
        assertEquals("番茄炒蛋", ((TextView) first.itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("小厨娘", ((TextView) first.itemView.findViewById(R.id.tv_author)).getText().toString());

        // Scrolling to the end loads the recipes after the last one shown.
        rv.scrollBy(0, 100_000);
        // Twenty items means the second page of ten was appended to the first.
        waitUntil(() -> adapter.getData().size() == 20);
        // The load-more request used the last shown recipe's id, 265974758, as its cursor.
        assertTrue(server.log(), server.log().contains("id=265974758"));
        // Index 10 is the first recipe of the second page.
        assertEquals("地三鲜", adapter.getData().get(10).getName());

        rv.scrollToPosition(0);
        ((MySmartRefreshLayout) activity.findViewById(R.id.mSmartRefreshLayout)).autoRefresh();
        // A refresh replaces the list rather than appending to it, so the size drops back to ten.
        waitUntil(() -> adapter.getData().size() == 10);

        // Position 2 is the recipe whose id is 265974462; tapping it opens the detail screen with
        // that id.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TouristRecipeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("265974462", detail.getStringExtra(TouristRecipeDetailActivity.EXTRA_RECIPE_ID));

        activity.findViewById(R.id.flSearchTop).performClick();
        assertEquals(TouristRecipeSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // 切换 leaves tourist mode for the app's launcher.
        activity.findViewById(R.id.clChange).performClick();
        // The launcher intent points into the app's own package, and tourist mode finishes itself.
        Intent launcher = shadowOf(activity).getNextStartedActivity();
        assertTrue(launcher.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(activity.getPackageName(), launcher.getComponent().getPackageName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedRefreshEndsSoTheNextPullRefreshesAgain() throws Exception {
        TouristRecipeHomeActivity activity = Robolectric.buildActivity(TouristRecipeHomeActivity.class).setup().get();
        HomeRvAdapter adapter = (HomeRvAdapter) ((RecyclerView) activity.findViewById(R.id.mRvHome)).getAdapter();
        waitUntil(() -> adapter.getData().size() == 10);
        MySmartRefreshLayout refresh = activity.findViewById(R.id.mSmartRefreshLayout);
        server.down();
        // autoRefresh returns true because a refresh did start.
        assertTrue(refresh.autoRefresh());
        server.up();
        // autoRefresh starts a refresh only once the failed one has ended.
        waitUntil(refresh::autoRefresh);
        // split yields one more piece than there are matches, so 3 pieces means two logged id=0
        // requests: the first load and the retried refresh. The failed refresh never reached this
        // server.
        waitUntil(() -> server.log().split("id=0").length == 3);
    }

    @Test
    public void aRefreshThatFindsNothingLeavesNoRowOnScreen() throws Exception {
        TouristRecipeHomeActivity activity = Robolectric.buildActivity(TouristRecipeHomeActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.mRvHome);
        // More than one child means recipe rows have been drawn.
        waitUntil(() -> rv.getChildCount() > 1);
        // From here, every request is answered with {}, a page with no recipes.
        server.empty();
        ((MySmartRefreshLayout) activity.findViewById(R.id.mSmartRefreshLayout)).autoRefresh();
        // After the empty refresh, one item is left in the adapter.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // Only that one item's view is left on screen.
        assertEquals(1, rv.getChildCount());
    }
}
