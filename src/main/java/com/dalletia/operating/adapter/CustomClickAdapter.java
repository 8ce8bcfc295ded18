/*
 * Callback that the host app supplies to handle a click on a URL.
 */
package com.dalletia.operating.adapter;

import android.content.Context;

/**
 * 运营位点击处理，由接入方把链接转到自己的页面
 */
public interface CustomClickAdapter {
    void onClick(Context context, String url);
}
