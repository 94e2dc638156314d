/*
 * Draws a skip button whose ring is driven by a ValueAnimator running from 0 to 1. startCountdown
 * builds a fresh animator for each run, and its update listener stores progress and redraws. Its
 * end listener, or a direct call from cancelAnimation, leads to finish, which the finished flag
 * lets through once per run. stopAnimator detaches the listeners before cancelling, so restarting
 * the countdown or detaching the view never reports a finish. Pause and resume are forwarded to
 * the listener only when the animator's state actually changes.
 */
package function.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 开屏跳过按钮: a ring that fills up over COUNTDOWN_MILLIS around the word "跳过". When the ring is
 * full, or the countdown is cut short with cancelAnimation (the skip tap), onCountdownFinish is
 * called, once.
 */
public class CircleCountDownView extends View {

    public static final long COUNTDOWN_MILLIS = 3000;

    /**
     * Null before startCountdown and after stopAnimator.
     */
    public ValueAnimator animator;
    /**
     * Share of the ring drawn, 0 to 1; onDraw sweeps 360 * progress degrees.
     */
    public float progress;
    public boolean finished;
    public CountdownListener countdownListener;

    public Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF ringRect = new RectF();

    public CircleCountDownView(Context context) {
        this(context, null);
    }

    public CircleCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(0x66000000);
        ringPaint.setColor(0xFFFFFFFF);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(0xFFFFFFFF);
        // Text size uses scaledDensity, so it follows the user's font scale, while the stroke
        // width does not.
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 开始倒计时; a second call starts the ring over.
     */
    public void startCountdown() {
        // An earlier run is dropped without calling finish, so a restart does not report the old
        // countdown as done.
        stopAnimator();
        finished = false;
        progress = 0;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(COUNTDOWN_MILLIS);
        // Linear timing grows the ring evenly, 120 degrees per second over 3000 ms.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }
        });
        animator.start();
    }

    /**
     * 跳过: ends the countdown at once, which calls onCountdownFinish.
     */
    public void cancelAnimation() {
        // isStarted stays true while paused, so a paused countdown can also be skipped.
        if (animator != null && animator.isStarted()) {
            // end() jumps to the full ring and runs onAnimationEnd, and so finish().
            animator.end();
        } else {
            // Before startCountdown, finish reports at once; after the ring has filled, the
            // finished flag keeps this call silent.
            finish();
        }
    }

    public void setPause() {
        // Only a running, unpaused animator is paused, so repeated calls report onCountdownPause
        // once.
        if (animator != null && animator.isRunning() && !animator.isPaused()) {
            animator.pause();
            if (countdownListener != null) {
                countdownListener.onCountdownPause();
            }
        }
    }

    public void setResume() {
        // Resume likewise needs a paused animator, so onCountdownResume only follows a real pause.
        if (animator != null && animator.isPaused()) {
            animator.resume();
            if (countdownListener != null) {
                countdownListener.onCountdownResume();
            }
        }
    }

    public void setAddCountDownListener(CountdownListener listener) {
        this.countdownListener = listener;
    }

    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        // A finish that did not come through the animator, such as a skip before startCountdown,
        // would otherwise leave the ring partly drawn.
        progress = 1f;
        invalidate();
        if (countdownListener != null) {
            countdownListener.onCountdownFinish();
        }
    }

    public void stopAnimator() {
        if (animator != null) {
            // Listeners go first, so dropping this run does not count as finishing it.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float half = ringPaint.getStrokeWidth() / 2f;
        // Half the stroke comes off the radius to keep the ring inside the view: 100 by 80 px with
        // a 4 px stroke gives radius 38.
        float radius = Math.min(cx, cy) - half;
        canvas.drawCircle(cx, cy, radius, backgroundPaint);
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 starts the arc at the top and a positive sweep runs clockwise, so progress 0.5 draws
        // the right half.
        canvas.drawArc(ringRect, -90, 360 * progress, false, ringPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so with ascent -11 and descent 3 the baseline sits 4 px below cy,
        // which centres the text vertically.
        canvas.drawText("跳过", cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }

    public interface CountdownListener {
        void onCountdownPause();

        void onCountdownResume();

        void onCountdownFinish();
    }
}
