/*
 * Turns a GifDrawable resource into a byte-array resource by reading the drawable's ByteBuffer
 * through ByteBufferUtil.toBytes and wrapping the result in a BytesResource; the input resource is
 * neither recycled nor changed here.
 */
package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Override
    @Nullable
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> resource, @NonNull com.bumptech.glide.load.Options options) {
        ByteBuffer buffer = resource.get().getBuffer();
        return new com.bumptech.glide.load.resource.bytes.BytesResource(com.bumptech.glide.util.ByteBufferUtil.toBytes(buffer));
    }
}
