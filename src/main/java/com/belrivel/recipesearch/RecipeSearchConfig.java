package com.belrivel.recipesearch;

import com.belrivel.recipesearch.callback.ReshCallback;

/**
 * 搜索SDK的配置：第几行结果加遮罩（从0数），以及App提供的回调
 */
public class RecipeSearchConfig {

    private final int maskIndex;
    private final ReshCallback reshCallback;

    private RecipeSearchConfig(Builder builder) {
        maskIndex = builder.maskIndex;
        reshCallback = builder.reshCallback;
    }

    public int getMaskIndex() {
        return maskIndex;
    }

    public ReshCallback getReshCallback() {
        return reshCallback;
    }

    public static class Builder {
        private int maskIndex = -1;
        private ReshCallback reshCallback;

        public Builder setMaskIndex(int maskIndex) {
            this.maskIndex = maskIndex;
            return this;
        }

        public Builder setReshCallBack(ReshCallback reshCallback) {
            this.reshCallback = reshCallback;
            return this;
        }

        public RecipeSearchConfig build() {
            return new RecipeSearchConfig(this);
        }
    }
}
