/*
 * About screen. It shows the app version, a block of legal links that each open an in-app web
 * page, a feedback entry, a group-join link, and an account deletion entry shown only to logged-in
 * users. Deletion goes through a lazily created confirmation dialog, and on confirm it calls the
 * DeleteAccountDelegate built in initView.
 */
package cn.belrivel.jiachangcai.collection.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.config.AppConfig;
import cn.belrivel.jiachangcai.support.widget.dialog.DeleteAccountDialog;
import cn.belrivel.jiachangcai.utils.DeleteAccountDelegate;
import cn.belrivel.xcsufeedback.XCSUFeedbackSDK;

import com.binaryfork.spanny.Spanny;
import com.belrivel.control.DIManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.welnotix.base.base.BaseActivity;
import com.welnotix.base.entity.User;
import com.welnotix.base.manager.UserManager;
import com.welnotix.base.util.PackageUtil;
import com.welnotix.base.web.NormalWebActivity;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_user_contact)
    TextView mTvUserContact;
    @BindView(R.id.tv_feedback)
    TextView mTvFeedBack;
    @BindView(R.id.logo)
    View mLogo;
    @BindView(R.id.mTvDeleteAccount)
    TextView mTvDeleteAccount;

    @OnClick(R.id.ivBack)
    void onFinish() {
        finish();
    }

    @OnClick(R.id.tv_feedback)
    void onFeedback() {
        // The user is read before the login check but is only dereferenced when logged in. Guests
        // open feedback with the id "0".
        User user = UserManager.getInstance().getUser();
        if (UserManager.getInstance().isLogin()) {
            XCSUFeedbackSDK.openFeedBack(this, user.getUserId());
        } else {
            XCSUFeedbackSDK.openFeedBack(this, "0");
        }
    }

    @OnClick({R.id.iv_feedback_qun, R.id.tv_feedback_qun})
    void onAddGroup() {
        startIntent();
    }

    @Override
    protected int contentView() {
        return R.layout.act_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The version name is inserted into the format_version_code string resource.
        mTvVersion.setText(getString(R.string.format_version_code, PackageUtil.getVersionName(this)));

        DIManager.getInstance().bindView(this, mLogo);

        // One colour serves the text spans, the link colour and each ClickableSpan's draw state.
        // Every span also turns underlining off, so links look like coloured text.
        final int highLightColor = Color.parseColor("#FF4A90E2");
        // Each link span opens its page in NormalWebActivity and reports the click to the
        // analytics helper. Its updateDrawState override reapplies the shared colour after the
        // default link styling.
        ClickableSpan openUserAgreement = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                NormalWebActivity.start(AboutActivity.this, "https://docs.example/html/user-agreement.html");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(highLightColor);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan openPrivacyProtocol = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                NormalWebActivity.start(AboutActivity.this, AppConfig.getPrivacyProtocolUrl(AboutActivity.this));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(highLightColor);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan openThirdPartSdk = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                NormalWebActivity.start(AboutActivity.this, AppConfig.getThirdPartSdkListUrl(AboutActivity.this));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(highLightColor);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan openPersonInfo = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                NormalWebActivity.start(AboutActivity.this, AppConfig.getUserInfoListUrl());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(highLightColor);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan openIcpRecord = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens the record lookup page. Unlike the other spans, it makes no analytics
                // call.
                NormalWebActivity.start(AboutActivity.this, "http://beian.miit.gov.cn/");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(highLightColor);
                ds.setUnderlineText(false);
            }
        };
        // Each segment carries both a colour span and its ClickableSpan. The newline segments
        // between them have no style and do nothing when tapped.
        Spanny contact = new Spanny()
                .append("《用户协议》", new ForegroundColorSpan(highLightColor), openUserAgreement)
                .append("\n")
                .append("《隐私协议》", new ForegroundColorSpan(highLightColor), openPrivacyProtocol)
                .append("\n")
                .append("《第三方SDK类服务商目录》", new ForegroundColorSpan(highLightColor), openThirdPartSdk)
                .append("\n")
                .append("《个人信息获取明示清单》", new ForegroundColorSpan(highLightColor), openPersonInfo)
                .append("\n")
                .append("浙ICP备2023044225号-2A", new ForegroundColorSpan(highLightColor), openIcpRecord);
        mTvUserContact.setLinkTextColor(highLightColor);
        // Without LinkMovementMethod the TextView does not deliver taps to ClickableSpan. A
        // transparent highlight removes the tap background.
        mTvUserContact.setMovementMethod(LinkMovementMethod.getInstance());
        mTvUserContact.setHighlightColor(Color.TRANSPARENT);
        mTvUserContact.setText(contact);

        boolean userLogin = UserManager.getInstance().isLogin();
        // Visibility is decided once when the view is built, so logging in or out while this
        // screen is open does not change it.
        mTvDeleteAccount.setVisibility(userLogin ? View.VISIBLE : View.GONE);
        // Created here so that the dialog's onConfirm, set up later in onDeleteAccount, has a
        // delegate to call.
        mDeleteAccountDelegate = new DeleteAccountDelegate(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    /**
     * The intent carries only a data URI and no action, so whichever installed app handles that
     * scheme opens it. Any exception from startActivity, such as no matching app, is caught and
     * ignored.
     */
    public void startIntent() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DYOUR_QQ_GROUP_KEY) "));
        try {startActivity(intent); }catch (Exception e){}
    }

    private DeleteAccountDialog mDeleteAccountDialog;
    private DeleteAccountDelegate mDeleteAccountDelegate;

    @Override
    protected boolean enableScreenAdapter() {
        // Returning false turns the base class's screen adapter off for this screen.
        return false;
    }

    @OnClick(R.id.mTvDeleteAccount)
    public void onDeleteAccount() {
        // The dialog and its callback are created on the first tap only; later taps show the same
        // instance again.
        if (mDeleteAccountDialog == null) {
            mDeleteAccountDialog = new DeleteAccountDialog(this);
            mDeleteAccountDialog.setOnResultCallback(new DeleteAccountDialog.OnResultCallback() {
                @Override
                public void onConfirm() {
                    mDeleteAccountDelegate.deleteAccount();
                }

                @Override
                public void onCancel() {
                }
            });
        }
        mDeleteAccountDialog.show();
    }

}
