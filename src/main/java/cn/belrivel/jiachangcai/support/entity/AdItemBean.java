/*
 * Wraps one row of a multi-type list, which is either a native ad or a data item of type T, with
 * the type code telling which. Each constructor fills only its own payload and leaves the other
 * null. Neither checks that the code matches the payload.
 */
package cn.belrivel.jiachangcai.support.entity;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AdItemBean<T> implements MultiItemEntity {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_AD = 1;

    private int type;

    private ADSuyiNativeAdInfo information;
    private T item;

    public AdItemBean(int type, ADSuyiNativeAdInfo information) {
        this.type = type;
        this.information = information;
    }

    public AdItemBean(int type, T item) {
        this.type = type;
        this.item = item;
    }
    
    /**
     * Returns the stored code so a multi-type adapter can choose a row layout; getType returns the
     * same value.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ADSuyiNativeAdInfo getInformation() {
        return information;
    }

    public void setInformation(ADSuyiNativeAdInfo information) {
        this.information = information;
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public void destroy() {
    }
}
