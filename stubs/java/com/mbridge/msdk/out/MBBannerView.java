/* Stand-in for the Mintegral ad SDK (com.mbridge.msdk): no network; see README. */
package com.mbridge.msdk.out;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

/**
 * Banner: load() shows a placeholder and reports success and impression; an empty unit id fails.
 */
public class MBBannerView extends RelativeLayout {
    private String unitId;
    private BannerAdListener listener;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.unitId = unitId;
    }

    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(unitId)) {
            listener.onLoadFailed("EXCEPTION_UNIT_ID_EMPTY");
            return;
        }
        removeAllViews();
        addView(new MBAdView(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listener.onLoadSuccessed();
        listener.onLogImpression();
    }

    public void loadFromBid(String token) {
        load();
    }

    public void release() {
        listener = null;
        removeAllViews();
    }
}
