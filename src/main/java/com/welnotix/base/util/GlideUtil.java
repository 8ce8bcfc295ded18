/*
 * Thin wrappers over Glide; the Fragment overload ties the load to the fragment's lifecycle, and
 * the Context overload ties it to that Context.
 */
package com.welnotix.base.util;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * 图片加载；空地址时Glide显示占位（不报错）
 */
public class GlideUtil {

    public static void display(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void display(Fragment fragment, String url, ImageView imageView) {
        Glide.with(fragment).load(url).into(imageView);
    }
}
