/*
 * Builds the whole search screen in code and drives it from the search button or a suggestion, the
 * type tabs and the cancel button. Typing fetches suggestions and searching fetches pages of
 * results. Each async reply is dropped if the fragment's view is gone or the keyword or type
 * changed after the request was sent. The body stacks three panels (history, suggestions, results)
 * and show keeps exactly one of them visible. The history fragment from the host is added once,
 * and the fragment is registered with RecipeSearchSdk while its view exists.
 */
package com.belrivel.recipesearch;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrivel.recipesearch.callback.RecipeSearchCallback;
import com.belrivel.recipesearch.config.TrackConfig;
import com.belrivel.recipesearch.entity.Course;
import com.belrivel.recipesearch.entity.Recipe;
import com.belrivel.recipesearch.entity.RecipeCategory;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索页：关键词框（搜索、取消）、输入时的联想词、按菜名/按食材的分页结果（第 maskIndex 行加遮罩），
 * 没有结果时显示App给的历史面板（一直保留，只是隐藏）。每个视图有 tag，方便宿主找到。
 */
public class RecipeSearchFragment extends Fragment {

    /**
     * These values are sent as the type query parameter; TYPE_TITLE is the default.
     */
    static final String TYPE_TITLE = "title";
    static final String TYPE_MATERIAL = "material";
    /**
     * A page with exactly this many recipes is taken to have more behind it, so "load more" is
     * shown; e.g. 10 results show it and 9 hide it, and an empty next page removes it.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * The tag used to find the child history fragment again after recreation, so it is not added
     * twice.
     */
    private static final String HISTORY_TAG = "search_history";

    private static final Gson GSON = new Gson();

    private EditText etKeyword;
    private TextView tvByName;
    private TextView tvByMaterial;
    private View historyContainer;
    private View suggestScroll;
    private LinearLayout suggestList;
    private View resultScroll;
    private LinearLayout resultList;
    private TextView tvMore;
    private View maskView;

