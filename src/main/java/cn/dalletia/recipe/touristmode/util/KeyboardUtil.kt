/*
 * Hides the soft keyboard belonging to a given EditText's window.
 */
package cn.dalletia.recipe.touristmode.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtil {

    @JvmStatic
    fun hiddenKeyboard(editText: EditText) {
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0 hide the keyboard however it was shown.
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }
}
