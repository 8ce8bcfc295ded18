/*
 * One row of a list that mixes data items with feed ads; type tells which kind it is. The item
 * constructor sets TYPE_ITEM, the view constructor sets TYPE_AD, and the no-argument constructor
 * leaves type at 0 until setType is called. An ad row also carries the strategy that draws its
 * view into a container.
 */
package cn.brisafen.adadapter_controller.information;

import android.view.View;
import android.view.ViewGroup;

/**
 * A list row: a bean (type 1073) or a feed ad (type 1074) with the strategy that renders it.
 */
public class AdTypeBean<T> {
    public static final int TYPE_ITEM = 1073;
    public static final int TYPE_AD = 1074;
    private int type;
    private T item;
    private View ad;
    private BaseInformationAdStrategy informationAdStrategy;

    public AdTypeBean() {
    }

    public AdTypeBean(T item) {
        this.item = item;
        this.type = TYPE_ITEM;
    }

    public AdTypeBean(View adView, int skipNum) {
        this.ad = adView;
        this.type = TYPE_AD;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getItem() {
        return item;
    }

    public View getAd() {
        return ad;
    }

    public void setAd(View ad) {
        this.ad = ad;
    }

    public BaseInformationAdStrategy getInformationAdStrategy() {
        return informationAdStrategy;
    }

    public void setInformationAdStrategy(BaseInformationAdStrategy informationAdStrategy) {
        this.informationAdStrategy = informationAdStrategy;
    }

    public void renderAdView(ViewGroup container) {
        // Both the strategy and the ad view must be set; otherwise the container is left
        // untouched.
        if (informationAdStrategy != null && ad != null) {
            informationAdStrategy.renderAdView(container, ad);
        }
    }
}
