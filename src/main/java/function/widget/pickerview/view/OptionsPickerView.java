package function.widget.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvatia.R;

import java.util.Collections;
import java.util.List;

import builder.OptionsPickerBuilder;
import function.widget.pickerview.bean.JsonBean;

/**
 * 条件选择器, shown as a dialog at the bottom of the screen: the builder's layout (holding the
 * buttons) with one NumberPicker column per filled option list inside its R.id.optionspicker.
 * setPicker links the columns (column 2 lists the children of the row picked in column 1, column 3
 * those of column 2); setNPicker keeps them apart. returnData hands the picked rows to the
 * OnOptionsSelectListener.
 */
public class OptionsPickerView {

    public final OptionsPickerBuilder params;
    public final Context context;
    public final Dialog dialog;
    public final FrameLayout contentView;
    public final LinearLayout wheelBox;
    public final NumberPicker[] wheels = new NumberPicker[3];
    public final String[] labels;

    public boolean linked;
    public List<?> options1Items;
    public List<? extends List<?>> options2Items;
    public List<? extends List<? extends List<?>>> options3Items;

    public OptionsPickerView(OptionsPickerBuilder params) {
        this.params = params;
        this.context = params.context;
        this.labels = new String[]{params.label1, params.label2, params.label3};

        contentView = new FrameLayout(context);
        View layout = null;
        if (params.layoutRes != 0) {
            layout = LayoutInflater.from(context).inflate(params.layoutRes, contentView, false);
            contentView.addView(layout);
        }
        LinearLayout box = contentView.findViewById(R.id.optionspicker);
        if (box == null) {
            // No place for the wheels in the layout: they go at its end.
            box = new LinearLayout(context);
            ViewGroup parent = layout instanceof ViewGroup ? (ViewGroup) layout : contentView;
            parent.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        wheelBox = box;
        wheelBox.setOrientation(LinearLayout.HORIZONTAL);
        wheelBox.setGravity(Gravity.CENTER);

        // A custom layout shows the title only if it has a TextView tv_title.
        TextView titleView = contentView.findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(params.titleText);
            titleView.setTextColor(params.titleColor);
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(params.outSideCancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(android.R.style.Animation_InputMethod);

        if (params.customListener != null) {
            params.customListener.customLayout(contentView);
        }
    }

    /**
     * Linked columns: options2Items.get(i) are the rows under row i of column 1, and
     * options3Items.get(i).get(j) those under row j of column 2. null lists leave out their column.
     */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.linked = true;
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        buildWheels(options2Items == null ? 1 : options3Items == null ? 2 : 3);
        fill(0, options1Items, params.option1);
        if (options2Items != null) {
            fill(1, childrenOf(options2Items, wheels[0].getValue()), params.option2);
        }
        if (options3Items != null) {
            fill(2, childrenOf(childrenOf(options3Items, wheels[0].getValue()), wheels[1].getValue()), params.option3);
        }
    }

    /**
     * Independent columns: each list is shown as it is, and changing one column leaves the others.
     */
    public void setNPicker(List<?> options1Items, List<?> options2Items, List<?> options3Items) {
        this.linked = false;
        this.options1Items = options1Items;
        buildWheels(options2Items == null ? 1 : options3Items == null ? 2 : 3);
        fill(0, options1Items, params.option1);
        if (options2Items != null) {
            fill(1, options2Items, params.option2);
        }
        if (options3Items != null) {
            fill(2, options3Items, params.option3);
        }
    }

    /**
     * 回调当前选中的各列位置; columns not shown report 0.
     */
    public void returnData() {
        if (params.selectListener != null) {
            params.selectListener.onOptionsSelect(valueOf(0), valueOf(1), valueOf(2), contentView);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void buildWheels(int columns) {
        wheelBox.removeAllViews();
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, params.contentTextSize,
                context.getResources().getDisplayMetrics());
        // A NumberPicker shows three rows; each row is the text plus lineSpacingMultiplier times
        // its height of space.
        int height = (int) (3 * textPx * (1 + params.lineSpacingMultiplier));
        for (int i = 0; i < 3; i++) {
            if (i >= columns) {
                wheels[i] = null;
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextSize(textPx);
                // The built-in divider is replaced by one in the divider colour.
                wheel.setSelectionDividerHeight(0);
            }
            wheel.setForeground(new SelectionDivider(params.dividerColor,
                    Math.max(1, (int) context.getResources().getDisplayMetrics().density)));
            final int column = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onColumnChanged(column));
            wheelBox.addView(wheel, new LinearLayout.LayoutParams(0, height, 1f));
            wheels[i] = wheel;
        }
    }

    public void onColumnChanged(int column) {
        if (!linked) {
            return;
        }
        if (column == 0 && wheels[1] != null) {
            fill(1, childrenOf(options2Items, wheels[0].getValue()), 0);
        }
        if (column <= 1 && wheels[2] != null) {
            fill(2, childrenOf(childrenOf(options3Items, wheels[0].getValue()), wheels[1].getValue()), 0);
        }
    }

    public void fill(int column, List<?> items, int selected) {
        NumberPicker wheel = wheels[column];
        String[] texts = new String[Math.max(1, items == null ? 0 : items.size())];
        texts[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) {
            texts[i] = textOf(items.get(i)) + labels[column];
        }
        // The old texts must go before the range shrinks below their count.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        wheel.setWrapSelectorWheel(false);
    }

    public int valueOf(int column) {
        return wheels[column] == null ? 0 : wheels[column].getValue();
    }

    public static <T> T childrenOf(List<? extends T> lists, int index) {
        return lists != null && index < lists.size() ? lists.get(index) : null;
    }

    public static String textOf(Object item) {
        if (item instanceof JsonBean) {
            return ((JsonBean) item).getPickerViewText();
        }
        return String.valueOf(item);
    }

    /**
     * Two lines around the middle one of the wheel's three rows.
     */
    public static class SelectionDivider extends Drawable {
        public final Paint paint = new Paint();
        public final int thickness;

        public SelectionDivider(int color, int thickness) {
            this.paint.setColor(color);
            this.thickness = thickness;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            int row = b.height() / 3;
            canvas.drawRect(b.left, b.top + row, b.right, b.top + row + thickness, paint);
            canvas.drawRect(b.left, b.top + 2 * row - thickness, b.right, b.top + 2 * row, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
