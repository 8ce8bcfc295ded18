package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for Umeng's DeviceConfig (the served common jar fails Robolectric's bytecode verification): the
 * device id is the system's ANDROID_ID; a MAC address is not readable on current Android, so it is empty.
 */
public class DeviceConfig {

    public static String getDeviceIdForGeneral(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMac(Context context) {
        return "";
    }
}
