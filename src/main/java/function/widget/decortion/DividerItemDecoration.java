package function.widget.decortion;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * androidx's divider decoration built from a drawable resource: orientation 0 (HORIZONTAL) puts the
 * drawable to the right of each item, 1 (VERTICAL) below it, and offsets items by its width/height.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation, @DrawableRes int drawableRes) {
        super(context, orientation);
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        setDrawable(drawable);
    }
}
