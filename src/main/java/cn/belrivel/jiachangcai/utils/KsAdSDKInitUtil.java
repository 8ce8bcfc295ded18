package cn.belrivel.jiachangcai.utils;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

public final class KsAdSDKInitUtil {

    public static final long KS_SDK_POS_ID = 0L;
    public static final String KS_SDK_APP_ID = "KS_APP_ID_PLACEHOLDER";

    public static void initSDK(Context application) {
        // appName is set to the package name rather than a display label.
        KsAdSDK.init(application, new SdkConfig.Builder()
                .appId(
                        KS_SDK_APP_ID
                )
                .appName(application.getPackageName())
                .showNotification(true) // 是否展示下载通知栏
                .debug(false)
                .build()
        );
    }

}
