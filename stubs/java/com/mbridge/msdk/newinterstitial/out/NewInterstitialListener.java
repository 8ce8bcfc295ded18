/* Stand-in for the Mintegral ad SDK (com.mbridge.msdk): no network; see README. */
package com.mbridge.msdk.newinterstitial.out;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;

public interface NewInterstitialListener extends InterstitialVideoListener {
}
