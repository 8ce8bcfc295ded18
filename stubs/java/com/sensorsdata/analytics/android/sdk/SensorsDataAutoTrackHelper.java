package com.sensorsdata.analytics.android.sdk;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

/**
 * Stand-in for the Sensors analytics SDK's track helper (not served; the app also calls methods the real SDK
 * lacks): sends nothing, logs each tracked click and page state so a run shows them.
 */
public class SensorsDataAutoTrackHelper {

    private static final String TAG = "SensorsData";

    public static void trackViewOnClick(View view) {
        trackViewOnClick(view, null);
    }

    public static void trackViewOnClick(View view, String element) {
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        Log.i(TAG, "click " + (element != null ? element + " " : "") + (text != null ? text : view));
    }

    public static void trackDetailPageStatus(Activity activity, Map<String, String> properties, String status) {
        Log.i(TAG, status + " " + activity.getClass().getSimpleName() + " " + properties);
    }
}
