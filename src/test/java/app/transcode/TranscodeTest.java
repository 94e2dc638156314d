/*
 * Checks the app's Glide transcoders. A Bitmap resource becomes a BitmapDrawable over the same
 * bitmap. DrawableBytesTranscoder turns a BitmapDrawable into encoded image bytes and a
 * GifDrawable back into its source GIF bytes. A drawable of neither kind yields null.
 */
package app.transcode;

import android.app.Application;
import android.graphics.*;
import android.graphics.drawable.*;
import android.util.Base64;

import com.bumptech.glide.gifdecoder.*;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.*;
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder;
import com.dorvatia.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;

import static org.junit.Assert.*;

public class TranscodeTest extends AppTest {

    @Test
    public void transcoders() {
        Application app = RuntimeEnvironment.getApplication();
        BitmapPoolAdapter pool = new BitmapPoolAdapter();
        Options options = new Options();
        Bitmap bitmap = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        // assertSame shows no copy is made: the drawable wraps the very bitmap given.
        assertSame(bitmap, new BitmapDrawableTranscoder(app).transcode(BitmapResource.obtain(bitmap, pool), options).get().getBitmap());

        // The two delegates handle bitmap drawables and GIF drawables respectively.
        DrawableBytesTranscoder bytes = new DrawableBytesTranscoder(pool, new BitmapBytesTranscoder(), new GifDrawableBytesTranscoder());
        byte[] encoded = bytes.transcode(new SimpleResource<Drawable>(new BitmapDrawable(app.getResources(), bitmap)), options).get();
        // Decoding the bytes again gives width 7, so they hold a full encoded image of the 7 by 5
        // bitmap.
        assertEquals(7, BitmapFactory.decodeByteArray(encoded, 0, encoded.length).getWidth());

        byte[] gif = Base64.decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7", 0);
        ByteBuffer data = ByteBuffer.wrap(gif);
        // The decoder reads the header parsed from the same buffer that it then decodes.
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(pool),
                new GifHeaderParser().setData(data).parseHeader(), data);
        // The drawable is built over that decoder, with a 1 by 1 first frame.
        GifDrawable drawable = new GifDrawable(app, decoder, UnitTransformation.get(), 1, 1, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // The bytes come back identical to the input, not re-encoded.
        assertArrayEquals(gif, bytes.transcode(new SimpleResource<Drawable>(drawable), options).get());

        // A ColorDrawable is neither kind, so the transcoder returns null rather than a resource.
        assertNull(bytes.transcode(new SimpleResource<Drawable>(new ColorDrawable(0)), options));
    }
}
