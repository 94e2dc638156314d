/*
 * Assigns MyFollowActivity's search field, search container and results list by layout id,
 * searching the window's decor view unless another root is given. findRequiredViewAsType fails
 * when an id is missing or has a different view type, so the layout must contain all three. unbind
 * clears the fields and the target, and a second call throws IllegalStateException.
 */
package com.dorvatia.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvatia.R;

import function.utils.customtext.ClearEditText;

public class MyFollowActivity_ViewBinding implements Unbinder {

    public MyFollowActivity target;

    @UiThread
    public MyFollowActivity_ViewBinding(MyFollowActivity target) {
        // Uses the whole window as the root, so the content view must be set before this runs or
        // the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFollowActivity_ViewBinding(MyFollowActivity target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source,
                R.id.et_search, "field 'etSearch'", ClearEditText.class);
        target.ll_search = Utils.findRequiredViewAsType(source,
                R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.recycleView_search = Utils.findRequiredViewAsType(source,
                R.id.recycleView_search, "field 'recycleView_search'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFollowActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etSearch = null;
        target.ll_search = null;
        target.recycleView_search = null;
    }
}
