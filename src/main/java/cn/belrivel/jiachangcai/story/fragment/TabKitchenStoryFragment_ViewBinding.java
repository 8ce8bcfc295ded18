/*
 * Wires the fragment's SlidingTabLayout and ViewPager fields from a root view and clears both on
 * unbind. Each instance binds once and unbinds once.
 */
package cn.belrivel.jiachangcai.story.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belrivel.jiachangcai.R;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds the channel tabs and the pager into TabKitchenStoryFragment and clears them again in unbind().
 */
public class TabKitchenStoryFragment_ViewBinding implements Unbinder {
  private TabKitchenStoryFragment target;

  @UiThread
  public TabKitchenStoryFragment_ViewBinding(TabKitchenStoryFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type, and names the field in the
    // message.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabKitchenStoryFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
