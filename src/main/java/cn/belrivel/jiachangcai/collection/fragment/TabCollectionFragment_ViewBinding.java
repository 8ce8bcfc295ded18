/*
 * Binds views in the fragment's inflated layout to fields of a TabCollectionFragment and wires two
 * click handlers, then undoes all of it in unbind. The constructor looks up each required view by
 * id through Butter Knife's Utils, which throws if a view is missing or has the wrong type, and
 * stores the results straight into the target's fields. The two clickable views are also kept here
 * so that unbind can remove their listeners. unbind may run only once, because a second call
 * throws.
 */
package cn.belrivel.jiachangcai.collection.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrivel.jiachangcai.R;

import com.welnotix.base.widget.MySmartRefreshLayout;

public class TabCollectionFragment_ViewBinding implements Unbinder {
  private TabCollectionFragment target;

  /**
   * Kept only so unbind can detach the listener set on the about text view.
   */
  private View view7f0a0766;

  /**
   * Kept only so unbind can detach the listener set on the search icon.
   */
  private View view7f0a01e1;

  @UiThread
  public TabCollectionFragment_ViewBinding(final TabCollectionFragment target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRv'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", MySmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAbout, "field 'tvAbout' and method 'onAbout'");
    target.tvAbout = Utils.castView(view, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    view7f0a0766 = view;
    // The debouncing listener drops rapid repeat taps before calling the fragment handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbout();
      }
    });
    target.tvAboutUs = Utils.findRequiredViewAsType(source, R.id.tvAboutUs, "field 'tvAboutUs'", TextView.class);
    target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.flAdContainer, "field 'flAdContainer'", FrameLayout.class);
    // The search icon has no field of its own, so it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onSearch'");
    view7f0a01e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabCollectionFragment target = this.target;
    // A second unbind reaches this check with a null target and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the views means a later call stops at the check above.
    this.target = null;

    target.mRv = null;
    target.mSmartRefreshLayout = null;
    target.tvAbout = null;
    target.tvAboutUs = null;
    target.flAdContainer = null;

    view7f0a0766.setOnClickListener(null);
    view7f0a0766 = null;
    view7f0a01e1.setOnClickListener(null);
    view7f0a01e1 = null;
  }
}
