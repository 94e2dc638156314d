/*
 * Gates the ViewPager's touch handling with the scrollable flag. While the flag is false, both
 * onInterceptTouchEvent and onTouchEvent return false, so drags are neither taken from children
 * nor turned into page moves. setCurrentItem calls from code still work.
 */
package com.dorvatia.widget.mybanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off; pages then change only from code.
 */
public class CannotSlidingViewpager extends ViewPager {

    /**
     * Starts true, so the pager acts as a normal ViewPager until setScrollable(false).
     */
    public boolean scrollable = true;

    public CannotSlidingViewpager(Context context) {
        super(context);
    }

    public CannotSlidingViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The && short-circuits, so when the flag is false the superclass never sees the gesture
        // at all.
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }
}
