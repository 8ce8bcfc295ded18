/*
 * Wires the fragment's RecyclerView into its mRecyclerView field from a root view and clears the
 * field again on unbind. Each instance binds once and unbinds once.
 */
package cn.belrivel.jiachangcai.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belrivel.jiachangcai.R;

/**
 * Binds the record list of the fragment's layout.
 */
public class SearchRecordFragment_ViewBinding implements Unbinder {
  private SearchRecordFragment target;

  @UiThread
  public SearchRecordFragment_ViewBinding(SearchRecordFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView, and names the field in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRecordFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
