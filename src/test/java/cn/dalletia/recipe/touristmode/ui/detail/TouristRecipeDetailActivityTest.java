/*
 * Drives the tourist recipe detail screen against the local recipe server. The test waits for the
 * list to hold a header plus three steps, then checks the header's title, author, description and
 * material rows, and one step row. Finally it collapses and expands the app bar without animation
 * and checks that the toolbar's back icon switches between the black and white drawables.
 */
package cn.dalletia.recipe.touristmode.ui.detail;

import static cn.dalletia.recipe.touristmode.TouristServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.dalletia.recipe.touristmode.R;
import cn.dalletia.recipe.touristmode.TouristServerRule;

import com.google.android.material.appbar.AppBarLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouristRecipeDetailActivityTest {

    @Rule
    public TouristServerRule server = new TouristServerRule();

    /**
     * Reads the text of a TextView found under the given root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRecipeAndItsBackIconFollowsTheCollapsingBar() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TouristRecipeDetailActivity.class)
                .putExtra(TouristRecipeDetailActivity.EXTRA_RECIPE_ID, "265974462");
        // setup runs the activity through create, start and resume, which sends the detail
        // request.
        TouristRecipeDetailActivity activity = Robolectric.buildActivity(TouristRecipeDetailActivity.class, intent).setup().get();
        RecyclerView steps = activity.findViewById(R.id.rvContent);
        // Four items: one header plus the recipe's three steps.
        waitUntil(() -> steps.getAdapter().getItemCount() == 4);

        View header = steps.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("红烧肉", text(header, R.id.tvTitle));
        // A non-breaking space sits between the author label and the name.
        assertEquals("作者: \u00a0 老王的厨房", text(header, R.id.tvUserName));
        assertEquals("红烧肉，家常做法，15分钟就能上桌。", text(header, R.id.mExTvDesc));
        RecyclerView materials = header.findViewById(R.id.rvNeedFoods);
        // getChildCount counts the laid-out rows, so all four materials are on screen.
        assertEquals(4, materials.getChildCount());
        assertEquals("五花肉", text(materials.getChildAt(0), R.id.tvMaterial));
        assertEquals("适量", text(materials.getChildAt(0), R.id.tvAmount));
        // The dotted divider is hidden on the last material row.
        assertEquals(View.GONE, materials.getChildAt(3).findViewById(R.id.ivDottedLine).getVisibility());

        steps.scrollToPosition(1);
        // The holder for position 1 may not exist until the scroll has been laid out, so the test
        // waits for it.
        waitUntil(() -> steps.findViewHolderForAdapterPosition(1) != null);
        View step = steps.findViewHolderForAdapterPosition(1).itemView;
        // Step numbers count from 1, and the total shows as "/3".
        assertEquals("步骤1", text(step, R.id.tvCurrStep));
        assertEquals("/3", text(step, R.id.tvTotalStepNum));
        assertEquals("准备好五花肉、冰糖，洗净切好。", text(step, R.id.tvStep));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((AppBarLayout) activity.findViewById(R.id.appBar)).setExpanded(false, false);
        // A condition that is always true just runs the looper's final 50 ms so the offset change
        // reaches the toolbar.
        waitUntil(() -> true);
        // Constant states are compared because each getDrawable call gives a new Drawable object,
        // while loads of the same resource share one constant state.
        assertSame(ContextCompat.getDrawable(activity, R.mipmap.trecipe_ic_black_back).getConstantState(),
                toolbar.getNavigationIcon().getConstantState());
        ((AppBarLayout) activity.findViewById(R.id.appBar)).setExpanded(true, false);
        waitUntil(() -> true);
        assertSame(ContextCompat.getDrawable(activity, R.mipmap.trecipe_ic_whrite_back).getConstantState(),
                toolbar.getNavigationIcon().getConstantState());
    }
}
