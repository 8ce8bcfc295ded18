/*
 * Models the response that carries the news API token as a bare string in data.
 */
package cn.belrivel.jiachangcai.story.bean;

import com.welnotix.base.entity.BaseResponse;

/**
 * 资讯接口的访问令牌
 */
public class UCTokenBean extends BaseResponse {

    /**
     * Starts as null and has no setter here.
     */
    private String data;

    public String getData() {
        return data;
    }
}
