/*
 * Lets a horizontal RecyclerView be dragged past either end to reveal a side view: a 170-pixel
 * placeholder on the left and an inflated footer on the right, with the single XML child between
 * them. The layout's own scrollX runs from 0 to 340, and 170 is the rest position that hides both
 * side views. Nested-scroll callbacks move that scrollX only when the child cannot scroll further
 * in the drag's direction. When the gesture stops, ResetScrollAnimation eases scrollX back to 170.
 * Every move goes through the scrollTo override, which clamps the range and reports drags past the
 * right end to the listener.
 */
package com.dorvatia.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.R;

import app.util.LogUtils;

public class DZStickyNavLayouts extends LinearLayout implements NestedScrollingParent {


    /**
     * Width in pixels of each side view, and also the rest scrollX that keeps the left placeholder
     * off screen.
     */
    public static final int HEADER_WIDTH = 170;

    public View  contentView;
    /**
     * Divisor applied to the child's drag distance: with 2, a 10-pixel drag moves the layout 5
     * pixels.
     */
    public int scrollRatio = 2; //滚动比例值 自定义

    //手指滑动 到达临界值监听器
    public OnScrollLimitListener listener=null;

    public View leftPlaceholder;
    public View footerView;

    public DZStickyNavLayouts(Context context, AttributeSet attrs) {
        super(context, attrs);

        //左右滑动布局
        setOrientation(LinearLayout.HORIZONTAL);

        //左侧占位视图
        leftPlaceholder = new View(context);
        leftPlaceholder.setBackgroundColor(context.getResources().getColor(R.color.window_background));


        //底部悬浮视图
        footerView = LayoutInflater.from(context).inflate(R.layout.item_culture_foot,null,false);
        footerView.setBackgroundColor(context.getResources().getColor(R.color.color_eeeee));

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        //获取子视图
        contentView = getChildAt(0);

        // Both side views share these params, so each is 170 wide and as tall as this layout; the
        // children end up ordered placeholder, content, footer, and the scrollBy of 170 starts at
        // rest with the placeholder hidden.
        final LinearLayout.LayoutParams layoutParams = new LayoutParams(HEADER_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT);

        //设置左侧占位视图
        addView(leftPlaceholder, 0, layoutParams);

        //设置底部右侧悬浮视图
        addView(footerView, getChildCount(), layoutParams);

        //默认左侧滚动视图不显示
        scrollBy(HEADER_WIDTH, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Stretches the content to this layout's measured width so it fills the visible area while
        // the side views sit just beyond it; contentView comes from onFinishInflate, so this needs
        // a child declared in XML.
        ViewGroup.LayoutParams contentLayoutParams = contentView.getLayoutParams();
        contentLayoutParams.width = getMeasuredWidth();
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {

        // Keeps the child from flinging while a side view is still exposed, that is while scrollX
        // is not 170.
        return getScrollX() != HEADER_WIDTH;

    }
    //子view滑动前 判断是否由本布局消费横向滑动
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {

        getParent().requestDisallowInterceptTouchEvent(true);

        // dx > 0 means the drag scrolls toward the right end; the four tests cover hiding an
        // exposed placeholder, exposing the placeholder at the child's left end, hiding an exposed
        // footer, and exposing the footer at the child's right end.
        final boolean shouldStickyLeft = dx > 0 && getScrollX() < HEADER_WIDTH && !ViewCompat.canScrollHorizontally(target, -1);

        final boolean shouldAutoStickLeft = dx < 0 && !ViewCompat.canScrollHorizontally(target, -1);

        final boolean shouldStickyRight = dx < 0 && getScrollX() > HEADER_WIDTH && !ViewCompat.canScrollHorizontally(target, +1);

        final boolean shouldAutoStickRight = dx > 0 && !ViewCompat.canScrollHorizontally(target, +1);


        if (shouldStickyLeft || shouldAutoStickLeft || shouldStickyRight || shouldAutoStickRight ) {

            // Integer division halves the move and drops remainders (dx 5 gives 2, dx 1 gives 0),
            // while the whole dx is still marked consumed so the child itself does not move.
            scrollBy(dx / scrollRatio, 0);   //分次滑动
            consumed[0] = dx;
        }


        // Snaps back when a step overshoots rest: at scrollX 168 with dx 10 the layout moves 5 to
        // 173, and this sets it to 170 so the footer is not shown while the child sits at its left
        // end.
        if (dx > 0 && getScrollX() > HEADER_WIDTH && !ViewCompat.canScrollHorizontally(target, -1)) {
            scrollTo(HEADER_WIDTH, 0);
        }

        if (dx < 0 && getScrollX() < HEADER_WIDTH && !ViewCompat.canScrollHorizontally(target, +1)) {
            scrollTo(HEADER_WIDTH, 0);
        }
    }
    
    

    //只接受RecyclerView的嵌套滑动，动画执行中不接受
    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {

        // isAnimating is set when ResetScrollAnimation is constructed, so a drag that starts
        // during the snap-back is refused.
        return target instanceof RecyclerView && !isAnimating;
    }

    //启动一个动画 进行到位
    @Override
    public void onStopNestedScroll(View target) {

        // Runs at the end of every gesture, even when scrollX is already 170, in which case each
        // frame scrolls by zero.
        startAnimation(new ResetScrollAnimation());
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {

    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Reports every fling as consumed once the child has seen it.
        return true;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public void scrollTo(int x, int y) {

        // scrollBy also lands here, so this clamp covers the nested-scroll steps and the animation
        // frames.
        if (x < 0) {
            x = 0;

        } else if (x > HEADER_WIDTH * 2) {
            x = HEADER_WIDTH * 2;
            if(isAnimating){
                LogUtils.logWithTag("isRunAnim=","true");
            }else{
                LogUtils.logWithTag("isRunAnim=","false");
            }
            LogUtils.logWithTag("isRunAnim=","x------>"+x);
            if(listener!=null){
                // Fires on each call asking for more than 340, so one long drag can call
                // onReachEnd many times.
                listener.onReachEnd();
            }
        }

        super.scrollTo(x, y);
    }


    public class ResetScrollAnimation extends Animation {

        public float fromProgress = 0f;
        public float toProgress = 1f;

        public ResetScrollAnimation() {
            isAnimating = true;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {

            final float curProgress = fromProgress + (toProgress - fromProgress) * interpolatedTime;

            // Moves a share of the remaining distance to rest each frame: from scrollX 270 at
            // progress 0.5 it scrolls by -50 to 220, and at progress 1 it lands exactly on 170.
            scrollBy((int) ((HEADER_WIDTH - getScrollX()) * curProgress), 0);

            if (curProgress == 1) {

                isAnimating = false;

            }
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // 260 ms with an accelerating curve, so the pull back starts slowly and speeds up.
            setDuration(260);
            setInterpolator(new AccelerateInterpolator());
        }
    }


    /**
     * True from the construction of a ResetScrollAnimation until its frame at progress 1; read by
     * onStartNestedScroll.
     */
    public boolean isAnimating;

    @Override
    public int getNestedScrollAxes() {
        return 0;
    }



    /**
     * 设置滑动超过右侧临界时的监听器
     */
    public void setListener(  OnScrollLimitListener listener){
        // Only one listener is kept; a later call replaces it, and null turns the callback off.
        this.listener=listener;
    }

    public interface OnScrollLimitListener{
        //滑动超过最大值时回调
        void onReachEnd();

    }

}
