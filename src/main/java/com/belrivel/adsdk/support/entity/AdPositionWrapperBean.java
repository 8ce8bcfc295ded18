package com.belrivel.adsdk.support.entity;

import java.util.List;

/**
 * The platforms to try, in order, for one ad slot. code "0" is success.
 */
public class AdPositionWrapperBean {
    private String code;
    private String msg;
    private List<AdPositionBean> data;

    public AdPositionWrapperBean() {
    }

    public AdPositionWrapperBean(String code, String msg, List<AdPositionBean> data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<AdPositionBean> getData() {
        return data;
    }
}
