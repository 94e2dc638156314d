/*
 * An image view whose background, not its image, is drawn by SuperManager. The manager is built
 * after the superclass constructor, so a shape from super_* values replaces the layout's
 * background.
 */
package function.widget.shapeview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import function.widget.shapeview.core.SuperManager;

/**
 * AppCompatImageView whose background is drawn by SuperManager from the super_* attributes.
 */
public class SuperShapeImageView extends AppCompatImageView {

    public SuperManager superManager;

    public SuperShapeImageView(Context context) {
        super(context);
        superManager = new SuperManager(this, null);
    }

    public SuperShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        superManager = new SuperManager(this, attrs);
    }

    public SuperShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        superManager = new SuperManager(this, attrs);
    }

    /**
     * Returns the same instance as the public field; calling setSolidColor on it rebuilds and
     * resets the background.
     */
    public SuperManager getSuperManager() {
        return superManager;
    }
}
