/*
 * Wires MyNoteActivity's back icon to onViewClicked, looking it up in the window's decor view by
 * default. The view is kept in backView so unbind can detach the listener later. unbind throws
 * IllegalStateException when called twice, because the first call clears target.
 */
package com.dorvatia.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatia.R;

public class MyNoteActivity_ViewBinding implements Unbinder {

    public MyNoteActivity target;

    public View backView;

    @UiThread
    public MyNoteActivity_ViewBinding(MyNoteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyNoteActivity_ViewBinding(final MyNoteActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source,
                R.id.img_back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so finish is not triggered several
        // times in one burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyNoteActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        // The anonymous listener captures target, so removing it drops that reference to the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
