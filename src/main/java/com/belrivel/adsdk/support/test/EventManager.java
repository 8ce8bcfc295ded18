/*
 * Logs ad events as error-level lines under the tag AdEvent through one shared instance. The ad
 * type, the platform key and any JSON detail are appended after the event name, separated by
 * spaces.
 */
package com.belrivel.adsdk.support.test;

import android.app.Activity;

import com.belrivel.adsdk.support.utils.LogUtils;

/**
 * Ad load events; they are logged. The Activity may be null (after destroy).
 */
public class EventManager {
    private static final String TAG = "AdEvent";
    private static final EventManager INSTANCE = new EventManager();

    public static EventManager getInstance() {
        return INSTANCE;
    }

    public void sendAdLoadFailedEvent(Activity activity, String adType, String platform, String json) {
        // e.g. a banner failure on gdt logs "load failed banner gdt" followed by the JSON.
        LogUtils.e(TAG, "load failed " + adType + " " + platform + " " + json);
    }

    public void sendAdLoadSuccessEvent(Activity activity, String adType, String platform) {
        LogUtils.e(TAG, "load success " + adType + " " + platform);
    }

    /**
     * A generic event: the name and the platform joined by a space.
     */
    public void sendEvent(Activity activity, String eventName, String platform) {
        LogUtils.e(TAG, eventName + " " + platform);
    }
}
