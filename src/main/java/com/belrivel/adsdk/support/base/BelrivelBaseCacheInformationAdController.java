/*
 * Base for feed-ad controllers that keep their loaded SDK objects in mAdList, so the ads can
 * outlive a single request. Age is measured from construction and judged by AdCacheManager. Load
 * failures reach the callback as one message with the code in front. There are two teardown paths:
 * destroy only drops the callback, while forceDestroy also has the subclass release its SDK
 * objects and then empties the list.
 */
package com.belrivel.adsdk.support.base;

import android.app.Activity;

import com.belrivel.adsdk.cache.AdCacheManager;
import com.belrivel.adsdk.support.callback.OnInformationAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A platform's feed-ad controller whose loaded ads (T) AdCacheManager may keep for later use.
 */
public abstract class BelrivelBaseCacheInformationAdController<T> extends BelrivelBaseAdController {
    /**
     * Set once, when the controller is built; every expiry check compares against it.
     */
    private final long createTime = System.currentTimeMillis();
    protected final List<T> mAdList = new ArrayList<>();
    protected OnInformationAdLoadCallback mCallback;

    public BelrivelBaseCacheInformationAdController(Activity activity, String posId, OnInformationAdLoadCallback callback) {
        super(activity, posId);
        mCallback = callback;
    }

    public long createTime() {
        return createTime;
    }

    public boolean isExpired() {
        return isExpired(System.currentTimeMillis());
    }

    public boolean isExpired(long currentTime) {
        return AdCacheManager.getInstance().isExpired(currentTime, createTime());
    }

    /**
     * Releases the SDK ads (T) this controller holds.
     */
    protected abstract void releaseAds();

    @Override
    public void notifyAdLoadFailed(String code, String msg) {
        if (mCallback != null) {
            // Joins the code and the message with a space, e.g. "-1" and "timeout" give "-1
            // timeout"; nothing is sent once the callback is gone.
            mCallback.onAdLoadFailed(getAdPlatform(), code + " " + msg);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Dropping the callback stops later SDK events from reaching the caller, while the ads in
        // mAdList stay alive for reuse.
        mCallback = null;
    }

    public void forceDestroy() {
        destroy();
        // Runs after destroy, so the ads are released after the callback is already cleared;
        // clearing the list last lets releaseAds still see every ad.
        releaseAds();
        mAdList.clear();
    }
}
