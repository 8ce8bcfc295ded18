package cn.zalretro.adsuyi.adapter.mintegral.listener;

import com.mbridge.msdk.newinterstitial.out.MBBidInterstitialVideoHandler;

import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;

/**
 * The same events for an interstitial loaded by bid token.
 */
public class BidInterstitialVideoListener extends NewInterstitialVideoListener {
    public BidInterstitialVideoListener(MBBidInterstitialVideoHandler handler, String posId, ADSuyiInterstitialAdListener listener) {
        super(handler, posId, listener);
    }
}
