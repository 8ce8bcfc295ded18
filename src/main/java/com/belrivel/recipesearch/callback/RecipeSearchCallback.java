package com.belrivel.recipesearch.callback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.belrivel.recipesearch.config.TrackConfig;
import com.belrivel.recipesearch.entity.Course;
import com.belrivel.recipesearch.entity.Recipe;
import com.belrivel.recipesearch.entity.RecipeCategory;

/**
 * App-side callbacks of the search SDK: request identity, what happens on each search and tap, image
 * loading, tracking, and the history panel shown while no result is on screen.
 */
public interface RecipeSearchCallback {

    String getAuth(Context context);

    String getUserId(Context context);

    String getMachineId(Context context);

    String getAppId();

    void onStartSearch(Context context, String keyword);

    void onRecipeCategoryClick(Context context, RecipeCategory recipeCategory);

    void onRecipeClick(Context context, Recipe recipe);

    void onImageLoader(ImageView imageView, String imageUrl);

    void onTrack(Context context, TrackConfig trackConfig, String moreValue);

    Fragment getSearchHistoryFragment();

    void onMaskClick(View view);

    void onCourseClick(Context context, Course course);
}
