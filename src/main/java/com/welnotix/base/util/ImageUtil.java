/*
 * Builds a full image URL from an image id and an optional style suffix.
 */
package com.welnotix.base.util;

import android.text.TextUtils;

import com.welnotix.base.config.BaseUrl;

public class ImageUtil {

    /**
     * 图片地址 = 图片基地址 + 图片id + 样式（如 "!m480"）；没有图片id时返回空字符串
     */
    public static String getBelriVelImageUrl(String imageId, String style) {
        if (TextUtils.isEmpty(imageId)) {
            return "";
        }
        // For imageId "abc" and style "!m480", the result is the base URL followed by "abc!m480";
        // a null style adds nothing.
        return BaseUrl.BASE_BELRIVEL_PIC_URL + imageId + (style == null ? "" : style);
    }
}
