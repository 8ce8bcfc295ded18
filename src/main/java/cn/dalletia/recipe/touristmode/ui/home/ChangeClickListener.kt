/*
 * Leaves tourist mode by starting the app's launch entry and finishing this screen.
 */
package cn.dalletia.recipe.touristmode.ui.home

import android.app.Activity
import android.content.Intent
import android.view.View

/**
 * 切换：离开游客模式，启动应用的启动页（新任务，游客页面一并关闭）
 */
class ChangeClickListener(private val activity: Activity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // If the package has no launch intent, the click does nothing.
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        // NEW_TASK with CLEAR_TASK replaces the current task, so Back cannot return to tourist
        // screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
