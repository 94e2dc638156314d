package function.widget.shapeview.core;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.hzrc.foundation.R;

/**
 * Draws a view's background as a GradientDrawable: solid fill, corner radius and stroke, read from
 * the super_* attributes (attrs_shapeview.xml) and changed from code with setSolidColor.
 */
public class SuperManager {

    public final View view;
    public int solidColor;
    public float cornerRadius;
    public int strokeColor;
    public int strokeWidth;

    public SuperManager(View view, AttributeSet attrs) {
        this.view = view;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.SuperShapeView);
        // A view without any super_* attribute keeps the background its layout gave it.
        boolean hasShape = a.hasValue(R.styleable.SuperShapeView_super_solidColor)
                || a.hasValue(R.styleable.SuperShapeView_super_strokeColor)
                || a.hasValue(R.styleable.SuperShapeView_super_cornerRadius);
        solidColor = a.getColor(R.styleable.SuperShapeView_super_solidColor, 0x00000000);
        cornerRadius = a.getDimension(R.styleable.SuperShapeView_super_cornerRadius, 0);
        strokeColor = a.getColor(R.styleable.SuperShapeView_super_strokeColor, 0x00000000);
        strokeWidth = a.getDimensionPixelSize(R.styleable.SuperShapeView_super_strokeWidth, 0);
        a.recycle();
        if (hasShape) {
            applyBackground();
        }
    }

    /**
     * 设置填充色并重绘背景
     */
    public void setSolidColor(int color) {
        this.solidColor = color;
        applyBackground();
    }

    public void applyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        drawable.setCornerRadius(cornerRadius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        view.setBackground(drawable);
    }
}
