/** Stand-in for XPopup (not served): the builder that sets a popup's options and hands it back to be shown. */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class XPopup {

    public static class Builder {
        private final Context context;
        // null keeps the popup's own default
        private Boolean dismissOnBackPressed, dismissOnTouchOutside, hasShadowBg, autoOpenSoftInput, isRequestFocus, autoDismiss;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(Boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        public Builder isRequestFocus(boolean value) {
            isRequestFocus = value;
            return this;
        }

        public Builder hasShadowBg(Boolean value) {
            hasShadowBg = value;
            return this;
        }

        public Builder autoOpenSoftInput(Boolean value) {
            autoOpenSoftInput = value;
            return this;
        }

        public Builder autoDismiss(Boolean value) {
            autoDismiss = value;
            return this;
        }

        /** The view an AttachPopupView is shown below. */
        public Builder atView(View view) {
            atView = view;
            return this;
        }

        /**
         * Each option that was set is copied onto the popup's own fields here, while XPopup hands
         * the whole builder's options object to the popup.
         */
        public BasePopupView asCustom(BasePopupView popup) {
            if (dismissOnBackPressed != null) popup.dismissOnBackPressed = dismissOnBackPressed;
            if (dismissOnTouchOutside != null) popup.dismissOnTouchOutside = dismissOnTouchOutside;
            if (hasShadowBg != null) popup.hasShadowBg = hasShadowBg;
            if (autoOpenSoftInput != null) popup.autoOpenSoftInput = autoOpenSoftInput;
            if (isRequestFocus != null) popup.isRequestFocus = isRequestFocus;
            if (autoDismiss != null) popup.autoDismiss = autoDismiss;
            if (popup instanceof AttachPopupView && atView != null) ((AttachPopupView) popup).atView = atView;
            return popup;
        }

        /**
         * A full-screen viewer of urls opened at position. The placeholder, save-button and infinite
         * options are taken for the signature and not drawn.
         */
        public ImageViewerPopupView asImageViewer(ImageView srcView, int position, List<?> urls,
                                                  boolean isInfinite, boolean isShowPlaceHolder,
                                                  int placeholderColor, int placeholderStroke, int placeholderRadius,
                                                  boolean isShowSaveBtn, int bgColor,
                                                  OnSrcViewUpdateListener srcViewUpdateListener,
                                                  XPopupImageLoader imageLoader,
                                                  OnImageViewerLongPressListener longPressListener) {
            ImageViewerPopupView popup = new ImageViewerPopupView(context);
            popup.srcView = srcView;
            popup.position = position;
            popup.urls.addAll(urls);
            popup.bgColor = bgColor;
            popup.srcViewUpdateListener = srcViewUpdateListener;
            popup.imageLoader = imageLoader;
            popup.longPressListener = longPressListener;
            asCustom(popup);
            return popup;
        }
    }
}
