/*
 * Names the normal web activity layout and its web view, progress bar, title and back layout ids.
 * progressBar here differs from the download progress bar id.
 */
package com.calrizo.resid;

import com.calrizo.R;

public interface WebViewIds {
    int normalWebLayout = R.layout.calrizo_activity_normal_web;
    int webView = R.id.calrizo_webView;
    int progressBar = R.id.calrizo_library_pb_progress;
    int titleText = R.id.calrizo_library_title;
    int backLayout = R.id.calrizo_library_backlayout;
}
