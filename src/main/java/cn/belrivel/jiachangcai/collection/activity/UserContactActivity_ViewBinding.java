/*
 * Holds the target activity from construction until unbind, and looks up its web view by id under
 * a root view.
 */
package cn.belrivel.jiachangcai.collection.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belrivel.jiachangcai.R;

/**
 * Binds the WebView into UserContactActivity and clears it again in unbind().
 */
public class UserContactActivity_ViewBinding implements Unbinder {
  private UserContactActivity target;

  @UiThread
  public UserContactActivity_ViewBinding(UserContactActivity target) {
    // Without a source view, the activity's decor view is the root of the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserContactActivity_ViewBinding(UserContactActivity target, View source) {
    this.target = target;

    // The lookup throws an exception naming this field if the id is missing or the view is not a
    // WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserContactActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
