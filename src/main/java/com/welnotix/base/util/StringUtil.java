/*
 * String helpers: lenient integer parsing, a short count label in units of 万, and a routine that
 * turns every occurrence of the given keywords in a TextView's text into coloured clickable spans
 * without underline.
 */
package com.welnotix.base.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class StringUtil {

    /**
     * 字符串转整数，空或不是数字时返回0
     */
    public static int getInteger(String value) {
        try {
            // Surrounding spaces are trimmed. Null throws NullPointerException, which is caught
            // below together with NumberFormatException, so null, "", "12a" and text outside the
            // int range all give 0.
            return Integer.parseInt(value.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 数量显示：一万以下原样，以上如 12345 -> "1.2万"
     */
    public static String getNum(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        // One decimal, rounded by format: 12345 / 10000f = 1.2345 gives "1.2万", and 10000 gives
        // "1.0万". Locale.CHINA keeps the decimal separator as a dot.
        return String.format(java.util.Locale.CHINA, "%.1f万", num / 10000f);
    }

    /**
     * 文字中要变色并可点击的关键词
     */
    public static class KeyWordClick {
        private final String keyword;
        private final int color;
        private final View.OnClickListener listener;

        /**
         * Fields are final and are read directly by setCustomKeyWordClickSpan in the enclosing
         * class.
         */
        public KeyWordClick(String keyword, int color, View.OnClickListener listener) {
            this.keyword = keyword;
            this.color = color;
            this.listener = listener;
        }
    }

    /**
     * 把text中每处关键词设为对应颜色、无下划线的可点击文字，并显示在textView上
     */
    public static void setCustomKeyWordClickSpan(TextView textView, String text, KeyWordClick... keyWordClicks) {
        SpannableString spannable = new SpannableString(text);
        for (final KeyWordClick click : keyWordClicks) {
            // Searches from left to right and starts again past the end of each match, so
            // overlapping matches are not spanned: keyword "aa" in "aaa" only covers 0 to 2.
            int start = text.indexOf(click.keyword);
            // The isEmpty check prevents an endless loop, because indexOf("") matches at the same
            // index again and start would never move forward.
            while (start >= 0 && !click.keyword.isEmpty()) {
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // A keyword given with a null listener is still coloured but does nothing
                        // when tapped.
                        if (click.listener != null) {
                            click.listener.onClick(widget);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(click.color);
                        ds.setUnderlineText(false);
                    }
                }, start, start + click.keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(click.keyword, start + click.keyword.length());
            }
        }
        textView.setText(spannable);
        // LinkMovementMethod passes touches to ClickableSpan.onClick; without it the spans would
        // only be coloured.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background flash when a span is pressed.
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
