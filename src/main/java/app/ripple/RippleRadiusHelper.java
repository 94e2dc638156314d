/*
 * Sets a RippleDrawable's ripple radius in pixels through setRadius, which exists from API level
 * 23.
 */
package app.ripple;

import android.graphics.drawable.RippleDrawable;

public final class RippleRadiusHelper {
    public static void setRippleRadius(RippleDrawable drawable, int radius) {
        drawable.setRadius(radius);
    }
}
