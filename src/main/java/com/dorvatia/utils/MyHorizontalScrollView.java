/*
 * Adds a rubber-band drag to a HorizontalScrollView: when the scroll position sits at either end,
 * finger moves shift the first child's layout by a quarter of the drag, and on release the child
 * is animated back and restored. The child's resting bounds are saved in originalRect on the first
 * move at an edge, and a non-empty rect is what marks a pending reset. onTouchEvent feeds each
 * event to handleTouch before the normal scrolling runs.
 */
package com.dorvatia.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {

    public static final int DRAG_DIVISOR = 4;

    public Rect originalRect = new Rect();

    public float lastTouchX;

    public View contentView;

    public MyHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The platform overscroll glow is turned off, leaving the shift of the child as the only
        // edge feedback.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    // 复位
    public void resetPosition() {
        // 开启动画
        TranslateAnimation anim = new TranslateAnimation(contentView.getLeft(), originalRect.left, 0, 0);
        anim.setDuration(200);
        contentView.startAnimation(anim);

        // 设置回到正常的布局位置
        contentView.layout(originalRect.left, originalRect.top, originalRect.right,
                originalRect.bottom);

        // Emptying the rect makes hasMoved false, so the next edge drag records fresh bounds.
        originalRect.setEmpty();
    }

    public final void handleTouch(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            // 点完松手后会复位
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (hasMoved()) {
                    // 复位动画
                    resetPosition();
                }
                break;

            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                // The cast applies before the division: a move from 100 to 87.5 gives 12.5,
                // truncated to 12, then 3. Dragging rightward gives a negative dx, which shifts
                // the child right.
                int dx = (int) (lastTouchX - x) / DRAG_DIVISOR;
                lastTouchX = x;
                // 判断是否滚动到边界
                if (isAtEdge()) {
                    // The first move at an edge only records the bounds; shifting starts with the
                    // next move.
                    if (originalRect.isEmpty()) {
                        originalRect.set(contentView.getLeft(), contentView.getTop(),
                                contentView.getRight(), contentView.getBottom());
                    } else {
                        contentView.layout(contentView.getLeft() - dx, contentView.getTop(),
                                contentView.getRight() - dx, contentView.getBottom());
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 检查是否有移动
     */
    public boolean hasMoved() {
        // Rect.isEmpty also treats zero width or height as empty, so a child with no size never
        // counts as moved.
        return !originalRect.isEmpty();
    }

    /**
     * 是否处于两端，左/右
     */
    public final boolean isAtEdge() {
        // 滑动开始位置，值为0
        int leftBound = 0;

        // contentView的真实宽度
        int measuredWidth = contentView.getMeasuredWidth();

        // 控件宽度
        int width = getWidth();

        // 滑动结束位置
        int rightBound = measuredWidth - width;

        // 滑动的偏移位置（从原始位置滑过去的偏移量）
        int scrollX = getScrollX();

        Log.d("zbv", "offset=" + rightBound + ";scrollX=" + scrollX);

        // rightBound is the largest scrollX; when the child is narrower than this view it goes
        // negative and only the left test can match.
        return scrollX == leftBound || scrollX == rightBound;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // contentView stays null when no child was inflated, and then touches get only the default
        // scrolling.
        if (contentView != null) {
            handleTouch(ev);
        }
        return super.onTouchEvent(ev);
    }
}
