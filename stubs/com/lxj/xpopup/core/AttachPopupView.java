/** Stand-in for XPopup's AttachPopupView (not served): a popup shown just below the view it is attached to, or at the top. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {
    /** The view the popup hangs from (XPopup.Builder.atView); null puts it at the top. */
    public View atView;

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams lp) {
        if (atView == null) {
            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            return;
        }
        // Below the anchor, measured against the Activity's content area the popup covers.
        View host = BasePopupView.findActivity(getContext()).findViewById(android.R.id.content);
        int[] anchor = new int[2];
        int[] origin = new int[2];
        atView.getLocationInWindow(anchor);
        host.getLocationInWindow(origin);
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.leftMargin = Math.max(0, anchor[0] - origin[0]);
        lp.topMargin = anchor[1] - origin[1] + atView.getHeight();
    }
}
