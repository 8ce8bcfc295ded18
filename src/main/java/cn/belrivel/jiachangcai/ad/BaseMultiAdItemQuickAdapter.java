/*
 * Base adapter for lists that mix data rows and ad rows. Subclasses supply the item layout and
 * bind plain items, while ad rows use a default layout and are drawn by the item's own ad
 * strategy. convert dispatches on the view types registered in the constructor.
 */
package cn.belrivel.jiachangcai.ad;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import cn.belrivel.jiachangcai.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseMultiAdItemQuickAdapter<T>
        extends BaseMultiItemQuickAdapter<AdMultiItem<T>, BaseViewHolder> {

    protected int maskIndex = -1;

    public BaseMultiAdItemQuickAdapter() {
        // The adapter starts with no data. Both layout getters are called during construction,
        // before subclass fields are initialized, so they must return constants.
        super(null);
        // TYPE_AD rows bind as ads and TYPE_ITEM rows as normal items. These must match the types the
        // items report.
        addItemType(AdMultiItem.TYPE_AD, getAdLayoutRes());
        addItemType(AdMultiItem.TYPE_ITEM, getItemLayoutRes());
    }

    @Override
    protected void convert(BaseViewHolder helper, AdMultiItem<T> item) {
        // Unknown view types bind nothing.
        switch (helper.getItemViewType()) {
            case AdMultiItem.TYPE_ITEM:
                bindItemData(helper, item.getItem());
                break;
            case AdMultiItem.TYPE_AD:
                bindAdData(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * maskIndex is -1 by default; changing it rebinds every row.
     */
    public void setMaskIndex(int maskIndex) {
        this.maskIndex = maskIndex;
        notifyDataSetChanged();
    }

    @LayoutRes
    protected abstract int getItemLayoutRes();

    @LayoutRes
    protected int getAdLayoutRes(){
        return R.layout.item_default_multi_ad;
    }

    protected abstract void bindItemData(BaseViewHolder helper, T info);

    protected void bindAdData(BaseViewHolder helper, AdMultiItem<T> item) {
        // An ad is rendered only into a ViewGroup row and only when the item has an ad strategy;
        // otherwise the row stays as inflated.
        if (helper.itemView instanceof ViewGroup
                && item != null
                && item.getInformationAdStrategy() != null) {
            item.renderAdView((ViewGroup) helper.itemView);
        }
    }
}
