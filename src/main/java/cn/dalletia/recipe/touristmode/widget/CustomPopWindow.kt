/*
 * PopupWindow wrapper built only through PopupWindowBuilder. setView picks the layout, and create
 * inflates it into a wrap-content, focusable popup. showAsDropDown returns the same object, so
 * calls can be chained.
 */
package cn.dalletia.recipe.touristmode.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.annotation.LayoutRes

/**
 * 弹出窗口：内容布局在 create() 时填充，之后即可查找其中的 View；点击外部关闭
 */
class CustomPopWindow private constructor(context: Context, @LayoutRes layoutRes: Int) {

    val popupWindow: PopupWindow = PopupWindow(
            LayoutInflater.from(context).inflate(layoutRes, null),
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
        // A background drawable is set together with outside touchability, so a tap outside
        // dismisses the popup.
        setBackgroundDrawable(ColorDrawable())
        isOutsideTouchable = true
    }

    fun showAsDropDown(anchor: View): CustomPopWindow {
        popupWindow.showAsDropDown(anchor)
        return this
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    class PopupWindowBuilder(private val context: Context) {

        /**
         * Stays 0 until setView is called, so setView must come before create.
         */
        private var layoutRes = 0

        fun setView(@LayoutRes layoutRes: Int): PopupWindowBuilder {
            this.layoutRes = layoutRes
            return this
        }

        fun create(): CustomPopWindow {
            return CustomPopWindow(context, layoutRes)
        }
    }
}
