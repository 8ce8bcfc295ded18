/*
 * Colours each non-overlapping occurrence of the keyword whenever text is set. The keyword is read
 * only inside setText, so setting it later leaves the shown text unchanged.
 */
package cn.dalletia.recipe.touristmode.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import cn.dalletia.recipe.touristmode.R

/**
 * 文字中出现的关键字（setSignText）以高亮色显示；先设关键字，再设文字
 */
class SignKeyWordTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        AppCompatTextView(context, attrs) {

    private var signText: String? = null

    fun setSignText(signText: String) {
        this.signText = signText
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        val sign = signText
        // With no text or no keyword, the text passes through as given. This includes calls made
        // during construction, before any keyword exists.
        if (text.isNullOrEmpty() || sign.isNullOrEmpty()) {
            super.setText(text, type)
            return
        }
        val spannable = SpannableString(text)
        // Example: the keyword 番茄 in 番茄炒蛋番茄 gets spans at [0,2) and [4,6). Each search restarts
        // after the previous match, so aa in aaa marks only [0,2).
        var index = text.indexOf(sign)
        while (index >= 0) {
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.trecipe_key_word)),
                    index, index + sign.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            index = text.indexOf(sign, index + sign.length)
        }
        super.setText(spannable, BufferType.SPANNABLE)
    }
}
