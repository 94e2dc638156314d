/*
 * Click listener for a reply row's tv_elv text that sets that view selected, so selector-based
 * styling can highlight it; it never clears the state.
 */
package com.dorvatia.ui.culture.activity;

import android.view.View;
import android.widget.TextView;

public class ElvChildClickListener implements View.OnClickListener {
            public final ElvChildAdapter childAdapter;
            public final TextView textView;

            public ElvChildClickListener(ElvChildAdapter childAdapter, TextView tvElv) {
                this.childAdapter = childAdapter;
                this.textView = tvElv;
            }

            @Override
            public void onClick(View v) {
                //实现文字高亮
                textView.setSelected(true);
            }
        }
