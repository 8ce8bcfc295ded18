/*
 * Holds where an update package is downloaded from and saved, and whether an existing APK file may
 * be overwritten.
 */
package com.dalletia.app.updater.bean;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Description：升级传输信息
 */
public class UpdateTransInfo {

    public String downloadUrl;
    public String saveName;
    public String savePath;
    public File saveFile;
    public boolean isOverwriteApkFile;

    public UpdateTransInfo(@NonNull String url, String saveName, String savePath, boolean isOverwriteApkFile) {
        this.downloadUrl = url;
        this.saveName = saveName;
        this.savePath = savePath;
        // The path is joined by plain concatenation, so savePath must end with a separator: "dir/"
        // plus "app.apk" gives "dir/app.apk".
        this.saveFile = new File(savePath + saveName);
        this.isOverwriteApkFile = isOverwriteApkFile;
    }

}
