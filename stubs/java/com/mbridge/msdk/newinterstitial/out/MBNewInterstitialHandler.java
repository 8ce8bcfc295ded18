/* Stand-in for the Mintegral ad SDK (com.mbridge.msdk): no network; see README. */
package com.mbridge.msdk.newinterstitial.out;

import android.app.Activity;

import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;

public class MBNewInterstitialHandler extends MBInterstitialVideoHandler {
    public MBNewInterstitialHandler(Activity activity, String placementId, String unitId) {
        super(activity, placementId, unitId);
    }
}
