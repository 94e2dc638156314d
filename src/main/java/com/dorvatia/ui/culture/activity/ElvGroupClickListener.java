/*
 * Shows the shared CommentDialog instance in the group adapter's context when a comment group row
 * is tapped, always passing 0 as the second argument.
 */
package com.dorvatia.ui.culture.activity;

import android.view.View;

import app.support.CommentDialog;

public class ElvGroupClickListener implements View.OnClickListener {
            public final ElvGroupAdapter groupAdapter;

            public ElvGroupClickListener(ElvGroupAdapter groupAdapter) {
                this.groupAdapter = groupAdapter;
            }

            @Override
            public void onClick(View v) {
                CommentDialog.getInstance().show(ElvGroupAdapter.contextOf(groupAdapter),0);
            }
        }
