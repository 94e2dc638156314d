/** Stand-in for XPopup's SmartGlideImageLoader (not served): loads the viewer's images with Glide. */
package com.lxj.xpopup.util;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class SmartGlideImageLoader implements XPopupImageLoader {
    private final int errorImgRes;

    public SmartGlideImageLoader(int errorImgRes) {
        this.errorImgRes = errorImgRes;
    }

    @Override
    public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
        // This is a plain Glide load with an error image, whereas XPopup's loader also decodes
        // very large images in tiles.
        Glide.with(imageView).load(url).error(errorImgRes).into(imageView);
    }
}
