/*
 * Hosts the four bottom tabs. initView registers each radio button with its page and tracking
 * event, builds a pager over those pages, and checks the first button. initListener then keeps the
 * radio group and the pager in step in both directions, through two lists that share one index per
 * tab.
 */
package cn.belrivel.jiachangcai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.belrivel.jiachangcai.classify.fragment.TabRecipeClassifyFragment;
import cn.belrivel.jiachangcai.collection.fragment.TabCollectionFragment;
import cn.belrivel.jiachangcai.home.fragment.TabZcHomeFragment;
import cn.belrivel.jiachangcai.story.fragment.TabKitchenStoryFragment;
import cn.belrivel.jiachangcai.track.TrackHelper;

import com.welnotix.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：底部四个标签（首页、分类、厨房故事、我的），每个标签一页 Fragment。
 * 页面用 BEHAVIOR_SET_USER_VISIBLE_HINT，标签页通过 setUserVisibleHint 得知自己显示或隐藏。
 */
public class MainActivity extends BaseActivity {

    /**
     * Both lists are filled only through addTab, so index i in tabIds always matches index i in
     * tabFragments; the adapter and both listeners rely on that.
     */
    private final List<Integer> tabIds = new ArrayList<>();
    private final List<Fragment> tabFragments = new ArrayList<>();

    private ViewPager viewPager;
    private RadioGroup tabGroup;

    /**
     * Starting from a non-activity context such as the application needs FLAG_ACTIVITY_NEW_TASK,
     * otherwise Android refuses the launch.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_main;
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager = findViewById(R.id.vp_main);
        tabGroup = findViewById(R.id.rg_main_tab);
        // 标签页按 首页、分类、厨房故事、我的 的顺序加入
        addTab(R.id.rb_tab_home, new TabZcHomeFragment(), TrackHelper.TAB_HOME_CLICK);
        addTab(R.id.rb_tab_classify, new TabRecipeClassifyFragment(), TrackHelper.TAB_MENU_CLICK);
        addTab(R.id.rb_tab_story, new TabKitchenStoryFragment(), TrackHelper.TAB_VIDEO_CLICK);
        addTab(R.id.rb_tab_collection, new TabCollectionFragment(), TrackHelper.TAB_COLLECT_CLICK);
        // A limit of 3 keeps the current page plus the other three alive, so no tab fragment is
        // torn down when switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tabFragments.get(position);
            }

            @Override
            public int getCount() {
                return tabFragments.size();
            }
        });
        if (!tabIds.isEmpty()) {
            tabGroup.check(tabIds.get(0));
        }
    }

    /**
     * 标签按钮与它的页面对应起来，按添加顺序排列；点击标签上报统计事件
     */
    private void addTab(@IdRes int tabId, Fragment fragment, String trackEventId) {
        tabIds.add(tabId);
        tabFragments.add(fragment);
        // This listener only reports tracking, and the checked state still changes through the
        // radio button itself. A click on an already selected tab is therefore tracked again
        // without switching pages.
        findViewById(tabId).setOnClickListener(v -> TrackHelper.track(trackEventId));
    }

    @Override
    protected void initListener() {
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // indexOf gives -1 when the group is cleared (checkedId -1), and the check below skips
            // that case; the switch has no smooth scroll.
            int position = tabIds.indexOf(checkedId);
            if (position >= 0) {
                viewPager.setCurrentItem(position, false);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // No loop forms, because RadioGroup.check ignores an id that is already checked,
                // so a page chosen through the group does not call setCurrentItem again.
                tabGroup.check(tabIds.get(position));
            }
        });
    }

    @Override
    protected void initData() {
    }
}
