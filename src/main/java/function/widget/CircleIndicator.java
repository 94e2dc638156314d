/*
 * Keeps one dot view per pager page and colours them from the pager's position. setViewPager moves
 * the page listener from any earlier pager to the new one, rebuilds the dots from the adapter's
 * count (none if there is no adapter) and marks the current page. After that, each onPageSelected
 * repaints every dot. The dot count is read only in setViewPager, so it changes only when that
 * method runs again.
 */
package function.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * 圆点指示器: one dot per page of a ViewPager, the current page's dot highlighted.
 */
public class CircleIndicator extends LinearLayout {

    public static final int SELECTED_COLOR = 0xFFFFFFFF;
    public static final int NORMAL_COLOR = 0x80FFFFFF;

    public ViewPager viewPager;
    public int dotSize;
    public int dotMargin;

    public ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        // dp to px, rounded to nearest: at density 2.75, 8 dp gives 22 px and 4 dp gives 11 px, so
        // neighbouring dots sit 22 px apart.
        dotSize = (int) (8 * density + 0.5f);
        dotMargin = (int) (4 * density + 0.5f);
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching first keeps an old pager from driving the new dots.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        removeAllViews();
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(dotSize, dotSize);
            lp.leftMargin = dotMargin;
            lp.rightMargin = dotMargin;
            addView(dot, lp);
        }
        viewPager.addOnPageChangeListener(pageListener);
        // Marks the page shown at attach time rather than waiting for the next swipe.
        select(viewPager.getCurrentItem());
    }

    public void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets its own drawable. A position outside the dot range leaves every dot in
            // the normal colour.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            getChildAt(i).setBackground(dot);
        }
    }
}
