/*
 * Names the download status layout and the view ids looked up in it once inflated. The ids cover
 * app details, a status line, pause and downloading sub-layouts with their own description texts,
 * and a web view area. findViewById on a view from another layout returns null for ids that layout
 * lacks.
 */
package com.calrizo.resid;

import com.calrizo.R;

public interface DownloadStatusIds {
    int downloadStatusLayout = R.layout.calrizo_layout_download_status;
    int adIcon = R.id.calrizo_library_iv_ad_icon;
    int adTitle = R.id.calrizo_library_tv_ad_title;
    int adDesc = R.id.calrizo_library_tv_ad_desc;
    int adVersion = R.id.calrizo_library_tv_ad_version;
    int adAppDeveloper = R.id.calrizo_library_tv_ad_app_developer;
    int adAppPermissions = R.id.calrizo_library_tv_ad_app_permissions;
    int adAppAgreement = R.id.calrizo_library_tv_ad_app_agreement;
    int adStatus = R.id.calrizo_library_tv_ad_status;
    int pauseLayout = R.id.calrizo_library_rl_download_pause_layout;
    int pauseDesc = R.id.calrizo_library_tv_ad_pause_desc;
    int downloadingLayout = R.id.calrizo_library_rl_downloading_layout;
    int downloadingDesc = R.id.calrizo_library_tv_ad_downloading_desc;
    /**
     * The download progress bar id; it is separate from webviewProgress, which belongs to the web
     * view area.
     */
    int progressBar = R.id.calrizo_library_progress_bar;
    int webviewContainer = R.id.calrizo_library_ll_ad_webview_container;
    int webviewBack = R.id.calrizo_library_tv_ad_webview_back;
    int webviewInfo = R.id.calrizo_library_webview_info;
    int webviewProgress = R.id.calrizo_library_webview_progress;
}
