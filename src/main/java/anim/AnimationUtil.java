/*
 * Builds a wobble animation for views.
 */
package anim;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class AnimationUtil {

    /**
     * 编辑状态下的抖动: an endless rotation of ±2° around the view's centre.
     */
    public static Animation shakeAnimation() {
        // The pivot sits at half the view's own width and height, so the view rocks around its
        // centre.
        RotateAnimation animation = new RotateAnimation(-2f, 2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Each sweep from -2° to 2° takes 100 ms; REVERSE with INFINITE swings it back and forth
        // in 200 ms cycles until the animation is cancelled.
        animation.setDuration(100);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }
}
