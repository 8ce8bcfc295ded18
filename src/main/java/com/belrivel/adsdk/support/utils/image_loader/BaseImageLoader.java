package com.belrivel.adsdk.support.utils.image_loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * Image loading supplied by the app; one variant takes a Context and the other a Fragment.
 */
public interface BaseImageLoader {
    void load(Context context, String url, ImageView imageView);

    void load(Fragment fragment, String url, ImageView imageView);
}
