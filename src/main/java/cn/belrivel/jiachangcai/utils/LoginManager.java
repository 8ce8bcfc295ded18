/*
 * Starts login and records the user once login succeeds. startLogin opens LoginActivity and tracks
 * a login page view. onLoginSuccess stores a User built from the returned id, mobile and auth,
 * asks the server to bind the machine id to the account, and then posts LoginEvent.
 */
package cn.belrivel.jiachangcai.utils;

import android.app.Activity;

import cn.belrivel.jiachangcai.collection.activity.LoginActivity;
import cn.belrivel.jiachangcai.collection.model.bean.LoginBean;
import cn.belrivel.jiachangcai.support.api.CollectionApi;
import cn.belrivel.jiachangcai.support.event.LoginEvent;
import cn.belrivel.jiachangcai.track.TrackHelper;

import com.welnotix.base.entity.User;
import com.welnotix.base.manager.UserManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录：打开登录页（手机号+验证码）；登录成功后保存用户、绑定本机、通知各页面
 */
public class LoginManager {

    public static void startLogin(Activity activity) {
        LoginActivity.start(activity);
        TrackHelper.track(TrackHelper.PAGE_LOGIN_VIEW);
    }

    public static void onLoginSuccess(LoginBean.DataBean data) {
        UserManager.getInstance().setUser(new User(data.getUserId(), data.getMobile(), data.getAuth()));
        // This runs after setUser, so the user is already stored when the bind request is made and
        // when LoginEvent subscribers run.
        CollectionApi.bindMachineIdWithAccount(null);
        EventBus.getDefault().post(new LoginEvent());
    }
}
