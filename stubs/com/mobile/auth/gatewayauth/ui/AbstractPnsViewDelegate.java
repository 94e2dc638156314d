/** Stand-in for Aliyun phone-number auth's AbstractPnsViewDelegate (not served): binds the views of a layout added to the auth page. */
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;

    /** Hands in the inflated layout, then lets the subclass bind it. */
    public void setRootView(View rootView) {
        this.rootView = rootView;
        onViewCreated(rootView);
    }

    public abstract void onViewCreated(View view);

    /** Looks up in the inflated layout; null before it is handed in. */
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
