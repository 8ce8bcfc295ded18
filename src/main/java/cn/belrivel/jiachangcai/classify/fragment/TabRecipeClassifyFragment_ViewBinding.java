/*
 * Binds the fragment's recycler view and refresh layout fields from the inflated view, and
 * connects the search text to onSearch through a debouncing click listener. unbind clears those
 * fields and the listener, and it throws if it is called a second time.
 */
package cn.belrivel.jiachangcai.classify.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrivel.jiachangcai.R;

import com.welnotix.base.widget.ImagesRecyclerView;
import com.welnotix.base.widget.MySmartRefreshLayout;

public class TabRecipeClassifyFragment_ViewBinding implements Unbinder {
  private TabRecipeClassifyFragment target;

  /**
   * Kept so that unbind can detach the click listener from the search view.
   */
  private View view2131362964;

  @UiThread
  public TabRecipeClassifyFragment_ViewBinding(final TabRecipeClassifyFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not of the requested type; the quoted text names the
    // field in that error.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", ImagesRecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", MySmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvSearch, "method 'onSearch'");
    view2131362964 = view;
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
    TabRecipeClassifyFragment target = this.target;
    // target is set to null on the first unbind, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSmartRefreshLayout = null;

    view2131362964.setOnClickListener(null);
    view2131362964 = null;
  }
}
