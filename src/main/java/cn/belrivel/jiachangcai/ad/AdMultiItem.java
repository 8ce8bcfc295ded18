/*
 * List entry for multi-type adapters that wraps either a data item or an ad view through
 * AdTypeBean and reports that bean's type as its view type.
 */
package cn.belrivel.jiachangcai.ad;

import android.view.View;

import cn.brisafen.adadapter_controller.information.AdTypeBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link MultiItemEntity}实现类，例如
 * {@link AdMultiItem<xxxBean>}
 */
public class AdMultiItem<T> extends AdTypeBean<T> implements MultiItemEntity {

    public AdMultiItem() {

    }

    public AdMultiItem(T item) {
        super(item);
    }

    public AdMultiItem(View adView, int skipNum) {
        super(adView, skipNum);
    }

    public static <E> List<AdMultiItem<E>> createAdMultiItemList(List<E> list) {
        // A null list gives an empty result, and null elements are dropped, so the result can be
        // shorter than the input.
        if (list == null) {
            list = new ArrayList<>();
        }
        List<AdMultiItem<E>> adMultiItemList = new ArrayList<>(list.size());
        for (E item : list) {
            if (item != null) {
                adMultiItemList.add(new AdMultiItem<>(item));
            }
        }
        return adMultiItemList;
    }

    @Override
    public int getItemType() {
        return getType();
    }
}
