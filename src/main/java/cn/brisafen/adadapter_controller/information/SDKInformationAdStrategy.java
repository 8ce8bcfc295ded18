/*
 * Adapts the SDK InformationController to the base strategy. Each loaded SDK ad is stored in a map
 * keyed by its view, rendered into the container when one is still held, and wrapped in a new
 * instance of the caller's item class before it reaches the result callback. The map lets
 * renderAdView and close handling find the SDK ad from a View alone. clearAd empties the map and
 * destroys the controller; destroy also detaches the controller's listener and nulls the
 * controller.
 */
package cn.brisafen.adadapter_controller.information;

import android.app.Activity;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrivel.adsdk.controller.information.InformationController;
import com.belrivel.adsdk.support.base.IEcokInformationAd;
import com.belrivel.adsdk.support.callback.OnInformationAdLoadCallback;

import java.lang.reflect.Constructor;

@SuppressWarnings("unused")
public final class SDKInformationAdStrategy<T extends AdTypeBean> extends BaseInformationAdStrategy<T> {

    /**
     * Entries are added on load success and removed on close; renderAdView does nothing for a view
     * that is not in the map.
     */
    private ArrayMap<View, IEcokInformationAd> mInformationAdsMap;
    private InformationController mInformationController;
    private InformationAdCustomStyle mInformationAdCustomStyle;
    @Nullable
    private TtTemplateAdConfig templateAdConfig;

    public SDKInformationAdStrategy(@NonNull Activity activity, Class<? extends T> itemClass) {
        this(activity, itemClass, 0, null);
    }

    public SDKInformationAdStrategy(@NonNull Activity activity, Class<? extends T> itemClass, int adIndex,
                                    @Nullable TtTemplateAdConfig templateAdConfig) {
        this(activity, itemClass, adIndex, templateAdConfig, null);
    }

    public SDKInformationAdStrategy(@NonNull Activity activity, Class<? extends T> itemClass, int adIndex,
                                    @Nullable TtTemplateAdConfig templateAdConfig, ViewGroup adContainer) {
        super(activity, itemClass, adIndex, adContainer);
        this.templateAdConfig = templateAdConfig;
        this.mInformationAdsMap = new ArrayMap<>();
        // init runs after super has set mActivity and adIndex, because it passes both to the new
        // controller.
        this.init();
    }

    @Override
    protected void init() {
        this.mInformationController = new InformationController(this.mActivity, this.adIndex);
        this.mInformationController.setOnInformationAdLoadCallback(new InformationControllerCallback());
    }

    @Override
    public void loadAd() {

        // The controller is null after destroy, so a later load does nothing.
        if (this.mInformationController != null) {
            this.mInformationController.loadAd();
        }

    }

    @Override
    public void renderAdView(ViewGroup placeHolder, View ad) {
        IEcokInformationAd informationAd = this.mInformationAdsMap.get(ad);
        if (informationAd == null) {
            return;
        }
        informationAd.render(placeHolder);
    }

    @Override
    public void clearAd() {
        // The controller stays assigned here, so a later loadAd still calls the same controller.
        this.mInformationAdsMap.clear();
        if (this.mInformationController != null) {
            this.mInformationController.destroy();
        }

    }

    @Override
    public void destroy() {
        super.destroy();

        this.mInformationAdsMap.clear();

        if (this.mInformationController != null) {
            // The listener is detached before the controller is destroyed, and the field is nulled
            // so loadAd is skipped afterwards.
            this.mInformationController.setOnInformationAdLoadCallback(null);
            this.mInformationController.destroy();
            this.mInformationController = null;
        }
    }

    @Override
    public void setInformationAdCustomStyle(InformationAdCustomStyle informationAdCustomStyle) {
    }

    @Override
    public void setShowClose(boolean show) {

    }

