/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;

/**
 * Feed ads; fills with template (express) ads, exposed when rendered.
 */
public class ADSuyiNativeAd extends ADSuyiAd {
    private ADSuyiNativeAdListener listener;
    private ADSuyiExtraParams localExtraParams;

    public ADSuyiNativeAd(Activity activity) {
        super(activity);
    }

    public ADSuyiExtraParams getLocalExtraParams() {
        return localExtraParams;
    }

    public void setLocalExtraParams(ADSuyiExtraParams localExtraParams) {
        this.localExtraParams = localExtraParams;
    }

    public void setListener(ADSuyiNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String posId, int count) {
        if (isReleased() || listener == null) {
            return;
        }
        if (TextUtils.isEmpty(posId)) {
            listener.onAdFailed(new ADSuyiError(-1, "广告位id为空"));
            return;
        }
        List<ADSuyiNativeAdInfo> list = new ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) {
            ADSuyiNativeExpressAdInfo info = new ADSuyiNativeExpressAdInfo(PLATFORM);
            info.onExpose = () -> listener.onAdExpose(info);
            info.onClick = () -> listener.onAdClick(info);
            info.onClose = () -> listener.onAdClose(info);
            list.add(info);
        }
        listener.onAdReceive(list);
    }

    public void loadAd(String posId) {
        loadAd(posId, 1);
    }
}
