package com.belrivel.recipesearch.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A recipe category whose name matches the keyword, shown above the results.
 */
public class RecipeCategory {

    @SerializedName("id")
    private int categoryId;
    @SerializedName("name")
    private String categoryName;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
