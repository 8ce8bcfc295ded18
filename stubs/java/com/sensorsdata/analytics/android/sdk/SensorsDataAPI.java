package com.sensorsdata.analytics.android.sdk;

import android.app.Application;
import android.util.Log;

/** Stand-in for the Sensors analytics SDK's entry (not served): nothing is sent, the start is logged. */
public class SensorsDataAPI {

    public static void init(Application application) {
        Log.i("SensorsData", "init " + application.getPackageName());
    }
}
