/** Stand-in for MagicIndicator's LinePagerIndicator (not served): a line along the bottom under the selected title, following the pager. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Offers only two modes; the library's LinePagerIndicator also has MODE_EXACTLY for a line of
 * fixed width.
 */
public class LinePagerIndicator extends PagerFollowingIndicator {
    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private List<Integer> colors = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    /** One colour, or one per title in turn. */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty()) return;
        PositionData current = positionAt(0);
        PositionData next = positionAt(1);
        float startLeft = mode == MODE_MATCH_EDGE ? current.left : current.contentLeft;
        float startRight = mode == MODE_MATCH_EDGE ? current.right : current.contentRight;
        float endLeft = mode == MODE_MATCH_EDGE ? next.left : next.contentLeft;
        float endRight = mode == MODE_MATCH_EDGE ? next.right : next.contentRight;
        float left = startLeft + (endLeft - startLeft) * positionOffset;
        float right = startRight + (endRight - startRight) * positionOffset;
        // One colour is picked per page with no blending; the library's LinePagerIndicator blends
        // the current and next colours by the scroll offset.
        if (!colors.isEmpty()) paint.setColor(colors.get(position % colors.size()));
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
