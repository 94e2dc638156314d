/** Stand-in for XPopup's OnImageViewerLongPressListener (not served): told when an image in the viewer is long-pressed. */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface OnImageViewerLongPressListener {
    void onLongPressed(BasePopupView popupView, int position);
}
