/*
 * Binds an information ad strategy to a list of items for a subclass that places ads in that list.
 * A builder collects the activity, item class, ad index, template config and listener; the
 * constructor gets a strategy from AdManager and routes its events. A load result goes to the
 * abstract finishLoadAd, as null on failure, while a close or click is matched by view identity
 * against the data source and reported by index. loadAd must run before any close or click,
 * because it sets the data source.
 */
package cn.brisafen.adadapter_controller.information.position;

import android.app.Activity;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import cn.brisafen.adadapter_controller.information.AdTypeBean;
import cn.brisafen.adadapter_controller.information.BaseInformationAdStrategy;
import cn.brisafen.adadapter_controller.information.TtTemplateAdConfig;
import cn.brisafen.adadapter_controller.support.AdManager;

import java.util.List;
import java.util.Objects;

@SuppressWarnings("unused")
public abstract class BaseInformationAdLoadPositionStrategy<T extends AdTypeBean> {
    protected OnInformationAdLoadCallback mOnInformationAdLoadCallback;
    protected BaseInformationAdStrategy<T> mInformationAdStrategy;
    protected Activity mActivity;
    protected List<T> mDataSource;

    /**
     * mActivity must be set first, because initAdStrategy passes it to AdManager.
     */
    protected <B extends BaseBuilder> BaseInformationAdLoadPositionStrategy(BaseBuilder<T, B> builder) {
        mActivity = builder.activity;
        initAdStrategy(builder);
        // The listener comes from the builder and may be null; each use checks for that.
        setOnLoadAdSuccessCallback(builder.mInformationAdLoadCallback);
    }

    /**
     * B is the concrete builder type, so chained setters return it; values left unset stay at
     * index 0 and null config and listener.
     */
    public static abstract class BaseBuilder<T extends AdTypeBean, B extends BaseBuilder> {
        protected Activity activity;
        protected Class<? extends T> adItemClazz;
        private OnInformationAdLoadCallback mInformationAdLoadCallback;
        private int adIndex;
        private TtTemplateAdConfig ttTemplateAdConfig;

        public BaseBuilder(Activity activity, Class<? extends T> adItemClazz) {
            this.activity = activity;
            this.adItemClazz = adItemClazz;
        }

        public abstract BaseInformationAdLoadPositionStrategy<T> build();

        /**
         * 设置一信息流广告加载结果监听器
         */
        @SuppressWarnings("unchecked")
        public B setOnInformationAdLoadCallback(OnInformationAdLoadCallback informationAdLoadCallback) {
            this.mInformationAdLoadCallback = informationAdLoadCallback;
            return (B) this;
        }

        /**
         * 设置对接的广告索引
         */
        @SuppressWarnings("unchecked")
        public B setAdIndex(int adIndex) {
            this.adIndex = adIndex;
            return (B) this;
        }

        /**
         * 设置头条模版广告配置
         */
        @SuppressWarnings("unchecked")
        public B setTtTemplateAdConfig(TtTemplateAdConfig adConfig) {
            this.ttTemplateAdConfig = adConfig;
            return (B) this;
        }
    }

    private <B extends BaseBuilder> void initAdStrategy(BaseBuilder<T, B> builder) {
        this.mInformationAdStrategy = AdManager.getInformationAd(mActivity, builder.adIndex, builder.adItemClazz,
                builder.ttTemplateAdConfig);
        // Sets this object as the strategy's only result callback, replacing any earlier one.
        mInformationAdStrategy.setAdLoadResultCallback(new BaseInformationAdStrategy.OnAdLoadResultCallback<T>() {
            @Override
            public void onAdLoadFailed(String msg) {
                // A failure is passed as null, so subclasses handle both outcomes in finishLoadAd.
                finishLoadAd(null);

            }

            @Override
            public void onAdLoadSuccess(T itemData) {
                finishLoadAd(itemData);
            }

            /**
             * 关闭广告，用于广告回调
             */
            @Override
            public void onADClose(View ad) {
                doAdClose(ad);
            }

            @Override
            public void onAdClick(View ad) {
                doAdClick(ad);
            }
        });
    }

    private void doAdClick(View ad) {
        // Items are matched by reference to the stored ad view; only the first match is reported,
        // by its index.
        for (int i = 0; i < mDataSource.size(); i++) {
            T itemData = mDataSource.get(i);
            if (itemData.getAd() != ad) {
                continue;
            }
            if (mOnInformationAdLoadCallback != null) {
                mOnInformationAdLoadCallback.onAdClick(i);
            }
            break;
        }
    }

    /**
     * 关闭广告，供子类动态关闭广告view
     */
    protected void doAdClose(View ad) {
        // Example: with items [A, ad, B] and the ad's view closed, index 1 is removed, the list
        // becomes [A, B] and onAdClose(1) is reported; the loop then stops, so the shifted list is
        // not scanned further.
        for (int i = 0; i < mDataSource.size(); i++) {
            T itemData = mDataSource.get(i);
            if (itemData.getAd() != ad) {
                continue;
            }
            //由于关闭了广告，所以需要移除数据并刷新界面
            mDataSource.remove(itemData);
            if (mOnInformationAdLoadCallback != null) {
                mOnInformationAdLoadCallback.onAdClose(i);
            }
            break;
        }
    }

    /**
     * 注意{@link #mDataSource}之后在调用
     *
     * @return 最后一条广告Item数据的索引
     */
    protected int findLastAdItemPosition() {
        // Scans from the end for an item of type TYPE_AD. Returns its index, or -1 when none is
        // found.
        for (int i = mDataSource.size() - 1; i >= 0; i--) {
            T itemData = mDataSource.get(i);
            if (itemData.getType() == AdTypeBean.TYPE_AD) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 加载广告，注意该方法本身需要先调用super方法执行父类的代码后在执行子类代码，否则会导致{@link #mDataSource}为空而抛出空指针异常
     */
    @CallSuper
    public void loadAd(List<T> dataSource) {
        // The caller's list is kept by reference, so removals in doAdClose also change it for the
        // caller.
        this.mDataSource = Objects.requireNonNull(dataSource);

    }

    /**
     * 广告加载完成，供子类重写回调用广告view位置
     *
     * @param itemData 元素数据（携带一个广告view）
     */
    protected abstract void finishLoadAd(T itemData);

    /**
     * 刷新最后一Item（头条信息流）
     */
    public void refreshLastAdItemPosition() {

    }

    @SuppressWarnings("unchecked")
    @NonNull
    public BaseInformationAdStrategy<T> getInformationAdStrategy() {
        return mInformationAdStrategy;
    }

    /**
     * 设置一个信息流view加载监听器，每加载一个信息流广告，回调一次
     */
    protected void setOnLoadAdSuccessCallback(OnInformationAdLoadCallback onLoadAdSuccessCallback) {
        this.mOnInformationAdLoadCallback = onLoadAdSuccessCallback;
    }

    /**
     * 重置广告所需的配置，主要是配合{@link BaseInformationAdStrategy#clearAd()}
     */
    @CallSuper
    public void resetConfig() {
        // Only the strategy's ads are cleared; the data source and listener are kept.
        mInformationAdStrategy.clearAd();
    }

    public void destroy() {
        // The strategy's base destroy drops its result callback, so later load results no longer
        // reach finishLoadAd.
        mInformationAdStrategy.destroy();
    }
}
