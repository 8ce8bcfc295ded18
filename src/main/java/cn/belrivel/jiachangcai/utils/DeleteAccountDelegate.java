/*
 * Deletes the user's account with one server call. On success it resets the stored user, shows a
 * toast, posts a LogoutEvent on the default EventBus and finishes the activity; on failure it only
 * shows a toast. When the activity is a BaseActivity, the request's disposable is registered with
 * it and a loading dialog stays up until either result arrives.
 */
package cn.belrivel.jiachangcai.utils;

import android.app.Activity;

import cn.belrivel.jiachangcai.support.api.CollectionApi;
import cn.belrivel.jiachangcai.support.event.LogoutEvent;

import com.welnotix.base.base.BaseActivity;
import com.welnotix.base.entity.BaseResponse;
import com.welnotix.base.http.BaseSubscriber;
import com.welnotix.base.manager.UserManager;
import com.welnotix.base.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 注销账号：服务器删除账号后，清除本地用户，通知各页面已退出登录，关闭当前页
 */
public class DeleteAccountDelegate {

    private final Activity mActivity;

    public DeleteAccountDelegate(Activity activity) {
        mActivity = activity;
    }

    public void deleteAccount() {
        CollectionApi.deleteAccount(new BaseSubscriber<BaseResponse>(mActivity) {
            @Override
            public void onStart(Disposable d) {
                // Only a BaseActivity has a disposable container and a loading dialog; for other
                // activities the subscription is registered nowhere and no loading dialog appears.
                if (mActivity instanceof BaseActivity) {
                    ((BaseActivity) mActivity).getDisposable().add(d);
                    ((BaseActivity) mActivity).showLoadingDialog();
                }
            }

            @Override
            public void onSuccess(BaseResponse response) {
                dismissLoading();
                // The user is reset before LogoutEvent is posted, so subscribers that read
                // UserManager already find no user.
                UserManager.getInstance().resetUser();
                ToastUtil.toast("账号已注销");
                EventBus.getDefault().post(new LogoutEvent());
                mActivity.finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoading();
                ToastUtil.toast("注销失败");
            }
        });
    }

    private void dismissLoading() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).dismissLoadingDialog();
        }
    }
}
