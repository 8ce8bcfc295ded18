/*
 * Builds the cache folder and the file name for a downloaded APK from the Context and the update
 * bean. The Builder holds no settings, so every instance it builds gives the same results.
 */
package com.dalletia.app.updater.internal.entity;

import android.content.Context;

import com.dalletia.app.updater.http.bean.AppUpdaterBean;

/**
 * Description：安装包下载配置（保存目录与文件名）
 */
public class DownloadConfig {

    private DownloadConfig(Builder builder) {
    }

    /**
     * 保存目录，对应 res/xml/app_updater_file_paths.xml 中的 cache-path
     */
    public String getSavePath(Context context) {
        return context.getCacheDir().getPath() + "/app_updater/";
    }

    public String getSaveName(Context context, AppUpdaterBean bean) {
        // A package com.x with server version 2.1.0 gives com.x_2.1.0.apk, so each version gets
        // its own file.
        return context.getPackageName() + "_" + bean.getVersionNumber() + ".apk";
    }

    public static final class Builder {

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
