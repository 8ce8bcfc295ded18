/*
 * Settings screen linking to the about, contact and auto-renew pages. The logout row shows only
 * while logged in, and it posts a LogoutEvent on the default EventBus before closing.
 */
package cn.belrivel.jiachangcai.collection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.support.event.LogoutEvent;

import com.welnotix.base.base.BaseActivity;
import com.welnotix.base.manager.UserManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：关于我们、联系我们、自动续费管理；已登录时可退出登录（由收藏页解绑本机并清除用户）
 */
public class UserSettingActivity extends BaseActivity {

    private View mTvLogout;

    @Override
    protected int contentView() {
        return R.layout.act_user_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.me_setting);
        mTvLogout = findViewById(R.id.tv_setting_logout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked in onResume rather than once, so the row follows the login state each time the
        // page comes back.
        mTvLogout.setVisibility(UserManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        findViewById(R.id.tv_setting_about).setOnClickListener(v -> AboutActivity.start(this));
        findViewById(R.id.tv_setting_contact).setOnClickListener(v -> UserContactActivity.start(this));
        findViewById(R.id.tv_setting_auto_renew).setOnClickListener(
                v -> startActivity(new Intent(this, UnsubscribeManagerActivity.class)));
        mTvLogout.setOnClickListener(v -> {
            // The page closes right after posting and does not clear the user itself; that is left
            // to subscribers of LogoutEvent.
            EventBus.getDefault().post(new LogoutEvent());
            finish();
        });
    }

    @Override
    protected void initData() {
    }
}
