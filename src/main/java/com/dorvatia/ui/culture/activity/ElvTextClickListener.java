/*
 * Sets a comment group's tv_elv text selected when it is tapped, so selector-based styling can
 * highlight it; this listener never clears the state.
 */
package com.dorvatia.ui.culture.activity;

import android.view.View;
import android.widget.TextView;

public class ElvTextClickListener implements View.OnClickListener {
            public final ElvGroupAdapter groupAdapter;
            public final TextView textView;

            public ElvTextClickListener(ElvGroupAdapter groupAdapter, TextView textView) {
                this.groupAdapter = groupAdapter;
                this.textView = textView;
            }

            @Override
            public void onClick(View v) {
                //实现文字高亮
                textView.setSelected(true);
            }
        }
