/*
 * Converts a Glide Drawable resource to bytes by delegating on the drawable's runtime type. A
 * BitmapDrawable's bitmap goes to bitmapTranscoder, a GifDrawable goes to gifTranscoder, and any
 * other drawable yields null.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    public final BitmapPool bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(@NonNull BitmapPool bitmapPool, @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder, @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @NonNull
    public static Resource<GifDrawable> castToGifResource(@NonNull Resource<Drawable> resource) {
        // Unchecked cast through the raw type; it is sound only when the resource is known to hold
        // a GifDrawable, which transcode checks first.
        return (Resource<GifDrawable>) (Resource) resource;
    }

    @Override
    @Nullable
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> resource, @NonNull com.bumptech.glide.load.Options options) {
        Drawable drawable = resource.get();
        if (drawable instanceof BitmapDrawable) {
            // The bitmap is rewrapped in a BitmapResource backed by bitmapPool, because
            // bitmapTranscoder takes a Resource of Bitmap, not the Drawable resource.
            return this.bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), this.bitmapPool), options);
        } else {
            if (drawable instanceof GifDrawable) {
                return this.gifTranscoder.transcode(castToGifResource(resource), options);
            }
            // Any other drawable, for example a ColorDrawable, has no byte form here.
            return null;
        }
    }
}