    /**
     * The last submitted search; null means no search is active, and history is then the fallback
     * panel.
     */
    private String keyword;
    private String type = TYPE_TITLE;
    /**
     * The number of recipes loaded so far across pages; it serves as the next page's begin offset
     * and as the zero-based row index checked against the mask index.
     */
    private int recipeCount;
    /**
     * True from the first page of each search until removeMask; while it is true, the row at the
     * mask index gets the overlay.
     */
    private boolean masked;
    /**
     * Set while code writes into the keyword box, so the text watcher does not treat that write as
     * typing and fetch suggestions.
     */
    private boolean settingText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = vertical(context);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        etKeyword = new EditText(context);
        etKeyword.setSingleLine();
        etKeyword.setHint("搜索菜谱、食材");
        etKeyword.setTag("search_keyword");
        // Zero width with weight 1 gives the box whatever width the two buttons leave.
        bar.addView(etKeyword, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Reads the box at click time; empty or blank text is ignored by search.
        bar.addView(button(context, "搜索", "search_go", v -> search(etKeyword.getText().toString())));
        bar.addView(button(context, "取消", "search_cancel", v -> cancel()));
        root.addView(bar);

        LinearLayout types = new LinearLayout(context);
        tvByName = text(context, "按菜名", "search_by_name", v -> switchType(TYPE_TITLE));
        tvByMaterial = text(context, "按食材", "search_by_material", v -> switchType(TYPE_MATERIAL));
        types.addView(tvByName);
        types.addView(tvByMaterial);
        root.addView(types);

        FrameLayout body = new FrameLayout(context);
        FrameLayout history = new FrameLayout(context);
        // A generated id is needed because the child fragment transaction places the history
        // fragment by container id.
        history.setId(View.generateViewId());
        historyContainer = history;
        body.addView(history);
        suggestList = vertical(context);
        // The suggestion and result panels are added after history, so they sit above it in the
        // FrameLayout.
        suggestScroll = scroll(body, suggestList);
        resultList = vertical(context);
        resultScroll = scroll(body, resultList);
        // Created once and moved in and out of the result list; clicking it asks for the page that
        // starts after the recipes already shown.
        tvMore = text(context, "加载更多", "search_more", v -> loadPage(recipeCount));
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only user edits trigger suggestions; the setText calls in search and cancel are
                // skipped.
                if (!settingText) {
                    suggest(s.toString().trim());
                }
            }
        });
        showTypes();
        // The screen starts on history, with no suggestions or results.
        show(historyContainer);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fragment historyFragment = getChildFragmentManager().findFragmentByTag(HISTORY_TAG);
        // After recreation the child manager restores the history fragment itself, so a new one is
        // created only when none is found.
        if (historyFragment == null) {
            // commitNow adds the fragment synchronously, so it is in place before the SDK is told
            // about this fragment.
            getChildFragmentManager().beginTransaction()
                    .add(historyContainer.getId(), callback().getSearchHistoryFragment(), HISTORY_TAG)
                    .commitNow();
        }
        // Registered only once the view and history exist; onDestroyView undoes this before the
        // views go away.
        RecipeSearchSdk.getInstance().attach(this);
    }

    @Override
    public void onDestroyView() {
        // Detaching first stops the SDK from reaching this fragment before its views are torn
        // down.
        RecipeSearchSdk.getInstance().detach(this);
        super.onDestroyView();
    }

    /**
     * 新的搜索：关键词进框，通知App，从第一页按当前方式搜
     */
    void search(String word) {
        // A null word counts as empty; e.g. "  egg " becomes "egg", while "   " is ignored.
        word = word == null ? "" : word.trim();
        if (word.isEmpty()) {
            return;
        }
        keyword = word;
        // The flag wraps the setText so the watcher skips its suggestion fetch.
        settingText = true;
        etKeyword.setText(word);
        // Puts the cursor at the end of the new text.
        etKeyword.setSelection(word.length());
        settingText = false;
        callback().onStartSearch(requireContext(), word);
        callback().onTrack(requireContext(), TrackConfig.KEYWORDS_REPORT, word);
        // Always loads the first page, which replaces whatever results were shown.
        loadPage(0);
    }

    /**
     * Hides the overlay until the next search; later pages add none, and the next first page turns
     * masking back on.
     */
    void removeMask() {
        masked = false;
        if (maskView != null) {
            maskView.setVisibility(View.GONE);
        }
    }

    private RecipeSearchCallback callback() {
        return RecipeSearchSdk.getInstance().getCallback();
    }

    private void switchType(String newType) {
        // Tapping the active tab does nothing: no reload and no tracking.
        if (type.equals(newType)) {
            return;
        }
        type = newType;
        showTypes();
        // Only the switch to ingredients is tracked.
        if (TYPE_MATERIAL.equals(newType)) {
            callback().onTrack(requireContext(), TrackConfig.INGREDIENTS_CLICK, null);
        }
        // With a search active, the same keyword is run again under the new type from the first
        // page; otherwise only the tab colors change.
        if (keyword != null) {
            search(keyword);
        }
    }

    private void cancel() {
        // With nothing searched and nothing typed, cancel leaves the screen by finishing the
        // activity.
        if (keyword == null && etKeyword.length() == 0) {
            requireActivity().finish();
            return;
        }
        // Otherwise it clears the search and the box and returns to history; the suggestion list
        // keeps its old rows but is hidden.
        keyword = null;
        settingText = true;
        etKeyword.setText("");
        settingText = false;
        resultList.removeAllViews();
        show(historyContainer);
    }

    private void suggest(String word) {
        if (word.isEmpty()) {
            // Clearing the box falls back to results when a search is active and to history
            // otherwise, without making a request.
            show(keyword == null ? historyContainer : resultScroll);
            return;
        }
        Map<String, String> query = new HashMap<>();
        query.put("queryString", word);
        RecipeSearchSdk.getInstance().get("/public/prompt.shtml", query, body -> {
            // Stale replies are dropped: the view may be gone, or the box may now hold other text,
            // e.g. a reply for "eg" that arrives after "egg" was typed.
            if (body == null || getView() == null || !word.equals(etKeyword.getText().toString().trim())) {
                return;
            }
            suggestList.removeAllViews();
            // Each element of the list is read as a plain string and becomes one row; tapping a
            // row runs a full search with that text.
            for (JsonElement element : body.getAsJsonArray("list")) {
                String suggestion = element.getAsString();
                suggestList.addView(text(requireContext(), suggestion, null, v -> search(suggestion)));
            }
            // An empty suggestion list falls back the same way as an empty box.
            show(suggestList.getChildCount() > 0 ? suggestScroll : keyword == null ? historyContainer : resultScroll);
        });
    }

    /**
     * 一页结果，begin 为已有的菜谱数；第一页换掉旧结果，带上匹配的分类和课程
     */
    private void loadPage(int begin) {
        // The keyword and type are captured now so the reply can be checked against the state at
        // the time it arrives.
        String word = keyword;
        String searchType = type;
        Map<String, String> query = new HashMap<>();
        query.put("queryString", word);
        query.put("begin", String.valueOf(begin));
        query.put("type", searchType);
        RecipeSearchSdk.getInstance().get("/public/searchRecipe.shtml", query, body -> {
            // Any later search or type switch makes this reply stale; e.g. switching tabs while
            // page 2 loads discards page 2.
            if (body == null || getView() == null || !word.equals(keyword) || !searchType.equals(type)) {
                return;
            }
            List<Recipe> recipes = list(body, "list", new TypeToken<List<Recipe>>() {}.getType());
            // The first page resets the list, the count and the overlay, turns masking back on and
            // puts the category and course links above the recipes.
            if (begin == 0) {
                resultList.removeAllViews();
                recipeCount = 0;
                maskView = null;
                masked = true;
                addGroups(body);
            }
            // The load-more row is taken off and, if still needed, added again below the new rows,
            // so it always stays last.
            resultList.removeView(tvMore);
            for (Recipe recipe : recipes) {
                // The post-increment numbers this row for the mask check and advances the next
                // begin; e.g. after two full pages the count is 20.
                addRecipeRow(recipe, recipeCount++);
            }
            if (recipes.size() == PAGE_SIZE) {
                resultList.addView(tvMore);
            }
            // Only a first page with no recipes gets the empty notice; an empty later page adds
            // nothing.
            if (recipeCount == 0 && begin == 0) {
                resultList.addView(text(requireContext(), "没有找到相关菜谱", null, null));
            }
            show(resultScroll);
        });
    }

    /**
     * A horizontal row of links, since that is LinearLayout's default orientation; it is added
     * only when there is at least one category or course.
     */
    private void addGroups(JsonObject body) {
        LinearLayout groups = new LinearLayout(requireContext());
        List<RecipeCategory> categories = list(body, "categories", new TypeToken<List<RecipeCategory>>() {}.getType());
        for (RecipeCategory category : categories) {
            groups.addView(text(requireContext(), "分类：" + category.getCategoryName(), null,
                    v -> callback().onRecipeCategoryClick(requireContext(), category)));
        }
        List<Course> courses = list(body, "courses", new TypeToken<List<Course>>() {}.getType());
        for (Course course : courses) {
            groups.addView(text(requireContext(), "课程：" + course.getName(), null,
                    v -> callback().onCourseClick(requireContext(), course)));
        }
        if (groups.getChildCount() > 0) {
            resultList.addView(groups);
        }
    }

    private void addRecipeRow(Recipe recipe, int index) {
        Context context = requireContext();
        FrameLayout row = new FrameLayout(context);
        row.setTag("search_recipe");
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        ImageView image = new ImageView(context);
        image.setBackgroundColor(Color.LTGRAY);
        int size = dp(56);
        content.addView(image, new LinearLayout.LayoutParams(size, size));
        // Shows the name and the author on two lines.
        TextView name = text(context, recipe.getName() + "\n" + recipe.getAuthor(), null, null);
        name.setGravity(Gravity.START);
        content.addView(name);
        row.addView(content);
        row.setOnClickListener(v -> callback().onRecipeClick(requireContext(), recipe));
        // Only rows with an image id ask the host to load a picture; the URL is the SDK's base
        // followed by the id and the "!m4" suffix.
        if (!TextUtils.isEmpty(recipe.getImageid())) {
            callback().onImageLoader(image, RecipeSearchSdk.IMAGE_URL + recipe.getImageid() + "!m4");
        }
        // e.g. with mask index 3, the fourth row of the current search gets the overlay on
        // whichever page it arrives, as long as masked is still true.
        if (masked && index == RecipeSearchSdk.getInstance().getConfig().getMaskIndex()) {
            TextView mask = text(context, "观看视频解锁", "search_mask", v -> callback().onMaskClick(v));
            // The alpha byte 0xE0 makes the tint mostly opaque, so the row's content shows only
            // faintly underneath.
            mask.setBackgroundColor(0xE0FFF3E0);
            row.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Kept so removeMask can hide it; only the latest overlay is remembered.
            maskView = mask;
        }
        resultList.addView(row);
    }

    private static <T> List<T> list(JsonObject body, String name, Type type) {
        // A missing field gives an empty list, so callers can loop over the result without a null
        // check.
        return body.has(name) ? GSON.fromJson(body.get(name), type) : new java.util.ArrayList<>();
    }

    private void showTypes() {
        // The active tab is shown in the accent color and the other in dark gray.
        tvByName.setTextColor(TYPE_TITLE.equals(type) ? 0xFFE64A19 : Color.DKGRAY);
        tvByMaterial.setTextColor(TYPE_MATERIAL.equals(type) ? 0xFFE64A19 : Color.DKGRAY);
    }

    /** Shows one panel of the body; the history panel is only hidden, never removed. */
    private void show(View panel) {
        // Exactly one of the three panels is visible after each call; passing any other view hides
        // all three.
        historyContainer.setVisibility(panel == historyContainer ? View.VISIBLE : View.GONE);
        suggestScroll.setVisibility(panel == suggestScroll ? View.VISIBLE : View.GONE);
        resultScroll.setVisibility(panel == resultScroll ? View.VISIBLE : View.GONE);
    }

    private int dp(int value) {
        // Converts dp to pixels by screen density and truncates; e.g. 56 at density 2.75 gives
        // 154.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private static LinearLayout vertical(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    /**
     * Wraps the list in a white ScrollView inside the body and returns the scroll view, because
     * visibility is switched on it rather than on the list.
     */
    private static View scroll(FrameLayout body, LinearLayout content) {
        ScrollView scroll = new ScrollView(body.getContext());
        scroll.setBackgroundColor(Color.WHITE);
        scroll.addView(content);
        body.addView(scroll);
        return scroll;
    }

    private static Button button(Context context, String label, String tag, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(label);
        button.setTag(tag);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Shared builder for rows and links: centered dark-gray text with 10dp padding, and a click
     * listener only when one is given.
     */
    private TextView text(Context context, String label, String tag, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTag(tag);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }
}
