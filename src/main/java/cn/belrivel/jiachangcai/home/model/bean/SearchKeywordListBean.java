/*
 * Models a response carrying a plain string list of keyword suggestions for the text being typed.
 */
package cn.belrivel.jiachangcai.home.model.bean;

import com.welnotix.base.entity.BaseResponse;

import java.util.List;

/**
 * 输入中的搜索联想词
 */
public class SearchKeywordListBean extends BaseResponse {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
