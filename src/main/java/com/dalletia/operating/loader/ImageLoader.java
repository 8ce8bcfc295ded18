/*
 * Hook supplied by the host app that loads the image at a URL into an ImageView.
 */
package com.dalletia.operating.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 运营位图片加载器，由接入方提供
 */
public interface ImageLoader {
    void loadImage(Context context, String url, ImageView imageView);
}
