/*
 * Immutable settings for the operating SDK, built with a fluent Builder whose setters each return
 * the builder. build copies the three values into package-private final fields, and any value left
 * unset stays null.
 */
package com.dalletia.operating;

import com.dalletia.operating.adapter.CustomClickAdapter;
import com.dalletia.operating.loader.ImageLoader;

/**
 * 运营SDK配置：应用id、图片加载器、点击处理
 */
public class OperatingConfig {

    final String appId;
    final ImageLoader imageLoader;
    final CustomClickAdapter customClickAdapter;

    /**
     * Values are copied at build time, so later changes to the builder do not affect a config that
     * is already built.
     */
    private OperatingConfig(Builder builder) {
        appId = builder.appId;
        imageLoader = builder.imageLoader;
        customClickAdapter = builder.customClickAdapter;
    }

    public static class Builder {
        private String appId;
        private ImageLoader imageLoader;
        private CustomClickAdapter customClickAdapter;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder imageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder customClickAdapter(CustomClickAdapter customClickAdapter) {
            this.customClickAdapter = customClickAdapter;
            return this;
        }

        public OperatingConfig build() {
            return new OperatingConfig(this);
        }
    }
}
