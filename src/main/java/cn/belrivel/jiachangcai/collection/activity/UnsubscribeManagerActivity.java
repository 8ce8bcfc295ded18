/*
 * Shows the auto-renewal reported by the pay helper. initView sets the title and the user's
 * mobile, then showAutoRenew fills in or hides the detail rows. onUnSubcribe cancels through the
 * pay helper, toasts the result and redraws from the helper's new state.
 */
package cn.belrivel.jiachangcai.collection.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import cn.belrivel.jiachangcai.R;

import com.brisafen.payadapter.support.PayHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welnotix.base.base.BaseActivity;
import com.welnotix.base.entity.User;
import com.welnotix.base.manager.UserManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 自动续费管理：显示自动续费的会员（项目、下次续费时间、金额、支付方式），可取消自动续费
 */
public class UnsubscribeManagerActivity extends BaseActivity {

    /**
     * The eight label and value views from mTvRenewLabel to mTvPayType are shown or hidden
     * together by showAutoRenew.
     */
    View mTopBg;
    ImageView mIvBack;
    TextView mTvTitle;
    RelativeLayout mRlTitleBar;
    RoundedImageView mRivAvatar;
    TextView mTvName;
    TextView mTvDesc;
    Space mSpace;
    TextView mTvRenewLabel;
    TextView mTvRenew;
    TextView mTvRenewTimeLabel;
    TextView mTvRenewTime;
    TextView mTvRenewMoneyLabel;
    TextView mTvRenewMoney;
    TextView mTvPayTypeLabel;
    TextView mTvPayType;
    TextView mTvUnsubscribe;

    void onFinish() {
        finish();
    }

    void onUnSubcribe() {
        if (PayHelper.getAutoRenew() == null) {
            toast("您当前没有开通自动续费");
            return;
        }
        // showAutoRenew runs after the toast whether or not cancelling worked, so the screen
        // reflects what getAutoRenew returns afterward.
        toast(PayHelper.cancelAutoRenew() ? "已取消自动续费" : "取消自动续费失败");
        showAutoRenew();
    }

    @Override
    protected int contentView() {
        return R.layout.act_unsubscribe_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitle.setText(R.string.me_auto_renew);
        User user = UserManager.getInstance().getUser();
        // Without a logged-in user, the name line shows the not-logged-in text.
        mTvName.setText(user != null ? user.getMobile() : getString(R.string.me_not_login));
        showAutoRenew();
    }

    private void showAutoRenew() {
        PayHelper.AutoRenew renew = PayHelper.getAutoRenew();
        boolean subscribed = renew != null;
        mTvDesc.setText(subscribed ? R.string.me_auto_renew_on : R.string.me_auto_renew_none);
        mTvRenew.setText(subscribed ? renew.product : "");
        mTvRenewTime.setText(subscribed
                ? new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(renew.nextRenewTime)) : "");
        mTvRenewMoney.setText(subscribed ? renew.money : "");
        mTvPayType.setText(subscribed ? renew.payType : "");
        // With no renewal the values are also set to empty text, so nothing stale shows if the
        // rows become visible again.
        int visibility = subscribed ? View.VISIBLE : View.GONE;
        for (View view : new View[]{mTvRenewLabel, mTvRenew, mTvRenewTimeLabel, mTvRenewTime,
                mTvRenewMoneyLabel, mTvRenewMoney, mTvPayTypeLabel, mTvPayType}) {
            view.setVisibility(visibility);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
