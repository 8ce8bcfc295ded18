/*
 * Connects the fragment's annotated fields to views in its inflated layout and sends clicks on the
 * top search bar to onSearch; unbind clears the fields and detaches that listener. Binding runs
 * once per view, and unbind can succeed only once.
 */
package cn.belrivel.jiachangcai.home.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrivel.jiachangcai.R;

import com.welnotix.base.widget.ImageTextView;
import com.welnotix.base.widget.MySmartRefreshLayout;

public class TabZcHomeFragment_ViewBinding implements Unbinder {
  private TabZcHomeFragment target;

  private View mTvSearchTopView;

  @UiThread
  public TabZcHomeFragment_ViewBinding(final TabZcHomeFragment target, View source) {
    this.target = target;

    View view;
    // The search bar view is also kept in mTvSearchTopView, so unbind can still detach its
    // listener after nulling the fragment field.
    view = Utils.findRequiredView(source, R.id.mTvSearchTop, "field 'mTvSearchTop' and method 'onSearch'");
    target.mTvSearchTop = Utils.castView(view, R.id.mTvSearchTop, "field 'mTvSearchTop'", ImageTextView.class);
    mTvSearchTopView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    target.mRvHome = Utils.findRequiredViewAsType(source, R.id.mRvHome, "field 'mRvHome'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", MySmartRefreshLayout.class);
    target.mFlSearchTop = Utils.findRequiredViewAsType(source, R.id.flSearchTop, "field 'mFlSearchTop'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabZcHomeFragment target = this.target;
    // target is cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearchTop = null;
    target.mRvHome = null;
    target.mSmartRefreshLayout = null;
    target.mFlSearchTop = null;

    mTvSearchTopView.setOnClickListener(null);
    mTvSearchTopView = null;
  }
}
