/*
 * Common base for feed ads. Subclasses supply the view, the platform key and the teardown. This
 * class places the view into a host container, records whether it was shown, judges expiry by age
 * through AdCacheManager and makes sure onDestroy runs at most once.
 */
package com.belrivel.adsdk.support.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belrivel.adsdk.cache.AdCacheManager;

/**
 * Base of the feed ads of every platform: render into a container, close, destroy once.
 */
public abstract class EcokInformationAd implements IEcokInformationAd {
    /**
     * Age is counted from when this wrapper is created, not from when the SDK loaded the ad.
     */
    private final long createTime = System.currentTimeMillis();
    private boolean hasRender;
    private boolean isDestroy;

    @Override
    public abstract View getAdView();

    public abstract void onDestroy();

    @Override
    public abstract void render();

    @NonNull
    @Override
    public abstract String getAdPlatform();

    @Override
    public void render(ViewGroup container) {
        View adView = getAdView();
        if (container == null || adView == null) {
            return;
        }
        // A view still attached elsewhere must leave its old parent first, because addView rejects
        // a child that already has a parent.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Afterwards the container holds only this ad.
        container.removeAllViews();
        container.addView(adView);
        // The flag is set only when both the container and the view were present; the early return
        // leaves it unchanged.
        hasRender();
    }

    @Override
    public void close() {
    }

    @Override
    public boolean isExpired() {
        return AdCacheManager.getInstance().isExpired(System.currentTimeMillis(), createTime);
    }

    @Override
    public void destroy() {
        // Repeated calls do nothing; the flag is set before onDestroy, so a call made again from
        // inside onDestroy also returns.
        if (isDestroy) {
            return;
        }
        isDestroy = true;
        onDestroy();
    }

    @Override
    public boolean isHasRender() {
        return hasRender;
    }

    @Override
    public void hasRender() {
        hasRender = true;
    }

    @Override
    public long createTime() {
        return createTime;
    }
}
