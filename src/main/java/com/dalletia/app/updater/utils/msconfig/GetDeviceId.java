/*
 * Reads the device's ANDROID_ID from secure settings through the given context. It returns an
 * empty string instead of null when no value is present.
 */
package com.dalletia.app.updater.utils.msconfig;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识（请求参数 machine）
 */
public class GetDeviceId {

    private final Context context;

    public GetDeviceId(Context context) {
        this.context = context;
    }

    public String getId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}
