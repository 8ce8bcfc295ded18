/*
 * Turns a Mintegral error code string into a Chinese explanation by comparing it against a fixed
 * set of known codes one after another. Any other input, including null, is returned unchanged, so
 * the caller gets back either a description or exactly what it passed in.
 */
package cn.zalretro.adsuyi.adapter.mintegral.errors;

public class ErrorMessages {
    /**
     * 将mintegral的错误码转换为描述信息，未知错误码原样返回
     */
    public static String getErrorMessage(String error) {
        // The constant comes first in each comparison, so a null code fails every branch without a
        // NullPointerException and is returned as null at the end.
        if ("EXCEPTION_RETURN_EMPTY".equals(error)) {
            return "没有广告填充，可能导致的原因：1.您在测试期间所获取的广告均为Mintegral的正式广告，因此会受到算法智能优化的影响，若一段时间内大量加载和展示广告，可能导致一段时间后没有广告填充的现象。2.应用是上架Google Play的，但测试的网络状态是中国大陆网络。3.后台创建没有添加包名。4.后台将黑名单当做白名单，黑名单是选择你不想要投放的广告分类，请勿全选。";
        } else if ("EXCEPTION_SIGN_ERROR".equals(error)) {
            return "appID和appKey不匹配，解决方案：检查APPkey和APPID是否填写正确，APPkey可以在应用设置（APP Setting）模块顶部获取";
        } else if ("EXCEPTION_TIMEOUT".equals(error)) {
            return "请求超时";
        } else if ("EXCEPTION_UNIT_NOT_FOUND".equals(error)) {
            return "该广告位ID不存在/填写错误";
        } else if ("EXCEPTION_UNIT_ID_EMPTY".equals(error)) {
            return "广告位ID为空";
        } else if ("EXCEPTION_UNIT_NOT_FOUND_IN_APP".equals(error)) {
            return "AppID和广告位ID不匹配";
        } else if ("EXCEPTION_UNIT_ADTYPE_ERROR".equals(error)) {
            return "传入的广告位ID和对应的广告类型不符";
        } else if ("EXCEPTION_APP_ID_EMPTY".equals(error)) {
            return "AppId为空";
        } else if ("EXCEPTION_APP_NOT_FOUND".equals(error)) {
            return "AppId不存在/填写错误";
        } else if ("EXCEPTION_IV_RECALLNET_INVALIDATE".equals(error)) {
            return "请求时的网络状态不对，一般是SDK初始化还未完成就去请求导致的";
        } else if ("EXCEPTION_SERVICE_REQUEST_OS_VERSION_REQUIRED".equals(error)) {
            return "无法取得osVersion，一般是GDPR开关导致的";
        } else if ("NO_ADS_SOURCE".equals(error)) {
            return "没有可用的广告源";
        } else if ("CURRENT_UNIT_IS_LOADING".equals(error)) {
            return "当前的load请求没有结束再次点击load";
        }
        // Codes that match no branch pass through as given; for example "SOME_OTHER_CODE" comes
        // back as "SOME_OTHER_CODE".
        return error;
    }
}
