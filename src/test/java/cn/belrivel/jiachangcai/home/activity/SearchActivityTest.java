package cn.belrivel.jiachangcai.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.belrivel.jiachangcai.support.api.RecipeServerRule;

import com.belrivel.recipesearch.RecipeSearchConfig;
import com.belrivel.recipesearch.RecipeSearchSdk;
import com.belrivel.recipesearch.callback.ReshCallback;
import com.belrivel.recipesearch.config.TrackConfig;
import com.belrivel.recipesearch.entity.Course;
import com.belrivel.recipesearch.entity.Recipe;
import com.belrivel.recipesearch.entity.RecipeCategory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @Rule
    public RecipeServerRule server = new RecipeServerRule();
    private final List<String> calls = new ArrayList<>();
    private SearchActivity activity;

    /** The app's callbacks (InitUtils) until [start] brings them into the build. */
    @Before
    public void setUp() {
        RecipeSearchSdk.getInstance().init(RuntimeEnvironment.getApplication(), new RecipeSearchConfig.Builder()
                .setMaskIndex(1)
                .setReshCallBack(new ReshCallback() {
                    public String getAuth(Context context) { return null; }
                    public String getUserId(Context context) { return null; }
                    public String getMachineId(Context context) { return "m1"; }
                    public String getAppId() { return "app"; }
                    public void onStartSearch(Context context, String keyword) { calls.add("start " + keyword); }
                    public void onRecipeCategoryClick(Context context, RecipeCategory c) { calls.add("category " + c.getCategoryId() + " " + c.getCategoryName()); }
                    public void onRecipeClick(Context context, Recipe recipe) { calls.add("recipe " + recipe.getId()); }
                    public void onImageLoader(ImageView imageView, String imageUrl) { }
                    public void onTrack(Context context, TrackConfig config, String moreValue) { }
                    public Fragment getSearchHistoryFragment() { return new Fragment(); }
                    public void onMaskClick(View view) { calls.add("mask"); }
                    public void onCourseClick(Context context, Course course) { calls.add("course " + course.getName()); }
                }).build());
    }

    private void open(String keyword) {
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        SearchActivity.start(caller, keyword, "test");
        activity = Robolectric.buildActivity(SearchActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private View view(String tag) {
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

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
            names.add(String.valueOf(((TextView) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(1)).getText()).split("\n")[0]);
        }
        return names;
    }

    private TextView textView(String text) {
        ArrayList<View> out = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : out) {
            if (v.isShown() && ((TextView) v).getText().toString().equals(text)) {
                return (TextView) v;
            }
        }
        return null;
    }

    private void type(String text) {
        ((EditText) view("search_keyword")).setText(text);
    }

    @Test
    public void open_withoutKeywordShowsHistory_withKeywordSearchesOnce_evenBeforeThePageIsReady() {
        open(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(calls.isEmpty());
        assertTrue(rows().isEmpty());
        activity.finish();

        open("番茄");
        until(() -> !rows().isEmpty());
        assertEquals(Arrays.asList("番茄炒蛋", "番茄牛腩"), names());
        assertEquals(Arrays.asList("start 番茄"), calls);
        assertEquals("番茄", ((EditText) view("search_keyword")).getText().toString());

        calls.clear();
        RecipeSearchSdk.getInstance().search("红豆");
        until(() -> names().equals(Arrays.asList("红豆沙")));
        assertEquals(Arrays.asList("start 红豆"), calls);
    }

    @Test
    public void searchByName_showsTheServersRecipes() {
        open(null);
        type("排骨");
        view("search_go").performClick();
        until(() -> !rows().isEmpty());
        assertEquals(Arrays.asList("糖醋排骨", "玉米排骨汤"), names());
        assertTrue(server.request("/public/searchRecipe.shtml").contains("type=title"));
    }

    @Test
    public void typing_suggestsKeywords_tapOneSearchesIt() {
        open(null);
        type("鸡翅");
        until(() -> textView("可乐鸡翅") != null);
        assertTrue(rows().isEmpty());
        textView("可乐鸡翅").performClick();
        until(() -> !rows().isEmpty());
        assertEquals(Arrays.asList("可乐鸡翅"), names());
        assertEquals(Arrays.asList("start 可乐鸡翅"), calls);
    }

    @Test
    public void switchToIngredient_searchesTheKeywordAmongIngredients() {
        open("茄子");
        until(() -> !rows().isEmpty());
        assertEquals(Arrays.asList("红烧茄子"), names());
        view("search_by_material").performClick();
        until(() -> names().size() == 2);
        assertEquals(Arrays.asList("地三鲜", "红烧茄子"), names());
        assertTrue(server.request("/public/searchRecipe.shtml").contains("type=material"));
    }

    @Test
    public void fullPage_offersMore_whichLoadsTheNextPage() {
        open(null);
        view("search_by_material").performClick();
        type("鸡");
        view("search_go").performClick();
        until(() -> rows().size() == 10);
        assertTrue(view("search_more").isShown());
        view("search_more").performClick();
        until(() -> view("search_more") == null);
        assertEquals(10, rows().size());
        assertTrue(server.request("/public/searchRecipe.shtml").contains("begin=10"));
    }

    @Test
    public void results_openARecipeCategoryOrCourse_maskCoversRowOneUntilRemoved() {
        open("汤");
        until(() -> !rows().isEmpty());
        textView("分类：汤").performClick();
        textView("课程：暖胃汤羹").performClick();
        rows().get(0).performClick();
        view("search_mask").performClick();
        assertEquals(Arrays.asList("start 汤", "category 107 汤", "course 暖胃汤羹", "recipe 265975017", "mask"), calls);
        RecipeSearchSdk.getInstance().removeCurrMask();
        assertFalse(view("search_mask").isShown());
    }
}
