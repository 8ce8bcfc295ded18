/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;

/**
 * Base of every ad kind: a non-empty placement id fills at once, an empty one fails.
 */
public class ADSuyiAd {
    public static final String PLATFORM = "adsuyi";
    private Activity activity;
    private Fragment fragment;
    private boolean released;
    private boolean mute = true;

    public ADSuyiAd(Activity activity) {
        this.activity = activity;
    }

    public ADSuyiAd(Fragment fragment) {
        this.fragment = fragment;
    }

    public Activity getActivity() {
        return activity != null ? activity : fragment == null ? null : fragment.getActivity();
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * False, after telling the listener, when the ad cannot load.
     */
    protected boolean canFill(String posId, ADSuyiAdListener<?> listener) {
        if (released || listener == null) {
            return false;
        }
        if (TextUtils.isEmpty(posId)) {
            listener.onAdFailed(new ADSuyiError(-1, "广告位id为空"));
            return false;
        }
        return true;
    }
}
