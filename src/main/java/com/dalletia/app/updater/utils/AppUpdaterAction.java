/*
 * Starts the update check. It stores the application context, optionally points requests at a
 * server named by a system property, then initialises the HTTP client and runs
 * AppUpdaterManager.checkUpdate when the client delivers its Retrofit instance.
 */
package com.dalletia.app.updater.utils;

import android.app.Application;
import android.text.TextUtils;

import com.dalletia.app.updater.http.HttpClient;
import com.dalletia.app.updater.internal.entity.AppUpgradeSpec;
import com.dalletia.app.updater.internal.entity.BaseConfig;
import com.dalletia.app.updater.utils.base.ContextKeep;

/**
 * 应用升级入口：初始化请求客户端，客户端就绪后检查更新
 */
public class AppUpdaterAction {

    public static AppUpdaterAction create() {
        return new AppUpdaterAction();
    }

    public void init(Application application) {
        // This must come first, because AppUpdaterManager reads ContextKeep when it decides
        // whether to open the upgrade screen.
        ContextKeep.init(application);
        // recipe.server（README）把请求指向本机的服务器
        String server = System.getProperty("recipe.server");
        if (!TextUtils.isEmpty(server)) {
            AppUpgradeSpec.getInstance().baseConfig = new BaseConfig.Builder()
                    .baseUrl(server.endsWith("/") ? server : server + "/").build();
        }
        HttpClient.getInstance().init(application)
                .observerRetrofit(retrofit -> AppUpdaterManager.getInstance().checkUpdate(retrofit));
    }
}
