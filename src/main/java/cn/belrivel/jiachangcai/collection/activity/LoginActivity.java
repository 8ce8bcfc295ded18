/*
 * Logs in with a verification code. getVerifyCode and login both read the phone through phone(),
 * which validates it and toasts on failure. The code request disables its button while in flight,
 * and login shows a loading dialog until the API answers; on success the returned data goes to
 * LoginManager.onLoginSuccess and the page closes.
 */
package cn.belrivel.jiachangcai.collection.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.collection.model.bean.LoginBean;
import cn.belrivel.jiachangcai.collection.model.bean.VerifyCodeBean;
import cn.belrivel.jiachangcai.support.api.CollectionApi;
import cn.belrivel.jiachangcai.track.TrackHelper;
import cn.belrivel.jiachangcai.utils.LoginManager;

import com.welnotix.base.base.BaseActivity;
import com.welnotix.base.http.BaseSubscriber;

/**
 * 登录页：手机号获取验证码，验证码登录
 */
public class LoginActivity extends BaseActivity {

    private EditText mEtPhone;
    private EditText mEtCode;
    private TextView mTvGetCode;

    /**
     * Takes an Activity, so no new-task flag is needed.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected int contentView() {
        return R.layout.act_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mTvGetCode = findViewById(R.id.tv_get_code);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.me_login);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ivBack).setOnClickListener(v -> {
            // Closing through the back icon is tracked before the page finishes.
            TrackHelper.track(TrackHelper.LOGIN_CLOSE_CLICK);
            finish();
        });
        mTvGetCode.setOnClickListener(v -> getVerifyCode());
        findViewById(R.id.tv_login_submit).setOnClickListener(v -> login());
    }

    @Override
    protected void initData() {
    }

    private String phone() {
        String phone = mEtPhone.getText().toString().trim();
        // After trimming the ends, this accepts exactly eleven digits starting with 1. Inner
        // spaces, a country prefix or ten digits all fail.
        if (!phone.matches("1\\d{10}")) {
            toast("请输入正确的手机号");
            return null;
        }
        return phone;
    }

    private void getVerifyCode() {
        String phone = phone();
        if (phone == null) {
            return;
        }
        // The button is disabled before the request, so repeated taps cannot send several
        // requests. Only onFailed enables it again, so after a code is sent the button stays off
        // for the rest of this page.
        mTvGetCode.setEnabled(false);
        CollectionApi.getVerifyCode(phone, new BaseSubscriber<VerifyCodeBean>(this) {
            @Override
            public void onSuccess(VerifyCodeBean response) {
                mTvGetCode.setText(R.string.me_code_sent);
                toast(response.getMessage());
            }

            @Override
            public void onFailed(int code, String msg) {
                mTvGetCode.setEnabled(true);
                toast(msg);
            }
        });
    }

    private void login() {
        // The phone is validated before the code, so when both are wrong only the phone toast
        // shows.
        String phone = phone();
        String code = mEtCode.getText().toString().trim();
        if (phone == null) {
            return;
        }
        if (code.isEmpty()) {
            toast("请输入验证码");
            return;
        }
        // Both callbacks below dismiss this dialog, whichever way the request ends.
        showLoadingDialog();
        CollectionApi.loginWithVerifyCode(phone, code, new BaseSubscriber<LoginBean>(this) {
            @Override
            public void onSuccess(LoginBean response) {
                dismissLoadingDialog();
                // LoginManager runs before the toast and finish, so it sees the response data
                // while the page is still open.
                LoginManager.onLoginSuccess(response.getData());
                toast("登录成功");
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoadingDialog();
                toast(msg);
            }
        });
    }
}
