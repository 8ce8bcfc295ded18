/*
 * Binds AboutActivity's fields and click handlers from either the window's decor view or a given
 * root view. Each clickable view is kept in a field so unbind can remove its listener afterwards.
 * Two views, the group icon and the group text, both call onAddGroup. mTvDeleteAccount and
 * mTvFeedBack are both bound fields and click targets. Clicks go through
 * DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package cn.belrivel.jiachangcai.collection.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrivel.jiachangcai.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view2131362958;

  private View view2131363765;

  private View view2131362259;

  private View view2131362287;

  private View view2131363766;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has the wrong type; the quoted text names the field in that
    // error.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvUserContact = Utils.findRequiredViewAsType(source, R.id.tv_user_contact, "field 'mTvUserContact'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvDeleteAccount, "field 'mTvDeleteAccount' and method 'onDeleteAccount'");
    // castView checks the type of the view already found, because the same view is needed both as
    // a field and as a click target.
    target.mTvDeleteAccount = Utils.castView(view, R.id.mTvDeleteAccount, "field 'mTvDeleteAccount'", TextView.class);
    view2131362958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAccount();
      }
    });
    // The feedback text is both bound as mTvFeedBack and wired to onFeedback.
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'mTvFeedBack' and method 'onFeedback'");
    target.mTvFeedBack = Utils.castView(view, R.id.tv_feedback, "field 'mTvFeedBack'", TextView.class);
    view2131363765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedback();
      }
    });
    target.mLogo = Utils.findRequiredView(source, R.id.logo, "field 'mLogo'");
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onFinish'");
    view2131362259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
    // The group icon and the group text below both call onAddGroup, each through its own listener
    // and stored view.
    view = Utils.findRequiredView(source, R.id.iv_feedback_qun, "method 'onAddGroup'");
    view2131362287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_qun, "method 'onAddGroup'");
    view2131363766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddGroup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;
    target.mTvUserContact = null;
    target.mTvDeleteAccount = null;
    target.mTvFeedBack = null;
    target.mLogo = null;

    // Listeners are removed so the views stop holding references to the activity, and the stored
    // views are then released.
    view2131362958.setOnClickListener(null);
    view2131362958 = null;
    view2131363765.setOnClickListener(null);
    view2131363765 = null;
    view2131362259.setOnClickListener(null);
    view2131362259 = null;
    view2131362287.setOnClickListener(null);
    view2131362287 = null;
    view2131363766.setOnClickListener(null);
    view2131363766 = null;
  }
}
