/*
 * Replaces a TextView's text with a copy that has explicit line breaks, placed by measuring each
 * character with the view's Paint against the width inside the padding. onMeasure applies the
 * split once the view has a size and both measure specs are exact, and autoSplitEnabled can turn
 * it off.
 */
package com.dorvatia.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoSplitTextView extends TextView {

    public boolean autoSplitEnabled = true;


    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 按控件宽度对文本自动换行
     */
    public final String splitText(TextView textView) {
        String oriText = textView.getText().toString();
        Paint paint = textView.getPaint();
        final float maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        final String newLine = "\n";
        // Carriage returns are dropped, and the -1 limit keeps trailing empty strings so blank
        // lines survive the split.
        String[] strings = oriText.replaceAll("\r","").split("\n", -1);

        StringBuilder builder = new StringBuilder();
        for (String text : strings){
            float mesureWidth = paint.measureText(text);
            // A line that fits whole is copied unchanged; only longer lines are broken character
            // by character.
            if (mesureWidth <= maxWidth){
                builder.append(text);
            }else {
                float curWidth = 0;
                char curChar;
                int i = 0;
                while (i != text.length()){
                    curChar = text.charAt(i);
                    float charWidth = paint.measureText(String.valueOf(curChar));
                    curWidth += charWidth;
                    // The curWidth == charWidth test places a character on a fresh line even when
                    // it alone is wider than maxWidth, which keeps the loop advancing.
                    if (curWidth <= maxWidth || curWidth == charWidth){
                        builder.append(curChar);
                    }else {
                        builder.append(newLine);
                        curWidth = 0;
                        // Stepping back retries the same character on the new line: with width 30
                        // and 10-wide characters, "abcd" becomes "abc\nd".
                        i--;
                    }
                    i++;
                }
            }
            builder.append(newLine);
        }
        // A newline is added after every line, so the last one is removed. Empty text comes back
        // as "".
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // getWidth and getHeight are 0 before the first layout, so the first measure pass leaves
        // the text as is.
        if (widthSpecMode == MeasureSpec.EXACTLY&&heightSpecMode == MeasureSpec.EXACTLY&&getWidth()>0&&getHeight()>0) {
            if (autoSplitEnabled){
                String handledText = splitText(this);
                // An empty result leaves the current text untouched.
                if (!TextUtils.isEmpty(handledText)){
                    setText(handledText);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * 是否开启自动换行
     */
    public void setAutoSplitEnabled(boolean autoSplitEnabled) {
        // Read only in onMeasure; text that has already been split stays split when this is turned
        // off.
        this.autoSplitEnabled = autoSplitEnabled;
    }
}
