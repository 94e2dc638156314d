/*
 * NO_WRAP gives one line with no line breaks and no trailing newline.
 */
package codec;

import android.util.Base64;

/**
 * 把字节编码为 Base64 文本（不换行）
 */
public class TextEncoder {

    public TextEncoder() {
    }

    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
