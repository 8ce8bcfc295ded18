/*
 * Models a response whose only content is a list of hot search words as plain strings.
 */
package cn.belrivel.jiachangcai.home.model.bean;

import com.welnotix.base.entity.BaseResponse;

import java.util.List;

/**
 * 热门搜索词
 */
public class RecipeHotSearchKeyBean extends BaseResponse {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
