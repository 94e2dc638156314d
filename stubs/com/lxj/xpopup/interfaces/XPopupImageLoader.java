/** Stand-in for XPopup's XPopupImageLoader (not served): loads one image of an image viewer. */
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

import androidx.annotation.NonNull;

public interface XPopupImageLoader {
    void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView);
}
