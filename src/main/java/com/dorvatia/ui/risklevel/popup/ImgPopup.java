/*
 * Shows one image, fetched from a URL, enlarged in a centered popup. The constructor only stores
 * the context and URL. The layout comes from getImplLayoutId. In onCreate, after super.onCreate(),
 * the image view is looked up and handed to ImageLoader together with the stored URL. A tap on
 * that same image view dismisses the popup.
 */
package com.dorvatia.ui.risklevel.popup;

import image.ImageLoader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorvatia.R;

public class ImgPopup extends CenterPopupView {
    public ImageView imgBig;
    public String imageUrl;
    public Context context;
    public ImgPopup(@NonNull Context context,String imageUrl) {
        super(context);
        this.imageUrl = imageUrl;
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_img;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        imgBig = findViewById(R.id.img_big);
        ImageLoader.loadImage(context,imgBig,imageUrl);
        // tapping the enlarged image closes the popup
        findViewById(R.id.img_big).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
