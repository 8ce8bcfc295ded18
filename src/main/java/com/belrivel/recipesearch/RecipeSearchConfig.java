/*
 * Immutable search settings built with a Builder: the result row that gets the unlock mask, and
 * the host's callback.
 */
package com.belrivel.recipesearch;

import com.belrivel.recipesearch.callback.RecipeSearchCallback;

/**
 * 搜索SDK的配置：第几行结果加遮罩（从0数），以及App提供的回调
 */
public class RecipeSearchConfig {

    /**
     * A zero-based position counted across all loaded results; the default -1 matches no row, so
     * no mask appears unless it is set.
     */
    private final int maskIndex;
    /**
     * Stays null if the Builder never set it.
     */
    private final RecipeSearchCallback recipeSearchCallback;

    private RecipeSearchConfig(Builder builder) {
        maskIndex = builder.maskIndex;
        recipeSearchCallback = builder.recipeSearchCallback;
    }

    public int getMaskIndex() {
        return maskIndex;
    }

    public RecipeSearchCallback getRecipeSearchCallback() {
        return recipeSearchCallback;
    }

    public static class Builder {
        private int maskIndex = -1;
        private RecipeSearchCallback recipeSearchCallback;

        public Builder setMaskIndex(int maskIndex) {
            this.maskIndex = maskIndex;
            return this;
        }

        public Builder setRecipeSearchCallback(RecipeSearchCallback recipeSearchCallback) {
            this.recipeSearchCallback = recipeSearchCallback;
            return this;
        }

        /**
         * No checks are made; a negative or too-large index simply never matches any row.
         */
        public RecipeSearchConfig build() {
            return new RecipeSearchConfig(this);
        }
    }
}
