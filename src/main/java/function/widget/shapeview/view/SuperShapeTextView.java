/*
 * A text view whose background SuperManager draws from the super_* attributes. The manager is
 * created after the superclass constructor, so its drawable replaces the layout's background when
 * a super_* value is set.
 */
package function.widget.shapeview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import function.widget.shapeview.core.SuperManager;

/**
 * AppCompatTextView whose background is drawn by SuperManager from the super_* attributes.
 */
public class SuperShapeTextView extends AppCompatTextView {

    public SuperManager superManager;

    public SuperShapeTextView(Context context) {
        super(context);
        superManager = new SuperManager(this, null);
    }

    public SuperShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        superManager = new SuperManager(this, attrs);
    }

    public SuperShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr is passed only to the superclass; SuperManager sees attrs alone.
        superManager = new SuperManager(this, attrs);
    }

    public SuperManager getSuperManager() {
        return superManager;
    }
}
