/*
 * An edit field whose background SuperManager draws from the super_* attributes. Each constructor
 * creates the manager after the superclass, so when a super_* value is present its drawable
 * replaces any background the layout gave.
 */
package function.widget.shapeview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import function.widget.shapeview.core.SuperManager;

/**
 * AppCompatEditText whose background is drawn by SuperManager from the super_* attributes.
 */
public class SuperShapeEditText extends AppCompatEditText {

    public SuperManager superManager;

    public SuperShapeEditText(Context context) {
        super(context);
        superManager = new SuperManager(this, null);
    }

    public SuperShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        superManager = new SuperManager(this, attrs);
    }

    public SuperShapeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr goes only to the superclass; SuperManager reads just attrs.
        superManager = new SuperManager(this, attrs);
    }

    public SuperManager getSuperManager() {
        return superManager;
    }
}
