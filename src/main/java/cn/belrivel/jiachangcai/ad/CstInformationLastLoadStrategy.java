/*
 * Information-ad position strategy that puts a loaded ad at the end of the list or hands it to the
 * caller to insert. loadAd runs the base class step with the data list and then starts the ad
 * request. The result arrives in finishLoadAd, which appends or forwards the item and then asks
 * for a UI refresh. Callers using OnCstInformationCallback receive onAdManualInsert instead of an
 * appended item, with empty defaults for the other callbacks.
 */
package cn.belrivel.jiachangcai.ad;

import android.annotation.SuppressLint;
import android.app.Activity;

import cn.brisafen.adadapter_controller.information.AdTypeBean;
import cn.brisafen.adadapter_controller.information.position.BaseInformationAdLoadPositionStrategy;
import cn.brisafen.adadapter_controller.information.position.OnInformationAdLoadCallback;

import java.util.List;
import java.util.Objects;

/**
 * 广告显示在最后Pos属性
 * 不需要在列表list中维护广告数据
 */
public class CstInformationLastLoadStrategy<T extends AdTypeBean>
        extends BaseInformationAdLoadPositionStrategy<T> {

    public CstInformationLastLoadStrategy(Builder<T> builder) {
        super(builder);
    }

    @Override
    public void loadAd(List<T> data) {
        super.loadAd(data);
        mInformationAdStrategy.loadAd();
    }


    @Override
    protected void finishLoadAd(T item) {
        // Throws NullPointerException if there is no data source.
        Objects.requireNonNull(mDataSource);
        // A null item inserts nothing but still triggers onRenderUI.
        if (item != null) {
            if (mOnInformationAdLoadCallback instanceof OnCstInformationCallback) {
                // 调用者不需要在列表list中添加无需展示的广告数据
                ((OnCstInformationCallback) mOnInformationAdLoadCallback).onAdManualInsert(item);
            } else {
                mDataSource.add(item);
            }
        }
        if (mOnInformationAdLoadCallback != null) {
            mOnInformationAdLoadCallback.onRenderUI();
        }
    }

    public static class Builder<T extends AdTypeBean>
            extends BaseInformationAdLoadPositionStrategy.BaseBuilder<T, Builder<T>> {

        public Builder(Activity activity, Class<? extends T> clazz) {
            super(activity, clazz);
        }

        @Override
        public CstInformationLastLoadStrategy<T> build() {
            return new CstInformationLastLoadStrategy<>(this);
        }
    }

    /**
     * 当该策略拿到广告数据时，该实例不需要给调用者渲染view显示，只需抛一个对象出去即可
     *
     * @param <T>
     */
    public static abstract class OnCstInformationCallback<T extends AdTypeBean> implements OnInformationAdLoadCallback {

        /**
         * With these empty defaults, onRenderUI does nothing, so the caller refreshes its own list
         * inside onAdManualInsert.
         */
        @Override
        public void onRenderUI() {

        }

        @Override
        public void onAdClick(int position) {

        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onAdClose(int position) {

        }

        /**
         * 手动插入广告数据
         * @param item
         */
        public abstract void onAdManualInsert(T item);
    }
}
