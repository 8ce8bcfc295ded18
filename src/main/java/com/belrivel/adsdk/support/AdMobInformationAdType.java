/*
 * Integer codes for the styles of information-feed ads; the values skip 2 and 7 to 9, so they
 * cannot be used as array indexes.
 */
package com.belrivel.adsdk.support;

import androidx.annotation.Keep;

@Keep
public interface AdMobInformationAdType {

    //普通广告样式
    int NORMAL = 0;
    //下面大图样式
    int BOTTOM_IMAGE = 1;
    //左图样式
    int LEFT_IMAGE = 3;
    //右图样式
    int RIGHT_IMAGE = 4;
    //垂直样式
    int VERTICALPICFLOW = 5;
    //只有图片
    int ONLY_IMAGE = 6;
    //三图流
    int THREE_PIC_FLOW = 10;
    //三图流（自适应）
    int THREE_PIC_FLOW_AUTO_FIT = 11;
    //two_pic_two_text_flow(双图双文流广告))
    int TWO_PIC_TWO_TEXT_FLOW =12;

}
