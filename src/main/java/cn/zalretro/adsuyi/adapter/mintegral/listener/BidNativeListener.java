package cn.zalretro.adsuyi.adapter.mintegral.listener;

import com.mbridge.msdk.out.MBBidNativeHandler;

import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;

/**
 * The same events for native ads loaded by bid token.
 */
public class BidNativeListener extends NativeListener {
    public BidNativeListener(boolean mute, MBBidNativeHandler handler, String posId, ADSuyiNativeAdListener listener) {
        super(mute, handler, posId, listener);
    }
}
