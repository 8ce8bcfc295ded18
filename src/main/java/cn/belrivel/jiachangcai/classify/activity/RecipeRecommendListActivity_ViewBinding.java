/*
 * Binds RecipeRecommendListActivity's views and click handlers and releases them again. The
 * constructor looks up each required view by id under a root view, assigns the three view fields,
 * and wires ivBack to onFinish and ivSearch to onSearch through debouncing listeners. The two
 * clickable views are kept so unbind can detach their listeners. unbind clears the fields, and a
 * second call throws IllegalStateException.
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

public class RecipeRecommendListActivity_ViewBinding implements Unbinder {
    private RecipeRecommendListActivity target;

    /**
     * Held only so unbind can remove the click listener and drop the reference.
     */
    private View ivBackView;
    private View ivSearchView;

    @UiThread
    public RecipeRecommendListActivity_ViewBinding(RecipeRecommendListActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecipeRecommendListActivity_ViewBinding(final RecipeRecommendListActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing or the view has a different type; the quoted name appears
        // in that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", MySmartRefreshLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onFinish'");
        ivBackView = view;
        // The debouncing listener drops rapid repeat clicks, so onFinish runs once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFinish();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onSearch'");
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSearch();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecipeRecommendListActivity target = this.target;
        // target is nulled first, so any later unbind fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mTvTitle = null;

        // Detaching the listeners removes the view's reference to the activity through the
        // anonymous listener.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
    }
}
