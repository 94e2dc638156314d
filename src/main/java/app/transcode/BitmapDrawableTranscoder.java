package app.transcode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.s_2;
import com.bumptech.glide.load.resource.bitmap.x_2;

import s0.k_2;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    /**
     * Kept for callers that still pass a pool; the pool argument is ignored and only the resources
     * are kept.
     */
    @Deprecated
    public BitmapDrawableTranscoder(@NonNull Resources resources, com.bumptech.glide.load.engine.bitmap_recycle.e_2 bitmapPool) {
        this(resources);
    }

    /**
     * Only the context's resources are kept, not the context itself.
     */
    public BitmapDrawableTranscoder(@NonNull Context context) {
        this(context.getResources());
    }

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        this.resources = k_2.d(resources);
    }

    @Override
    @Nullable
    public s_2<BitmapDrawable> transcode(@NonNull s_2<Bitmap> resource, @NonNull z.e_2 options) {
        return x_2.c(this.resources, resource);
    }
}
