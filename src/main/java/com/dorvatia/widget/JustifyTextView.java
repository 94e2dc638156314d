/*
 * Draws multi-line text justified. onDraw walks the Layout that TextView has already computed and
 * draws each line at its own baseline. Every line except the last and those ending in a newline
 * goes to drawJustified, which spreads the spare width evenly between code points. verticalOffset
 * reproduces the vertical gravity so the text sits where TextView would have put it, and
 * single-line or ellipsized text falls back to the normal drawing.
 */
package com.dorvatia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 两端对齐的TextView: every wrapped line is stretched to the full inner width by spreading the
 * spare room between its characters. The last line and lines ending a paragraph stay as they are.
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // One line needs no justifying; ellipsized text keeps TextView's own drawing.
        if (layout == null || layout.getLineCount() < 2 || isEllipsized(layout)) {
            super.onDraw(canvas);
            return;
        }
        // Text is drawn straight onto the canvas with this paint, so its color and drawable state
        // are set here to match what normal TextView drawing would use.
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        String text = getText().toString();
        // The width inside the compound padding is the target that each justified line is
        // stretched to.
        int innerWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        float left = getCompoundPaddingLeft();
        // Layout baselines are measured from the top of the layout, so the padding and the gravity
        // offset are added to place them in the view.
        float top = getExtendedPaddingTop() + verticalOffset(layout);
        int maxLines = getMaxLines();
        // A non-positive getMaxLines means no cap. Otherwise drawing stops at the cap, e.g. 5
        // laid-out lines with maxLines 3 draw 3, and the third is then treated as the last line.
        int lineCount = maxLines > 0 ? Math.min(layout.getLineCount(), maxLines) : layout.getLineCount();

        for (int i = 0; i < lineCount; i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = text.substring(start, end);
            float baseline = top + layout.getLineBaseline(i);
            boolean lastLine = i == lineCount - 1;
            // Lines drawn as-is stay left-aligned, and their trailing newline is cut so it is not
            // drawn as a glyph.
            if (lastLine || line.endsWith("\n")) {
                canvas.drawText(trimNewline(line), left, baseline, paint);
            } else {
                drawJustified(canvas, line, left, baseline, innerWidth, paint);
            }
        }
    }

    public void drawJustified(Canvas canvas, String line, float left, float baseline, int width, TextPaint paint) {
        // Trailing spaces would only push the right edge in, so they are not part of the line.
        String content = line.replaceAll("\\s+$", "");
        // Counts code points, so a surrogate pair such as an emoji counts as one character and is
        // never split.
        int count = content.codePointCount(0, content.length());
        // With fewer than two characters there is no gap to share.
        if (count < 2) {
            canvas.drawText(content, left, baseline, paint);
            return;
        }
        // Example: width 300, text measuring 240 and 7 code points give 60 / 6 = 10 px per gap.
        // Text wider than width gives a negative gap, which pulls the characters closer.
        float gap = (width - paint.measureText(content)) / (count - 1);
        float x = left;
        for (int i = 0; i < content.length(); ) {
            int next = content.offsetByCodePoints(i, 1);
            String c = content.substring(i, next);
            canvas.drawText(c, x, baseline, paint);
            // Each step advances by the character's own width plus the gap, so the last character
            // ends at about left + width; kerning can make the sum of per-character widths differ
            // slightly from the whole-string measure.
            x += paint.measureText(c) + gap;
            i = next;
        }
    }

    /**
     * Returns true if any laid-out line was cut with an ellipsis.
     */
    public boolean isEllipsized(Layout layout) {
        for (int i = 0; i < layout.getLineCount(); i++) {
            if (layout.getEllipsisCount(i) > 0) {
                return true;
            }
        }
        return false;
    }

    public int verticalOffset(Layout layout) {
        // Keeps only the vertical gravity bits.
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        int box = getHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int textHeight = layout.getHeight();
        // Text taller than the box, or top gravity, needs no offset. Bottom gravity gets the whole
        // spare height and anything else gets half: with box 200 and text 120, bottom gives 80 and
        // center gives 40.
        if (textHeight >= box || gravity == Gravity.TOP) {
            return 0;
        }
        return gravity == Gravity.BOTTOM ? box - textHeight : (box - textHeight) / 2;
    }

    /**
     * Removes at most one trailing "\n".
     */
    public static String trimNewline(String line) {
        return line.endsWith("\n") ? line.substring(0, line.length() - 1) : line;
    }
}
