/*
 * Keeps the logged-in user as Gson JSON under one SPUtil key. Every getter re-reads and parses
 * that entry, so no cached copy can go stale. Opening the login screen is handed to a LoginHandler
 * the app registers.
 */
package com.welnotix.base.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.welnotix.base.entity.User;
import com.welnotix.base.util.SPUtil;

/**
 * 登录用户管理，用户保存在SharedPreferences中
 */
public class UserManager {

    private static final String KEY_USER = "base_login_user";

    private static final UserManager INSTANCE = new UserManager();

    /**
     * 打开登录页，由App注册（登录页属于App）
     */
    public interface LoginHandler {
        void jump2Login(Activity activity, boolean authExpired);
    }

    private LoginHandler loginHandler;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void setLoginHandler(LoginHandler loginHandler) {
        this.loginHandler = loginHandler;
    }

    /**
     * 登录成功后保存用户
     */
    public void setUser(User user) {
        // A null user is stored as an empty string, which getUser reads as no user.
        SPUtil.putString(KEY_USER, user == null ? "" : GsonManager.instance().toJson(user));
    }

    public User getUser() {
        String json = SPUtil.getString(KEY_USER);
        // isEmpty covers both a key that was never written (null) and a user cleared by resetUser
        // ("").
        return TextUtils.isEmpty(json) ? null : GsonManager.instance().fromJson(json, User.class);
    }

    public boolean isLogin() {
        // Logged in only when a stored user has a non-empty auth; a user saved with a null or
        // empty auth counts as logged out.
        return !TextUtils.isEmpty(getAuth());
    }

    public String getAuth() {
        User user = getUser();
        return user == null ? null : user.getAuth();
    }

    public String getUserId() {
        User user = getUser();
        return user == null ? null : user.getUserId();
    }

    /**
     * 退出登录或授权失效时清除用户
     */
    public void resetUser() {
        setUser(null);
    }

    /**
     * 跳转登录页；App没有注册登录页时什么也不做
     */
    public void jump2Login(Activity activity, boolean authExpired) {
        if (loginHandler != null) {
            loginHandler.jump2Login(activity, authExpired);
        }
    }
}
