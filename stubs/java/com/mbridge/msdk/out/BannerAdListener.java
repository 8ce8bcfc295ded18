/* Stand-in for the Mintegral ad SDK (com.mbridge.msdk): no network; see README. */
package com.mbridge.msdk.out;

public interface BannerAdListener {
    void onLoadSuccessed();

    void onLoadFailed(String error);

    void onLogImpression();

    void onClick();

    void onCloseBanner();
}
