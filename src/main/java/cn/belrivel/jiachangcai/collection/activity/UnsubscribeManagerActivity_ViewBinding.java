/*
 * Binds the views of the unsubscribe-management screen to fields on the activity, attaches two
 * click handlers, and undoes all of it in unbind. The one-argument constructor uses the window's
 * decor view as the lookup root and hands off to the two-argument constructor, which does the
 * work. Each lookup throws if the id is missing or the view has the wrong type, and the message
 * names the field. Once unbind has run, every bound field on the activity is null and both click
 * listeners are detached, so unbind may run only once per binding.
 */
package cn.belrivel.jiachangcai.collection.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrivel.jiachangcai.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class UnsubscribeManagerActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can null the activity's fields; it is set to null in unbind, which marks the
     * binding as cleared.
     */
    private UnsubscribeManagerActivity target;

    /**
     * The two clickable views are kept here so unbind can detach their listeners without looking
     * them up again.
     */
    private View ivBackView;
    private View tvUnsubscribeView;

    @UiThread
    public UnsubscribeManagerActivity_ViewBinding(UnsubscribeManagerActivity target) {
        // Searching from the decor view means any id in the activity's whole window hierarchy can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnsubscribeManagerActivity_ViewBinding(final UnsubscribeManagerActivity target, View source) {
        this.target = target;

        View view;
        // Kept as a plain View, so no cast or type check is done.
        target.mTopBg = Utils.findRequiredView(source, R.id.top_bg, "field 'mTopBg'");
        // The description names both the field and the click method, so a failed lookup reports
        // every use of this id.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onFinish'");
        target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores a click that comes too soon after another, so a double
        // tap calls onFinish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinish();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
        target.mRivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mRivAvatar'", RoundedImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
        target.mTvRenewLabel = Utils.findRequiredViewAsType(source, R.id.tv_renew_label, "field 'mTvRenewLabel'", TextView.class);
        target.mTvRenew = Utils.findRequiredViewAsType(source, R.id.tv_renew, "field 'mTvRenew'", TextView.class);
        target.mTvRenewTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_renew_time_label, "field 'mTvRenewTimeLabel'", TextView.class);
        target.mTvRenewTime = Utils.findRequiredViewAsType(source, R.id.tv_renew_time, "field 'mTvRenewTime'", TextView.class);
        target.mTvRenewMoneyLabel = Utils.findRequiredViewAsType(source, R.id.tv_renew_money_label, "field 'mTvRenewMoneyLabel'", TextView.class);
        target.mTvRenewMoney = Utils.findRequiredViewAsType(source, R.id.tv_renew_money, "field 'mTvRenewMoney'", TextView.class);
        target.mTvPayTypeLabel = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_label, "field 'mTvPayTypeLabel'", TextView.class);
        target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
        // Same pattern as the back button: one lookup serves both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.tv_unsubscribe, "field 'mTvUnsubscribe' and method 'onUnSubcribe'");
        target.mTvUnsubscribe = Utils.castView(view, R.id.tv_unsubscribe, "field 'mTvUnsubscribe'", TextView.class);
        tvUnsubscribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUnSubcribe();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UnsubscribeManagerActivity target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBg = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mRlTitleBar = null;
        target.mRivAvatar = null;
        target.mTvName = null;
        target.mTvDesc = null;
        target.mSpace = null;
        target.mTvRenewLabel = null;
        target.mTvRenew = null;
        target.mTvRenewTimeLabel = null;
        target.mTvRenewTime = null;
        target.mTvRenewMoneyLabel = null;
        target.mTvRenewMoney = null;
        target.mTvPayTypeLabel = null;
        target.mTvPayType = null;
        target.mTvUnsubscribe = null;

        // Detaching the listeners drops the anonymous classes' references to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvUnsubscribeView.setOnClickListener(null);
        tvUnsubscribeView = null;
    }
}
