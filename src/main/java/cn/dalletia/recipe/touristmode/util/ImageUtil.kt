/*
 * Builds image URLs by concatenating a fixed base, the image id and a style suffix.
 */
package cn.dalletia.recipe.touristmode.util

import android.text.TextUtils

object ImageUtil {

    private const val BASE_BELRIVEL_PIC_URL = "http://pic.imagehost.example/web/"

    /**
     * 图片地址 = 图片基地址 + 图片id + 样式（如 "!m480"）；没有图片id时返回空字符串
     */
    @JvmStatic
    fun getBelriVelImageUrl(imageId: String?, style: String): String {
        // A null or empty id gives "" rather than a bare base URL.
        if (TextUtils.isEmpty(imageId)) {
            return ""
        }
        return BASE_BELRIVEL_PIC_URL + imageId + style
    }
}
