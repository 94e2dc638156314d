/*
 * Connects ReportActivity's annotated fields to views in its layout and routes commit-button
 * clicks to onViewClicked. Lookups are required, so a missing id stops binding with an exception.
 * unbind reverses the work once and throws if it is called again.
 */
package com.dorvatia.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dorvatia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import function.widget.shapeview.view.SuperShapeEditText;

public class ReportActivity_ViewBinding implements Unbinder {
    public ReportActivity target;
    public View btnCommitView;

    @UiThread
    public ReportActivity_ViewBinding(ReportActivity target) {
        // Uses the window's decor view as the root, so ids are searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        View view;
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", SuperShapeEditText.class);
        target.tvInputLenth = Utils.findRequiredViewAsType(source, R.id.tv_inputLenth, "field 'tvInputLenth'", TextView.class);
        target.tvMaxLenth = Utils.findRequiredViewAsType(source, R.id.tv_maxLenth, "field 'tvMaxLenth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        btnCommitView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInput = null;
        target.tvInputLenth = null;
        target.tvMaxLenth = null;
        target.btnCommit = null;

        // The listener is removed before the reference is dropped, so the button no longer reaches
        // the activity through it.
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
    }
}
