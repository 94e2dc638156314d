/*
 * Colours every occurrence of a keyword within a text.
 */
package app.auth;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 文字中的关键词着色
 */
public class HighlightUtils {

    /**
     * text 中每一处 keyword 用 color 着色；text 为 null 时返回 ""
     */
    public static CharSequence highlight(int color, String text, String keyword) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        // An empty keyword has to return here: indexOf of an empty string returns the start
        // position, and a length of 0 would never advance the loop.
        if (keyword == null || keyword.isEmpty()) {
            return spannable;
        }
        int index = text.indexOf(keyword);
        while (index >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching resumes after each match, so matches never overlap: "aaaa" with "aa"
            // colours 0–2 and 2–4.
            index = text.indexOf(keyword, index + keyword.length());
        }
        return spannable;
    }
}
