/*
 * Holds the settings for one OptionsPickerView in public fields that start with defaults. Each
 * setter overwrites its field and returns the same builder, so calls can be chained. build passes
 * this builder itself to the OptionsPickerView constructor.
 */
package builder;

import android.content.Context;

import function.widget.pickerview.view.OptionsPickerView;
import listener.CustomLayoutListener;
import listener.OnOptionsSelectListener;

/**
 * Collects the settings of an OptionsPickerView; each setter returns the builder.
 */
public class OptionsPickerBuilder {

    /**
     * Fixed at construction; every other field can still be changed through the setters or
     * directly, since they are public.
     */
    public final Context context;
    public final OnOptionsSelectListener selectListener;

    public int layoutRes;
    public CustomLayoutListener customListener;
    public boolean outSideCancelable = true;
    /**
     * Labels and the title default to empty strings, not null.
     */
    public String label1 = "";
    public String label2 = "";
    public String label3 = "";
    public String titleText = "";
    /**
     * Colors are ARGB ints; the 0xFF prefix makes them fully opaque.
     */
    public int titleColor = 0xFF333333;
    /**
     * Initially selected index for each of the three wheels; all start at 0.
     */
    public int option1;
    public int option2;
    public int option3;
    public float lineSpacingMultiplier = 1.6f;
    public int dividerColor = 0xFFD5D5D5;
    /** 选项文字大小, in sp */
    public int contentTextSize = 18;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    /**
     * The layout holds the buttons; the wheels go into its LinearLayout R.id.optionspicker.
     */
    public OptionsPickerBuilder setLayoutRes(int layoutRes, CustomLayoutListener listener) {
        this.layoutRes = layoutRes;
        this.customListener = listener;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        this.outSideCancelable = cancelable;
        return this;
    }

    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    /**
     * Changes only the first wheel's index; option2 and option3 keep their earlier values.
     */
    public OptionsPickerBuilder setSelectOptions(int option1) {
        this.option1 = option1;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(this);
    }
}
