/*
 * A plain LinearLayout, not an AppCompat one, whose background SuperManager draws. The manager is
 * created after super returns, so any super_* shape it builds replaces the layout's own
 * background.
 */
package function.widget.shapeview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import function.widget.shapeview.core.SuperManager;

/**
 * LinearLayout whose background is drawn by SuperManager from the super_* attributes.
 */
public class SuperShapeLinearLayout extends LinearLayout {

    public SuperManager superManager;

    public SuperShapeLinearLayout(Context context) {
        super(context);
        superManager = new SuperManager(this, null);
    }

    public SuperShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        superManager = new SuperManager(this, attrs);
    }

    public SuperShapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only attrs reach SuperManager; defStyleAttr is used by the superclass alone.
        superManager = new SuperManager(this, attrs);
    }

    public SuperManager getSuperManager() {
        return superManager;
    }
}
