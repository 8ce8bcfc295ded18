/*
 * Drives the tourist recipe search screen under Robolectric against the TouristServerRule server.
 * It covers typing a keyword, searching by button, by keyboard action and by pull-to-refresh,
 * paging by scrolling, switching the search type through a popup, and leaving the screen. Each
 * test builds its own activity, and search() types a keyword and returns once the first page of 10
 * rows is in. Results are awaited with waitUntil rather than asserted right after a click, so the
 * adapter count being checked is the one after the response.
 */
package cn.dalletia.recipe.touristmode.ui.search;

import static cn.dalletia.recipe.touristmode.TouristServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dalletia.recipe.touristmode.R;
import cn.dalletia.recipe.touristmode.TouristServerRule;
import cn.dalletia.recipe.touristmode.adapter.SearchListAdapter;
import cn.dalletia.recipe.touristmode.bean.Recipe;
import cn.dalletia.recipe.touristmode.ui.detail.TouristRecipeDetailActivity;
import cn.dalletia.recipe.touristmode.widget.MySmartRefreshLayout;

import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouristRecipeSearchActivityTest {

    @Rule
    public TouristServerRule server = new TouristServerRule();

    /** Each row shown: its materials-or-author line holds the keyword, highlighted. */
    private static void assertHighlighted(RecyclerView rv, String keyword) {
        // Fails on an empty list, so the loop below cannot pass vacuously when no row has been
        // laid out.
        assertTrue(rv.getChildCount() > 0);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only rows the RecyclerView has laid out as child views are checked, not every
            // adapter item; the cast to Spanned fails if the text was set as a plain String.
            Spanned text = (Spanned) ((TextView) rv.getChildAt(i).findViewById(R.id.tvContent)).getText();
            ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
            assertTrue(text.toString(), spans.length > 0);
            // Only the first colour span is compared, and it must cover exactly the keyword,
            // neither more nor fewer characters of the row's text.
            assertEquals(keyword, text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        }
    }

    @Test
    public void searchesByNameOrIngredientWithTheKeywordHighlighted() throws Exception {
        TouristRecipeSearchActivity activity = Robolectric.buildActivity(TouristRecipeSearchActivity.class).setup().get();
        EditText keyword = activity.findViewById(R.id.etKeyword);
        TextView cancelOrSearch = activity.findViewById(R.id.tvCancelOrSearch);
        RecyclerView rv = activity.findViewById(R.id.mSearchRv);

        // Entering text alone changes the cancel label to the search label and shows the clear
        // icon, before any search runs.
        keyword.setText("厨");
        assertEquals("搜索", cancelOrSearch.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivClearKeyword).getVisibility());
        cancelOrSearch.performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertHighlighted(rv, "厨");

        // Scrolling far past the end triggers load-more; a total of 13 means the second page added
        // 3 rows to the first 10.
        rv.scrollBy(0, 100_000);
        waitUntil(() -> rv.getAdapter().getItemCount() == 13);
        // Clicking a row starts the detail screen; the intent is read from the shadow instead of
        // launching it.
        rv.getChildAt(0).performClick();
        assertEquals(TouristRecipeDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // By ingredient: the popup sets the type and the hint.
        activity.findViewById(R.id.llSearchType).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.rbSearchByMaterial).performClick();
        // Picking a type in the popup also dismisses it, and the next lines check that the label
        // and hint follow the choice.
        assertFalse(popup.isShowing());
        assertEquals("食材", ((TextView) activity.findViewById(R.id.tvSearchType)).getText().toString());
        assertEquals("请输入食材名", keyword.getHint().toString());
        keyword.setText("鸡蛋");
        // The keyboard's search action runs the search just as the button does.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rv.getAdapter().getItemCount() == 7);
        assertHighlighted(rv, "鸡蛋");

        // A refresh that finds nothing leaves no row of the earlier search on screen.
        keyword.setText("没有这道菜");
        ((MySmartRefreshLayout) activity.findViewById(R.id.mSmartRefreshLayout)).autoRefresh();
        // Both the adapter and the laid-out children must be empty, so no stale row from the
        // ingredient search stays visible.
        waitUntil(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals(0, rv.getChildCount());

        // Clearing the keyword turns the button back to cancel, and a click on cancel then
        // finishes the activity instead of searching.
        activity.findViewById(R.id.ivClearKeyword).performClick();
        assertEquals("", keyword.getText().toString());
        assertEquals("取消", cancelOrSearch.getText().toString());
        cancelOrSearch.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Searches with the default search type and waits for the first page of 10 rows, returning the
     * list for the test to inspect.
     */
    private static RecyclerView search(TouristRecipeSearchActivity activity, String keyword) throws Exception {
        ((EditText) activity.findViewById(R.id.etKeyword)).setText(keyword);
        activity.findViewById(R.id.tvCancelOrSearch).performClick();
        RecyclerView rv = activity.findViewById(R.id.mSearchRv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        return rv;
    }

    @Test
    public void aRowReboundToARecipeWithNoViewsShowsNoCount() throws Exception {
        RecyclerView rv = search(Robolectric.buildActivity(TouristRecipeSearchActivity.class).setup().get(), "厨");
        SearchListAdapter adapter = (SearchListAdapter) rv.getAdapter();
        BaseViewHolder row = (BaseViewHolder) rv.findViewHolderForAdapterPosition(0);
        TextView count = row.itemView.findViewById(R.id.tvNum);
        assertTrue(count.getText().toString().startsWith("浏览 "));
        // Replaces the data behind row 0 with a blank Recipe and rebinds the same holder, so the
        // view count must be cleared instead of keeping the earlier row's text.
        adapter.getData().set(0, new Recipe());
        adapter.onBindViewHolder(row, 0);
        assertEquals("", count.getText().toString());
    }

    @Test
    public void aFailedLoadMoreEndsAndTheNextOneAsksForTheSamePage() throws Exception {
        RecyclerView rv = search(Robolectric.buildActivity(TouristRecipeSearchActivity.class).setup().get(), "厨");
        // The server is down while load-more fires, so that request fails; after server.up() the
        // loop nudges the list up and back down to fire load-more again until the second page
        // arrives.
        server.down();
        rv.scrollBy(0, 100_000);
        server.up();
        waitUntil(() -> {
            rv.scrollBy(0, -1);
            rv.scrollBy(0, 100);
            return rv.getAdapter().getItemCount() == 13;
        });
        // The request log must carry page 1 in its JSON body, showing that the retry asked for the
        // page whose load failed.
        assertTrue(server.log(), server.log().contains("\"page\":1"));
    }
}
