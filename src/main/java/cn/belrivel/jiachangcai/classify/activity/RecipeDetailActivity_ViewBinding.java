/*
 * Binds the recipe detail activity's views and click handlers. The constructor finds the step
 * list, title bar, top image container, recipe image, play button, collect button and video view
 * under a root view, by default the window decor view, and stores them in the activity's fields.
 * The play and collect views are both stored as fields and given debouncing click listeners that
 * call onStartPlayVideo and onCancelOrAddCollection. unbind nulls every field, detaches both
 * listeners, and throws if called again.
 */
package cn.belrivel.jiachangcai.classify.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.support.widget.AlphaNormalStatusTitleBar;

import com.welnotix.base.widget.CustomVideoView;
import com.welnotix.base.widget.ImageTextView;

public class RecipeDetailActivity_ViewBinding implements Unbinder {
  private RecipeDetailActivity target;

  private View ivPlayView;

  private View itvCollectedView;

  @UiThread
  public RecipeDetailActivity_ViewBinding(RecipeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeDetailActivity_ViewBinding(final RecipeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRvStep = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvStep'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", AlphaNormalStatusTitleBar.class);
    // mFlImageTop is stored as a plain View, so no type cast is checked for it.
    target.mFlImageTop = Utils.findRequiredView(source, R.id.flImageTop, "field 'mFlImageTop'");
    target.mIvRecipeImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'mIvRecipeImage'", ImageView.class);
    // The view is looked up once and used both as the mIvPlayVideo field and as the click target;
    // castView checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.ivPlay, "field 'mIvPlayVideo' and method 'onStartPlayVideo'");
    target.mIvPlayVideo = Utils.castView(view, R.id.ivPlay, "field 'mIvPlayVideo'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartPlayVideo();
      }
    });
    // The collect view is handled the same way, cast to ImageTextView and wired to
    // onCancelOrAddCollection.
    view = Utils.findRequiredView(source, R.id.itv_collected, "field 'mItvCollected' and method 'onCancelOrAddCollection'");
    target.mItvCollected = Utils.castView(view, R.id.itv_collected, "field 'mItvCollected'", ImageTextView.class);
    itvCollectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelOrAddCollection();
      }
    });
    target.mCustomVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mCustomVideoView'", CustomVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeDetailActivity target = this.target;
    // Because target is set to null on the first call, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvStep = null;
    target.titleBar = null;
    target.mFlImageTop = null;
    target.mIvRecipeImage = null;
    target.mIvPlayVideo = null;
    target.mItvCollected = null;
    target.mCustomVideoView = null;

    // The click views are kept in their own fields so their listeners can be removed here after
    // the activity's fields are cleared.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    itvCollectedView.setOnClickListener(null);
    itvCollectedView = null;
  }
}
