/*
 * Singleton that runs tasks either on a cached thread pool, which reuses idle threads and creates
 * new ones on demand, or on the main looper. Each runOnUiThread call creates a fresh Handler for
 * its post.
 */
package com.dalletia.app.updater.utils.msconfig;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {

    private static final ThreadManager INSTANCE = new ThreadManager();

    private final ExecutorService workExecutor = Executors.newCachedThreadPool();

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public void runOnWorkThread(Runnable runnable) {
        workExecutor.execute(runnable);
    }

    public void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
