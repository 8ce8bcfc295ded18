/* Stand-in for the Mintegral ad SDK (com.mbridge.msdk): no network; see README. */
package com.mbridge.msdk.interstitialvideo.out;

public interface InterstitialVideoListener {
    void onLoadSuccess();

    void onVideoLoadFail(String error);

    void onAdShow();

    void onAdClose();

    void onVideoAdClicked();

    void onVideoComplete();
}
