/*
 * Models a response carrying a plain string list of ingredient names matched by a keyword.
 */
package cn.belrivel.jiachangcai.home.model.bean;

import com.welnotix.base.entity.BaseResponse;

import java.util.List;

/**
 * 按关键词找到的食材名
 */
public class SearchMaterialBean extends BaseResponse {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
