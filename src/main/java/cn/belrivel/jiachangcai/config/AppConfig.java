/*
 * Holds the URLs of the policy pages and builds versions of them with a query string carrying the
 * app's package name and a fixed "vivo" channel. The two builders need a Context only to read the
 * package name. The user-info list URL is returned as-is.
 */
package cn.belrivel.jiachangcai.config;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

public class AppConfig {

    public static final String PRIVACY_PROTOCOL_URL = "https://docs.example/html/uniform-privacy.html";

    public static final String USER_INFO_LIST_URL = "https://docs.example/html/mc%E4%B8%AA%E4%BA%BA%E4%BF%A1%E6%81%AF%E6%94%B6%E9%9B%86%E6%B8%85%E5%8D%95.html";
    public static final String USER_PRIVACY_URL = "https://app.example/html/%E5%81%9A%E8%8F%9C%E5%A4%A7%E5%85%A8%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html";

    public static final String THIRD_PART_SDK_LIST_URL = "https://app.example/html/third-party-SDK-service.html";

    public static String getThirdPartSdkListUrl(@NonNull Context context) {
        Log.d("TTTTTAG", "getThirdPartSdkListUrl channelByXML : " + "vivo");
        // For package name p, this returns the base URL followed by "?package=p&channel=vivo".
        return THIRD_PART_SDK_LIST_URL + "?package=" + context.getPackageName() + "&channel=vivo";
    }

    public static String getPrivacyProtocolUrl(@NonNull Context context) {
        Log.d("TTTTTAG", "getThirdPartSdkListUrl channelByXML : " + "vivo");
        return PRIVACY_PROTOCOL_URL + "?package=" + context.getPackageName() + "&channel=vivo";
    }

    /**
     * The URL is returned without any package or channel parameters.
     */
    public static String getUserInfoListUrl() {
        return USER_INFO_LIST_URL;
    }
}
