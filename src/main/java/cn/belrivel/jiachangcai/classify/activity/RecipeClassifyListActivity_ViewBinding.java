/*
 * Binds the category list activity's views and click handlers. The constructor looks up the
 * required views under a given root, or the window decor view by default, and assigns them into
 * the activity's fields. It also attaches debouncing listeners that call onFinish and onSearch.
 * unbind clears those fields and listeners and can only succeed once.
 */
package cn.belrivel.jiachangcai.classify.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrivel.jiachangcai.R;

import com.welnotix.base.widget.MySmartRefreshLayout;

public class RecipeClassifyListActivity_ViewBinding implements Unbinder {
  private RecipeClassifyListActivity target;

  private View ivBackView;

  private View ivSearchView;

  @UiThread
  public RecipeClassifyListActivity_ViewBinding(RecipeClassifyListActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeClassifyListActivity_ViewBinding(final RecipeClassifyListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has a different type; the
    // description string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", MySmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onFinish'");
    ivBackView = view;
    // The debouncing listener passes the click on to onFinish; the search button below is wired
    // the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onSearch'");
    ivSearchView = view;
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
    RecipeClassifyListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mTvTitle = null;

    // Clearing the listeners removes the anonymous callbacks that capture the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
