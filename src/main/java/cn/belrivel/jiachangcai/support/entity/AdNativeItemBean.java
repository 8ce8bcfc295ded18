/*
 * Holds either a native ad or a data item of type T for a multi-type list, chosen by the type code
 * that getItemType reports. The constructor used decides which field is set.
 */
package cn.belrivel.jiachangcai.support.entity;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AdNativeItemBean<T> implements MultiItemEntity {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_AD = 1;

    private int type;
    private ADSuyiNativeAdInfo nativeUnifiedAd;
    private T item;

    public AdNativeItemBean(int type, ADSuyiNativeAdInfo nativeUnifiedAd) {
        this.type = type;
        this.nativeUnifiedAd = nativeUnifiedAd;
    }

    public AdNativeItemBean(int type, T item) {
        this.type = type;
        this.item = item;
    }
    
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

    public ADSuyiNativeAdInfo getNativeUnifiedAd() {
        return nativeUnifiedAd;
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }

    /**
     * Only TYPE_AD rows drop their ad reference; the item stays, and repeat calls do nothing more.
     */
    public void destroy() {
        if (type == TYPE_AD) {
            if (nativeUnifiedAd != null) {
                nativeUnifiedAd = null;
            }
        }
    }
}
