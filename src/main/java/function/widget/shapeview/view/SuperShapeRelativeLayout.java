/*
 * A RelativeLayout whose background SuperManager draws. Each constructor creates the manager once
 * the superclass is built, so a shape made from super_* values replaces the layout's background.
 */
package function.widget.shapeview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import function.widget.shapeview.core.SuperManager;

/**
 * RelativeLayout whose background is drawn by SuperManager from the super_* attributes.
 */
public class SuperShapeRelativeLayout extends RelativeLayout {

    public SuperManager superManager;

    public SuperShapeRelativeLayout(Context context) {
        super(context);
        superManager = new SuperManager(this, null);
    }

    public SuperShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        superManager = new SuperManager(this, attrs);
    }

    public SuperShapeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // SuperManager reads only attrs; defStyleAttr goes to the superclass alone.
        superManager = new SuperManager(this, attrs);
    }

    public SuperManager getSuperManager() {
        return superManager;
    }
}
