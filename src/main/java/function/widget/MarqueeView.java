/*
 * Shows a list of strings as one TextView child each and lets ViewFlipper step through them on a
 * timer. setItems copies the list, stops flipping, rebuilds the children, installs the slide
 * animations and restarts flipping for two or more items. A tap reports the displayed child's
 * index and view. The incoming slide animation reports each new index through AnimationListener
 * when it starts; the outgoing one reports nothing.
 */
package function.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直滚动的跑马灯: shows one line of text at a time and flips upwards to the next every
 * FLIP_INTERVAL ms. A tap reports the item shown; each flip reports the new item's position.
 */
public class MarqueeView extends ViewFlipper {

    public static final int FLIP_INTERVAL = 3000;
    public static final int ANIM_DURATION = 500;

    /**
     * A copy of the last list given to setItems, in the same order as the child views.
     */
    public List<String> items = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    public AnimationListener animationListener;

    public MarqueeView(Context context) {
        super(context);
        init();
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        setFlipInterval(FLIP_INTERVAL);
        setOnClickListener(v -> {
            // Every child comes from createItemView, so the cast holds; with no items the tap is
            // ignored.
            if (onItemClickListener != null && getChildCount() > 0) {
                onItemClickListener.onItemClick(getDisplayedChild(), (TextView) getCurrentView());
            }
        });
    }

    /**
     * 设置数据并开始滚动
     */
    public void setItems(List<String> items) {
        // Copying stops later changes to the caller's list from getting out of step with the
        // views; null becomes an empty list.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        // Stopping here matters when the new list has one item: otherwise flipping started for an
        // earlier list would carry on.
        stopFlipping();
        removeAllViews();
        for (String item : this.items) {
            addView(createItemView(item));
        }
        // The incoming item rises by one own height into place, and the outgoing one leaves upward
        // by its own height.
        setInAnimation(slide(1f, 0f, true));
        setOutAnimation(slide(0f, -1f, false));
        // A single item stays still.
        if (this.items.size() > 1) {
            startFlipping();
        }
    }

    public TextView createItemView(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xFF999999);
        return textView;
    }

    public Animation slide(float fromY, float toY, boolean reportChange) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        if (reportChange) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (animationListener != null) {
                        // The flipper has already moved on when this runs, so the new index is
                        // reported; with three items, the flip after the last one reports 0.
                        animationListener.onItemChanged(getDisplayedChild());
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        return animation;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    /**
     * Called once per flip with the incoming item's position.
     */
    public interface AnimationListener {
        void onItemChanged(int position);
    }
}