    /**
     * A non-static inner class, so each event reads the strategy's current fields, including the
     * nulls set by destroy.
     */
    class InformationControllerCallback implements OnInformationAdLoadCallback {

        public InformationControllerCallback() {
        }

        @Override
        public void onAdLoadSuccess(IEcokInformationAd ecokInformationAd) {
            // A null ad is reported as a failure with code "-1"; only the message reaches the
            // result callback.
            if (ecokInformationAd == null) {
                this.onAdLoadFailed("-1", "广告加载失败");
                return;
            }
            // Registered before rendering, because renderAdView looks the ad up by this same view.
            SDKInformationAdStrategy.this.mInformationAdsMap.put(ecokInformationAd.getAdView(), ecokInformationAd);
            if (refAdContainer != null) {
                final ViewGroup viewGroup = refAdContainer.get();
                if (viewGroup != null) {
                    renderAdView(viewGroup, ecokInformationAd.getAdView());
                }
            }
            if (SDKInformationAdStrategy.this.mAdLoadResultCallback != null) {
                try {
                    // Uses itemClass when it is AdTypeBean or its superclass's name contains
                    // AdTypeBean's name, otherwise its superclass. For MyItem extends AdTypeBean,
                    // MyItem is built; for SubItem extends MyItem, MyItem is built, since MyItem's
                    // name does not contain AdTypeBean's full name.
                    Class<?> adItemClass =
                            SDKInformationAdStrategy.this.itemClass.getSuperclass().getName().
                                    lastIndexOf(AdTypeBean.class.getName())
                                    != -1 || AdTypeBean.class.getName().
                                    equals(SDKInformationAdStrategy.this.itemClass.getName()) ? SDKInformationAdStrategy.this.itemClass :
                                    SDKInformationAdStrategy.this.itemClass.getSuperclass();
                    // The chosen class must declare a (View, int) constructor. Any exception in
                    // this block, including one thrown by the listener, is rethrown as the cause of
                    // a RuntimeException.
                    Constructor<?> adTypeConstructor = adItemClass.getDeclaredConstructor(View.class, int.class);
                    adTypeConstructor.setAccessible(true);
                    T adItem = (T) adTypeConstructor.newInstance(ecokInformationAd.getAdView(), AdTypeBean.TYPE_AD);
                    // Links the item to this strategy and its ad view; the list layer later
                    // matches items by this view reference.
                    adItem.setInformationAdStrategy(SDKInformationAdStrategy.this);
                    adItem.setAd(ecokInformationAd.getAdView());
                    // TYPE_AD is the type value that findLastAdItemPosition searches for.
                    adItem.setType(AdTypeBean.TYPE_AD);
                    SDKInformationAdStrategy.this.mAdLoadResultCallback.onAdLoadSuccess(adItem);
                } catch (Exception e) {
                    throw new RuntimeException(AdTypeBean.class.getSimpleName() + "子类必须重写该类所有构造方法", e);
                }
            }
        }

        @Override
        public void onAdClose(IEcokInformationAd ad) {
            // The listener is told first, while the view is still in the map; removal and
            // ad.destroy happen only when a result callback is set.
            if (SDKInformationAdStrategy.this.mAdLoadResultCallback != null) {
                View adView = ad.getAdView();
                SDKInformationAdStrategy.this.mAdLoadResultCallback.onADClose(adView);
                SDKInformationAdStrategy.this.mInformationAdsMap.remove(adView);
                ad.destroy();
            }
        }


        @Override
        public void onAdClick(IEcokInformationAd ad) {
            if (mAdLoadResultCallback != null) {
                mAdLoadResultCallback.onAdClick(ad.getAdView());
            }
        }

        @Override
        public void onAdExposure(IEcokInformationAd ad) {

        }

        @Override
        public void onAdLoadFailed(String platform, String msg) {
            if (mAdLoadResultCallback != null) {
                mAdLoadResultCallback.onAdLoadFailed(msg);
            }
        }

    }
}
