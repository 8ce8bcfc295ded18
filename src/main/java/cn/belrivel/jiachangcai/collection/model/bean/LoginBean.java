/*
 * Holds the result of a login: the logged-in user's id, mobile number and auth string, nested
 * under data. Outside code can read these fields but cannot set them.
 */
package cn.belrivel.jiachangcai.collection.model.bean;

import com.welnotix.base.entity.BaseResponse;

/**
 * 手机验证码登录的结果：登录的用户及其授权
 */
public class LoginBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String mobile;
        private String auth;

        public String getUserId() {
            return userId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAuth() {
            return auth;
        }
    }
}
