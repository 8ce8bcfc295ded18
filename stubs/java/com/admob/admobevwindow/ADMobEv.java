package com.admob.admobevwindow;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ADMobEv event-analytics SDK (not served): keeps nothing and sends nothing, it logs each
 * call so a run shows the events the app reports.
 */
public class ADMobEv {

    private static final String TAG = "ADMobEv";
    private static final ADMobEv INSTANCE = new ADMobEv();

    public static ADMobEv getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public void addEv(String eventId, String value) {
        Log.i(TAG, "event " + eventId + " " + value);
    }

    public void addEv(String eventId, String value, String params) {
        Log.i(TAG, "event " + eventId + " " + value + " " + params);
    }
}
