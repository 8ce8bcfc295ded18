/*
 * Keeps a cache of feed ad controllers, ordered by creation time, in a lazily created singleton.
 * After a one-time init it tracks the host and front Activity through lifecycle callbacks and
 * starts a CountDownTimer that periodically destroys expired entries. cache adds a controller,
 * force-destroying the oldest entries once capacity is reached. getFirst removes and returns the
 * oldest live match for a platform and index. The list is sorted by createTime ascending with the
 * oldest at index 0, and both eviction and the expiry sweep depend on that order. Before init,
 * cache and destroy do nothing, isExpired returns true and getCacheCount returns 0.
 */
package com.belrivel.adsdk.cache;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrivel.adsdk.support.base.BelrivelBaseCacheInformationAdController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AdCacheManager {

    private static final String TAG = AdCacheManager.class.getSimpleName();

    private static AdCacheManager instance;

    private List<BelrivelBaseCacheInformationAdController<?>> informationAdControllerList;
    private Application application;
    private long clearIntervalTime, clearSurvivalTime;
    private int capacity;
    private boolean isInit = false;
    private boolean isRegularlyClearCaching;
    private CountDownTimer regularlyClearTimer;
    private Class<? extends Activity> hostCls;
    private WeakReference<Activity> refHostActivity;
    private WeakReference<Activity> refFrontActivity;

    private AdCacheManager() {

    }

    /**
     * The instance is created on the first call, and the lock is taken only while instance is
     * still null.
     */
    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * This method is reached through AdCacheAction.Build.init. A second call is ignored, and
     * destroy does not reset isInit, so the first configuration stays in effect.
     */
    void init(long clearSurvivalTime, final long clearIntervalTime, int capacity, Class<? extends Activity> hostCls, Application application) {
        if (isInit) return;
        isInit = true;
        this.clearSurvivalTime = clearSurvivalTime;
        this.clearIntervalTime = clearIntervalTime;
        this.capacity = capacity;
        this.hostCls = hostCls;
        this.application = application;
        // The initial size is only a hint, because cache evicts entries before each add to keep
        // the size at or below capacity.
        informationAdControllerList = new ArrayList<>(this.capacity);

        registerLifecycle();

        start();
    }

    private void registerLifecycle() {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Matches the exact class, not subclasses, and records one such instance at a
                // time; it is dropped when destroyed, so a recreated host is recorded. A weak
                // reference avoids keeping the activity alive.
                if (activity.getClass() == hostCls && refHostActivity == null) {
                    refHostActivity = new WeakReference<>(activity);
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Each started activity replaces the front reference, so the most recently started
                // one wins.
                refFrontActivity = new WeakReference<Activity>(activity);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // The reference is cleared only if the stopped activity is still the front one.
                // When A opens B, B starts before A stops, so this check keeps B as the front
                // activity.
                if (refFrontActivity != null && refFrontActivity.get() == activity) {
                    refFrontActivity.clear();
                    refFrontActivity = null;
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (refHostActivity != null && refHostActivity.get() == activity) {
                    refHostActivity = null;
                }
            }
        });
    }

    private void start() {
        // The timer lasts Integer.MAX_VALUE milliseconds, about 24.8 days, and ticks every
        // clearIntervalTime until then. onFinish does nothing and does not restart it.
        regularlyClearTimer = new CountDownTimer(Integer.MAX_VALUE, clearIntervalTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                destroyExpiredCache();
                Log.e(TAG, "当前广告控制器缓存数量为" + informationAdControllerList.size());
            }

            @Override
            public void onFinish() {

            }
        };
        regularlyClearTimer.start();
    }

    /**
     * Before init, every timestamp counts as expired. With the default of 15 minutes, an entry
     * created 900000 ms ago is not expired, because the test is strictly greater, but one created
     * 900001 ms ago is.
     */
    public boolean isExpired(long currentTime, long createTime) {
        if (!isInit) return true;
        return currentTime - createTime > clearSurvivalTime;
    }


    private Comparator<BelrivelBaseCacheInformationAdController<?>> comparator = new Comparator<BelrivelBaseCacheInformationAdController<?>>() {
        @Override
        public int compare(BelrivelBaseCacheInformationAdController<?> o1, BelrivelBaseCacheInformationAdController<?> o2) {
            // Sorts by createTime ascending, so the oldest controller ends up at index 0.
            return (int) (o1.createTime() - o2.createTime());
        }
    };

    /**
     * 排序
     */
    private void sortCache() {
        Collections.sort(informationAdControllerList, comparator);
    }

    /**
     * 缓存广告控制器
     */
    public synchronized void cache(BelrivelBaseCacheInformationAdController<?> informationAdController) {
        // This method and the sweep both lock the manager. The flag can therefore only be true
        // here for a call made from inside the sweep itself, for example from a controller's
        // destroy.
        if (!isInit) return;
        if (isRegularlyClearCaching) return;
        if (informationAdControllerList.contains(informationAdController)) return;
        //判断容量是否超出
        int exceedCount = informationAdControllerList.size() - capacity;
        if (exceedCount >= 0) {
            for (int i = 0; i <= exceedCount; i++) {
                forceDestroyAdCache(0);
            }
        }
        //缓存
        cacheAd(informationAdController);
    }

    private synchronized void cacheAd(BelrivelBaseCacheInformationAdController<?> informationAdController) {
        informationAdControllerList.add(informationAdController);
        // Sorting after every add keeps index 0 the oldest, even when a controller with an earlier
        // createTime is added late.
        sortCache();
    }

    /**
     * Returns the oldest unexpired controller of the given platform and index. It is removed from
     * the cache, so the caller now owns it. Expired matches met on the way are destroyed and
     * dropped.
     */
    public synchronized BelrivelBaseCacheInformationAdController<?> getFirst(String platform, int index) {
        if (!isInit) return null;
        if (isRegularlyClearCaching) return null;
        if (informationAdControllerList.size() > 0) {
            Iterator<BelrivelBaseCacheInformationAdController<?>> iterator = informationAdControllerList.iterator();
            while (iterator.hasNext()) {
                BelrivelBaseCacheInformationAdController<?> controller = iterator.next();
                if (controller.getAdPlatform().equals(platform) && controller.getIndex() == index) {
                    if (controller.isExpired()) {
                        destroyAdCache(controller);
                        iterator.remove();
                        continue;
                    } else {
                        iterator.remove();
                        return controller;
                    }
                }
            }
        }
        return null;
    }

    private synchronized void destroyExpiredCache() {
        // One timestamp is used for the whole sweep, so all entries are judged against the same
        // moment.
        long currentTime = System.currentTimeMillis();
        isRegularlyClearCaching = true;
        int size = informationAdControllerList.size();
        // 列表按创建时间升序，找到最新的过期项后将它及之前的全部销毁
        for (int i = size - 1; i >= 0; i--) {
            BelrivelBaseCacheInformationAdController<?> informationAdController = informationAdControllerList.get(i);
            if (informationAdController.isExpired(currentTime)) {
                // Example: with 5 entries where the newest expired one is at index 2, index 0 is
                // removed and destroyed 3 times, which takes out entries 0, 1 and 2.
                for (int j = 0; j <= i; j++) {
                    destroyAdCache(0);
                }
                break;
            }
        }
        isRegularlyClearCaching = false;
    }


    /**
     * Stops the timer and destroys every cached controller with destroy rather than forceDestroy.
     * isInit stays true and the timer is not restarted, so cache still accepts controllers
     * afterwards, but no sweep runs.
     */
    public void destroy() {
        if (!isInit) return;
        regularlyClearTimer.cancel();
        Iterator<BelrivelBaseCacheInformationAdController<?>> iterator = informationAdControllerList.iterator();
        while (iterator.hasNext()) {
            BelrivelBaseCacheInformationAdController<?> next = iterator.next();
            destroyAdCache(next);
            iterator.remove();
        }
    }

    /**
     * 移除广告控制器缓存
     *
     * @param index 索引
     */
    private synchronized BelrivelBaseCacheInformationAdController<?> removeAdCache(int index) {
        // An out-of-range index yields null, and both destroy helpers ignore null.
        BelrivelBaseCacheInformationAdController<?> cacheAd = null;
        if (index < informationAdControllerList.size()) {
            cacheAd = informationAdControllerList.remove(index);
        }
        return cacheAd;
    }

    private synchronized void destroyAdCache(int index) {
        destroyAdCache(removeAdCache(index));
    }

    /**
     * Exceptions from destroy are printed and swallowed, so one failing controller does not stop
     * an eviction loop or a sweep. forceDestroyAdCache below does the same with forceDestroy.
     */
    private void destroyAdCache(BelrivelBaseCacheInformationAdController<?> adController) {
        if (adController != null) {
            try {
                adController.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private synchronized void forceDestroyAdCache(int index) {
        forceDestroyAdCache(removeAdCache(index));
    }

    private synchronized void forceDestroyAdCache(BelrivelBaseCacheInformationAdController<?> adController) {
        if (adController != null) {
            try {
                adController.forceDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public int getCacheCount() {
        if (!isInit) return 0;
        return informationAdControllerList != null ? informationAdControllerList.size() : 0;
    }

    /**
     * Returns null before a host-class instance is created, after it is destroyed, or once the
     * weak reference is cleared.
     */
    public Activity getHostActivity() {
        return refHostActivity != null ? refHostActivity.get() : null;
    }

    /**
     * Returns null when no started activity is current, for example after the front activity
     * stops.
     */
    public Activity getFrontActivity() {
        return refFrontActivity != null ? refFrontActivity.get() : null;
    }


    public Application getApplication() {
        return application;
    }
}
