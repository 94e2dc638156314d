/*
 * Links ComplainFragment to its layout: it looks up each view field by id in the source view,
 * checks its type, and routes clicks on the type label, location label and commit button to
 * onViewClicked. unbind reverses this by clearing every field and listener, and it may be called
 * only once.
 */
package com.dorvatia.ui.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatia.R;

import function.widget.shapeview.view.SuperShapeEditText;

public class ComplainFragment_ViewBinding implements Unbinder {
    public ComplainFragment target;

    /**
     * The three clickable views are kept so unbind can remove their listeners after the fragment's
     * fields have been cleared.
     */
    public View complainTypeView;
    public View complainLocationView;
    public View commitView;

    @UiThread
    public ComplainFragment_ViewBinding(final ComplainFragment target, View source) {
        this.target = target;

        // A missing id or wrong view type fails here with the quoted field description, so layout
        // and fields must match.
        target.img_location = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'img_location'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_complain_location, "field 'tvComplainLocation' and method 'onViewClicked'");
        target.tvComplainLocation = Utils.castView(view, R.id.tv_complain_location, "field 'tvComplainLocation'", TextView.class);
        complainLocationView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complain_type, "field 'tvComplainType' and method 'onViewClicked'");
        target.tvComplainType = Utils.castView(view, R.id.tv_complain_type, "field 'tvComplainType'", TextView.class);
        complainTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", SuperShapeEditText.class);
        target.tvInputLenth = Utils.findRequiredViewAsType(source, R.id.tv_inputLenth, "field 'tvInputLenth'", TextView.class);
        target.tvMaxLenth = Utils.findRequiredViewAsType(source, R.id.tv_maxLenth, "field 'tvMaxLenth'", TextView.class);
        target.recyclePhotos = Utils.findRequiredViewAsType(source, R.id.recycle_photos, "field 'recyclePhotos'", RecyclerView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplainFragment target = this.target;
        // target is cleared first, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the fragment no longer holds views after unbinding.
        target.img_location = null;
        target.tvComplainLocation = null;
        target.tvComplainType = null;
        target.etInput = null;
        target.tvInputLenth = null;
        target.tvMaxLenth = null;
        target.recyclePhotos = null;
        target.etPhone = null;
        target.btnCommit = null;

        // Listeners are removed so the views stop referring to the fragment.
        complainLocationView.setOnClickListener(null);
        complainLocationView = null;
        complainTypeView.setOnClickListener(null);
        complainTypeView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
