// Stand-in for the Sensors analytics SDK (com.sensorsdata.analytics.android.sdk), which no registry
// serves and whose page-status call is the maker's own: each call is logged. Only the members the
// app calls are here.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class SensorsDataAutoTrackHelper {

    private static final String TAG = "SensorsData";

    public static void trackDetailPageStatus(Context context, Map<String, String> properties, String status) {
        Log.d(TAG, status + " " + properties);
    }
}
