/*
 * Configures and queries the shared AdCacheManager. Build collects the cache capacity, the age
 * after which cached controllers expire and the sweep interval, and clamps each one to its limits.
 * init then hands these values to the manager along with the host Activity class and the
 * Application; only the first init reaching the manager takes effect. The static helpers read the
 * activities that the manager tracks through lifecycle callbacks.
 */
package com.belrivel.adsdk.cache;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;

public class AdCacheAction {

    /**
     * All times are in milliseconds. Survival time is at least one minute, with a default of 15
     * minutes. The sweep interval is at least 30 seconds, with a default of 60 seconds.
     */
    private static final long MIN_CLEAR_SURVIVAL_TIME = 1 * 60 * 1000;
    private static final long DEFAULT_CLEAR_SURVIVAL_TIME = 15 * 60 * 1000;
    private static final long MIN_CLEAR_INTERVAL_TIME = 30 * 1000;
    private static final long DEFAULT_CLEAR_INTERVAL_TIME = 60 * 1000;
    private static final int MIN_CAPACITY = 1;
    private static final int MAX_CAPACITY = 50;
    private static final int DEFAULT_CAPACITY = 25;


    public static class Build {

        private long clearSurvivalTime = DEFAULT_CLEAR_SURVIVAL_TIME;
        private long clearIntervalTime = DEFAULT_CLEAR_INTERVAL_TIME;
        private int capacity = DEFAULT_CAPACITY;
        private final Class<? extends Activity> hostCls;

        public Build(Class<? extends Activity> hostCls) {
            this.hostCls = hostCls;
        }

        public Build capacity(int capacity) {
            this.capacity = checkCapacity(capacity);
            return this;
        }

        public Build clearSurvivalTime(int millis) {
            this.clearSurvivalTime = checkClearSurvivalTime(millis);
            return this;
        }

        public Build clearIntervalTime(int millis) {
            this.clearIntervalTime = checkClearIntervalTime(millis);
            return this;
        }

        public void init(Application application) {
            AdCacheManager.getInstance().init(this.clearSurvivalTime, this.clearIntervalTime, this.capacity, hostCls, application);
        }

        private long checkClearSurvivalTime(long clearSurvivalTime) {
            // This sets only a lower bound: 20000 becomes 60000, and larger values pass through
            // unchanged. The interval check works the same way with 30000.
            return Math.max(MIN_CLEAR_SURVIVAL_TIME, clearSurvivalTime);
        }

        private long checkClearIntervalTime(long clearIntervalTime) {
            return Math.max(MIN_CLEAR_INTERVAL_TIME, clearIntervalTime);
        }

        private int checkCapacity(int capacity) {
            // Clamps to the range 1 to 50: 0 becomes 1, 80 becomes 50, and 10 stays 10.
            return Math.min(Math.max(capacity, MIN_CAPACITY), MAX_CAPACITY);
        }
    }

    /**
     * 获取生命周期所属Activity
     */
    @NonNull
    public static Activity getLifecycleActivity(@NonNull Activity baseActivity) {
        // Falls back to baseActivity when no instance of the host class is recorded or when the
        // weak reference has been cleared.
        Activity hostActivity = AdCacheManager.getInstance().getHostActivity();
        if (hostActivity != null) {
            return hostActivity;
        } else {
            return baseActivity;
        }
    }

    /**
     * 默认information ad的context
     */
    public static Context getDefaultImageLoadContext() {
        // Prefers the activity that is currently started and falls back to the Application. Before
        // init both are unset, so the result is null.
        ContextWrapper context = AdCacheManager.getInstance().getFrontActivity();
        if (context == null) context = AdCacheManager.getInstance().getApplication();
        return context;
    }
}
