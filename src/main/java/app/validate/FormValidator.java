/*
 * Keeps one button enabled only while every bound text field holds non-blank text. It registers
 * itself as a TextWatcher on each field and rechecks all fields after every edit.
 */
package app.validate;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表单按钮：绑定的输入框都不为空时按钮才可点。
 */
public class FormValidator implements TextWatcher {

    public View button;
    /**
     * 为 true 时不可点的按钮同时变半透明
     */
    public boolean alpha;
    public final List<TextView> inputs = new ArrayList<>();

    public FormValidator(View button, boolean alpha) {
        this.button = button;
        this.alpha = alpha;
    }

    public void bind(TextView... views) {
        for (TextView view : views) {
            inputs.add(view);
            view.addTextChangedListener(this);
        }
        // Checks at once so the button matches the fields' current text before any typing.
        update();
    }

    /**
     * 解除所有绑定
     */
    public void reset() {
        for (TextView view : inputs) {
            view.removeTextChangedListener(this);
        }
        // Does not call update, so the button keeps whatever state it last had.
        inputs.clear();
    }

    public void update() {
        // With no bound fields the loop never runs and the button ends up enabled. Whitespace-only
        // text counts as empty because of trim.
        boolean enabled = true;
        for (TextView view : inputs) {
            if (view.getText().toString().trim().isEmpty()) {
                enabled = false;
                break;
            }
        }
        button.setEnabled(enabled);
        if (alpha) {
            button.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        update();
    }
}
