/*
 * Single shared holder of the BaseImageLoader the app supplies. load forwards only the Context
 * form and does nothing until a loader has been set.
 */
package com.belrivel.adsdk.support.utils.image_loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image loader the app sets; ad views load their pictures through it.
 */
public class BelrivelImageLoaderManager {
    private static final BelrivelImageLoaderManager INSTANCE = new BelrivelImageLoaderManager();
    /**
     * Stays null until setImageLoader is called; setting it again replaces the previous loader.
     */
    private BaseImageLoader mImageLoader;

    public static BelrivelImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(BaseImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public void load(Context context, String url, ImageView imageView) {
        // With no loader or a null url the request is skipped, and the ImageView is left as it
        // was.
        if (mImageLoader != null && url != null) {
            mImageLoader.load(context, url, imageView);
        }
    }
}
