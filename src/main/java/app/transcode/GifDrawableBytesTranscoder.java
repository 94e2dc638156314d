package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.s_2;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Override
    @Nullable
    public s_2<byte[]> transcode(@NonNull s_2<GifDrawable> resource, @NonNull z.e_2 options) {
        // The buffer obtained from the GIF drawable is turned into the returned byte resource.
        ByteBuffer buffer = resource.get().c();
        return new h0.b_2(s0.a_2.d(buffer));
    }
}
