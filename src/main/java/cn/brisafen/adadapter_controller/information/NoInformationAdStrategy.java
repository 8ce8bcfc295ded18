/*
 * A strategy that loads nothing: every method is empty except loadAd, which reports a failure with
 * an empty message at once when a callback is set.
 */
package cn.brisafen.adadapter_controller.information;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

@SuppressWarnings("unused")
public class NoInformationAdStrategy<T extends AdTypeBean> extends BaseInformationAdStrategy<T> {

    public NoInformationAdStrategy(@NonNull Activity activity, Class<? extends T> itemClass) {
        // Index 0 and no container, since this strategy never loads or renders anything.
        super(activity, itemClass, 0, null);
    }

    @Override
    protected void init() {
    }

    @Override
    public void loadAd() {
        if (mAdLoadResultCallback != null) {
            mAdLoadResultCallback.onAdLoadFailed("");
        }
    }

    @Override
    public void clearAd() {
    }

    @Override
    public void setInformationAdCustomStyle(InformationAdCustomStyle informationAdCustomStyle) {
    }

    @Override
    public void setShowClose(boolean show) {

    }

    @Override
    public void renderAdView(ViewGroup placeHolder, View ad) {

    }
}
