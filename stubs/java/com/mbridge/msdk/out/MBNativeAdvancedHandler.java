/* Stand-in for the Mintegral ad SDK (com.mbridge.msdk): no network; see README. */
package com.mbridge.msdk.out;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Template native ad rendered into getAdViewGroup(); load() fills it or fails for an empty unit id.
 */
public class MBNativeAdvancedHandler {
    private final String unitId;
    private final FrameLayout adViewGroup;
    private NativeAdvancedAdListener listener;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        this.unitId = unitId;
        adViewGroup = new FrameLayout(activity);
    }

    public void setCloseButtonState(MBMultiStateEnum state) {
    }

    public void setPlayMuteState(int state) {
    }

    public void autoLoopPlay(int mode) {
    }

    public void setNativeViewSize(int width, int height) {
        adViewGroup.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public ViewGroup getAdViewGroup() {
        return adViewGroup;
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back at once, before returning, with a local placeholder, and never fires
     * onLogImpression, onClick or onClose; the real SDK fetches its ad over the network.
     */
    public void load() {
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(unitId)) {
            listener.onLoadFailed("EXCEPTION_UNIT_ID_EMPTY");
            return;
        }
        adViewGroup.removeAllViews();
        adViewGroup.addView(new MBAdView(adViewGroup.getContext()));
        listener.onLoadSuccessed();
    }

    public void loadByToken(String token) {
        load();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void release() {
        listener = null;
        adViewGroup.removeAllViews();
    }
}
