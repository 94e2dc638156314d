package com.dorvatia.widget;

import android.content.Context;

import xyz.doikki.videocontroller.component.PrepareView;

/**
 * The cover and start layer of the live player (cover image R.id.thumb, start button, loading).
 */
public class LivePrepareView extends PrepareView {

    public LivePrepareView(Context context) {
        super(context);
    }
}
