/*
 * Decodes with the DEFAULT flag, which also accepts the single-line output of TextEncoder.
 */
package codec;

import android.util.Base64;

/**
 * Base64 文本解码；非法的 Base64 文本抛 IllegalArgumentException
 */
public class DefaultTextDecoder extends TextDecoder {

    public DefaultTextDecoder() {
    }

    @Override
    public byte[] decode(String text) throws Exception {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
