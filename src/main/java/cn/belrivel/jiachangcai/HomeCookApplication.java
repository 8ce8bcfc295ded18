/*
 * Keeps a process-wide application reference, initializes the shared HTTP manager, and registers a
 * handler that opens the login page for the activity the user manager passes in.
 */
package cn.belrivel.jiachangcai;

import cn.belrivel.jiachangcai.utils.LoginManager;

import com.welnotix.base.base.BaseApplication;
import com.welnotix.base.http.HttpManager;
import com.welnotix.base.manager.UserManager;

/**
 * 家常菜 Application：保存全局实例，启动网络请求的 Retrofit
 */
public class HomeCookApplication extends BaseApplication {

    private static HomeCookApplication instance;

    /**
     * 本次进程中闪屏页是否已走过首次启动流程
     */
    public static boolean hasShownFirstPublish;

    public static HomeCookApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        HttpManager.getInstance().init();
        // 授权失效时打开登录页
        UserManager.getInstance().setLoginHandler((activity, authExpired) -> {
            // authExpired is not read, and with a null activity nothing opens.
            if (activity != null) {
                LoginManager.startLogin(activity);
            }
        });
    }
}
