/*
 * Maps the AppBarLayout's vertical offset to one of three states and calls onStateChanged only
 * when the state differs from the previous one.
 */
package cn.dalletia.recipe.touristmode.support

import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs

/**
 * AppBarLayout 展开 / 折叠 / 中间状态的监听，状态改变时回调一次
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class State {
        EXPANDED, COLLAPSED, IDLE
    }

    private var mCurrentState = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // With totalScrollRange 300, offset 0 is EXPANDED, -300 is COLLAPSED and -120 is IDLE. The
        // starting state is IDLE, so a first intermediate offset reports nothing.
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != mCurrentState) {
            mCurrentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)
}
