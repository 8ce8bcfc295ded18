/*
 * Logged-in user with id, mobile number and auth token, set only in the constructor. UserManager
 * saves it to JSON with Gson and reads it back.
 */
package com.welnotix.base.entity;

/**
 * 登录用户，由登录流程创建后交给 UserManager 保存
 */
public class User {

    /**
     * Gson uses the field names as JSON keys, so renaming a field makes users saved earlier read
     * back with that field null.
     */
    private String userId;
    private String mobile;
    /**
     * 登录凭证，请求时放在 Authorization 头里
     */
    private String auth;

    public User(String userId, String mobile, String auth) {
        this.userId = userId;
        this.mobile = mobile;
        this.auth = auth;
    }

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
