/*
 * Justifies a TextView's text by widening the spaces inside each line except the last, without
 * changing the characters. justifyText posts a task that runs after layout and reads each line's
 * range from the layout. It covers every space with a transparent ImageSpan whose width is the
 * line's spare width divided by its inner spaces. findSpaceIndices marks a line's leading and
 * trailing spaces, which get zero width instead. The spans go on the view's own Spannable when it
 * has one, else on a copy, and the text is set back once.
 */
package app.ui;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class TextJustifier {

    public static Set getSpaceIndices(String input){
        return findSpaceIndices(input);
    }

    public static void justifyText(TextView textView){

        String text = textView.getText().toString();
        TextPaint paint = textView.getPaint();

        CharSequence cs = textView.getText();
        // A new SpannableString copies the characters but none of the existing spans.
        Spannable spannable = (cs instanceof Spannable) ? (Spannable) cs : new SpannableString(text);

        // Guards the body so the posted task applies spans at most once.
        AtomicBoolean done = new AtomicBoolean(false);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!done.get()) {
                    int lastLine = textView.getLineCount();
                    // Width available to the text, between the total left and right paddings.
                    int maxWidth = textView.getWidth() - textView.getTotalPaddingLeft() - textView.getTotalPaddingRight();
                    for (int i = 0; i < lastLine; i++) {
                        int lineStart = textView.getLayout().getLineStart(i);
                        int lineEnd = textView.getLayout().getLineEnd(i);

                        // Offsets come from the layout but index the string captured before
                        // posting, so both must hold the same text.
                        String line = text.substring(lineStart, lineEnd);
                        // The last line keeps its natural spacing.
                        if (i == lastLine - 1) {
                            break;
                        }

                        String trimmedLine = line.trim();
                        String trimmedLineNoSpace = trimmedLine.replaceAll(" ", "");

                        float widthOfWords = paint.measureText(trimmedLineNoSpace);
                        float spaceWidth = maxWidth - widthOfWords;
                        float spaces = trimmedLine.length() - trimmedLineNoSpace.length();
                        // Spare width is shared evenly among the spaces inside the trimmed line;
                        // e.g. a 300 px width, 240 px of letters and 2 inner spaces give 30 px per
                        // space.
                        float singleSpaceWidth = (spaceWidth/spaces);

                        // DO NOT MODIFY line
                        Set skipSet = getSpaceIndices(line);

                        // modify spannable
                        for (int h = 0; h < line.length(); h++) {
                            char processedChar = line.charAt(h);
                            // Alpha 0 makes the drawable invisible; only its bounds matter, since
                            // an ImageSpan takes the width of its drawable.
                            Drawable transparentDrawable = new ColorDrawable(0x00FFFFFF);
                            if (processedChar == ' ') {
                                // Leading and trailing spaces collapse to zero width so the line's
                                // edges stay flush.
                                if (skipSet.contains(h)) {
                                    transparentDrawable.setBounds(0, 0, 0, 0);
                                }
                                else {
                                    transparentDrawable.setBounds(0, 0, (int)singleSpaceWidth, 0);
                                }
                                ImageSpan span = new ImageSpan(transparentDrawable);
                                // Positions within line are shifted by lineStart to address the
                                // whole text.
                                spannable.setSpan(span, (lineStart+h), (lineStart+h) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                    textView.setText(spannable);
                    done.set(true);
                }
            }
        };

        // Posting defers the work until layout, when the line count and width are known.
        textView.post(runnable);

    }




    // This functions checks both the front and back of the String
    // to ensure that there is no trailing whitespace we might've
    // missed
    public static Set<Integer> findSpaceIndices(String input) {

        // Example: "  ab " yields {0, 1, 4}; "   " yields {0, 1, 2} through the early return
        // below, and an empty string yields an empty set.
        Set<Integer> spaceIndices = new HashSet<Integer>();

        // Find whitespaces in the front.
        for (int i=0; i<input.length(); i++) {
            char c = input.charAt(i);
            if (c == ' ') {
                spaceIndices.add(i);
            }
            else {
                break;
            }
        }

        // Check for terminating condition
        if (spaceIndices.size() == input.length()) {
            return spaceIndices;
        }

        // Find whitespaces in the back.
        for (int i=input.length()-1; i>0; i--) {
            char c = input.charAt(i);
            if (c == ' ') {
                spaceIndices.add(i);
            }
            else {
                break;
            }
        }

        return spaceIndices;
    }
}
