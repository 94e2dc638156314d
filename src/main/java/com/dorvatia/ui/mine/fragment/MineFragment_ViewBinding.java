/*
 * Binds MineFragment's views from a root view through ButterKnife's Unbinder contract. The
 * constructor looks up each required view by id, stores typed references in the fragment's fields,
 * and gives every clickable view a debounced listener that forwards to target.onViewClicked.
 * unbind reverses this: it clears the fragment's fields, detaches every listener and drops the
 * stored views. Construction must come before unbind, and unbind can run only once per binder,
 * because a second call finds target null and throws. All clicks share one handler, so the
 * fragment must tell them apart by the clicked view's id.
 */
package com.dorvatia.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatia.R;

import function.widget.shapeview.view.SuperShapeTextView;

/**
 * Holds the bound fragment in target and one View per clicked id. These references are the only
 * way unbind can reach views such as img_next that have no field on the fragment.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind sets it to null and uses that as its
     * already-cleared marker.
     */
    public MineFragment target;

    /**
     * Each view* field keeps a view that received a click listener so unbind can remove it. Seven
     * of them also have a typed copy on the fragment; the other ten exist only here.
     */
    public View viewTvFollow;

    public View viewTvElv;

    public View viewTvZan;

    public View viewTvMineColloct;

    public View viewTvMineMessage;

    public View viewTvLoginout;

    public View viewTvToLogin;

    /**
     * From here down, the views are bound only for clicks, and the fragment gets no field for
     * them.
     */
    public View viewImgNext;

    public View viewLlFollow;

    public View viewLlElv;

    public View viewLlZan;

    public View viewTvMineBrowsingHistory;

    public View viewTvMineNote;

    public View viewTvService;

    public View viewTvFeedback;

    public View viewTvSet;

    public View viewRlPersonal;

    /**
     * Must run on the main thread. Every lookup uses ButterKnife's required-view helpers, which
     * throw IllegalStateException naming the description string when the id is absent from source
     * or the view has the wrong class. A layout missing any of these ids therefore fails here
     * rather than later with a null field.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Reused for each clickable view, so the same reference can be cast, stored and given a
        // listener.
        View view;
        // Display-only views are found and cast in one step because they get no listener.
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_userPhone, "field 'tvUserPhone'", TextView.class);
        target.tvUserUseDays = Utils.findRequiredViewAsType(source, R.id.tv_userUseDays, "field 'tvUserUseDays'", TextView.class);
        // Clickable fields are found first as a plain View and then cast, because the untyped
        // reference is also kept for unbind and receives the listener.
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
        target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        viewTvFollow = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
        // clicks after the previous one, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same method with the clicked view; routing by id
                // happens inside the fragment.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_elv, "field 'tvElv' and method 'onViewClicked'");
        target.tvElv = Utils.castView(view, R.id.tv_elv, "field 'tvElv'", TextView.class);
        viewTvElv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onViewClicked'");
        target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
        viewTvZan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_colloct, "field 'tvMineColloct' and method 'onViewClicked'");
        target.tvMineColloct = Utils.castView(view, R.id.tv_mine_colloct, "field 'tvMineColloct'", TextView.class);
        viewTvMineColloct = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_message, "field 'tvMineMessage' and method 'onViewClicked'");
        target.tvMineMessage = Utils.castView(view, R.id.tv_mine_message, "field 'tvMineMessage'", TextView.class);
        viewTvMineMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvMessageNum is display-only and gets no listener.
        target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_messageNum, "field 'tvMessageNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_loginout, "field 'tvLoginout' and method 'onViewClicked'");
        // The log-out view is cast to SuperShapeTextView; if the layout declares a different class
        // there, castView throws IllegalStateException.
        target.tvLoginout = Utils.castView(view, R.id.tv_loginout, "field 'tvLoginout'", SuperShapeTextView.class);
        viewTvLoginout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_userInfo is stored without a listener; the separate rl_personal id further down is
        // the clickable one.
        target.rl_userInfo = Utils.findRequiredViewAsType(source, R.id.rl_userInfo, "field 'rl_userInfo'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_toLogin, "field 'tv_toLogin' and method 'onViewClicked'");
        target.tv_toLogin = Utils.castView(view, R.id.tv_toLogin, "field 'tv_toLogin'", TextView.class);
        viewTvToLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // img_next is bound only for its click, so its sole reference is viewImgNext.
        view = Utils.findRequiredView(source, R.id.img_next, "method 'onViewClicked'");
        viewImgNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onViewClicked'");
        viewLlFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_elv, "method 'onViewClicked'");
        viewLlElv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zan, "method 'onViewClicked'");
        viewLlZan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_browsingHistory, "method 'onViewClicked'");
        viewTvMineBrowsingHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_note, "method 'onViewClicked'");
        viewTvMineNote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
        viewTvService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
        viewTvFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_set, "method 'onViewClicked'");
        viewTvSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last binding. Any id added to this sequence also needs a matching field and a detach
        // step in unbind.
        view = Utils.findRequiredView(source, R.id.rl_personal, "method 'onViewClicked'");
        viewRlPersonal = view;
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
        // Reads target into a local and clears the field before touching any view, so a repeated
        // unbind throws at the check instead of acting on stale state.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set on the fragment, so the fragment no longer holds
        // views from the old hierarchy.
        target.imgHead = null;
        target.tvUserName = null;
        target.tvUserPhone = null;
        target.tvUserUseDays = null;
        target.tvFollow = null;
        target.tvElv = null;
        target.tvZan = null;
        target.tvMineColloct = null;
        target.tvMineMessage = null;
        target.tvMessageNum = null;
        target.tvLoginout = null;
        target.rl_userInfo = null;
        target.tv_toLogin = null;

        // Each listener is removed before its reference is dropped. The listeners capture target,
        // so leaving them attached would keep the fragment reachable from the views.
        viewTvFollow.setOnClickListener(null);
        viewTvFollow = null;
        viewTvElv.setOnClickListener(null);
        viewTvElv = null;
        viewTvZan.setOnClickListener(null);
        viewTvZan = null;
        viewTvMineColloct.setOnClickListener(null);
        viewTvMineColloct = null;
        viewTvMineMessage.setOnClickListener(null);
        viewTvMineMessage = null;
        viewTvLoginout.setOnClickListener(null);
        viewTvLoginout = null;
        viewTvToLogin.setOnClickListener(null);
        viewTvToLogin = null;
        viewImgNext.setOnClickListener(null);
        viewImgNext = null;
        viewLlFollow.setOnClickListener(null);
        viewLlFollow = null;
        viewLlElv.setOnClickListener(null);
        viewLlElv = null;
        viewLlZan.setOnClickListener(null);
        viewLlZan = null;
        viewTvMineBrowsingHistory.setOnClickListener(null);
        viewTvMineBrowsingHistory = null;
        viewTvMineNote.setOnClickListener(null);
        viewTvMineNote = null;
        viewTvService.setOnClickListener(null);
        viewTvService = null;
        viewTvFeedback.setOnClickListener(null);
        viewTvFeedback = null;
        viewTvSet.setOnClickListener(null);
        viewTvSet = null;
        viewRlPersonal.setOnClickListener(null);
        viewRlPersonal = null;
    }
}
