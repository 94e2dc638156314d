/*
 * Wraps Sm4Cipher for one-shot encryption and decryption of byte arrays, and of strings carried as
 * Base64 text without line wraps. Each byte-level method builds a fresh Sm4Cipher and derives the
 * key for its direction from the raw key. It prints any exception and returns null instead of
 * throwing. The string methods add Base64 and platform-charset conversion on top and pass that
 * null through.
 */
package app.crypto;

import android.util.Base64;

import java.security.SecureRandom;

/**
 * SM4 工具类
 * <p>
 * 封装 SM4 加密解密常用操作
 * <p>
 */
public class AesUtil {

    /**
     * The string WithIv methods both use these 16 bytes, under the platform charset, as the IV, so
     * text encrypted by one decrypts with the other.
     */
    public static final String DEFAULT_IV = "1234567890123456";

    /**
     * Nothing in this class passes these bytes on; a caller must hand them to the byte-level
     * WithIv methods and keep them for decryption.
     */
    public static byte[] newIv() {
        return randomBytes();
    }

    public static String decryptBase64WithIv(String input, byte[] key) {
        // Base64.decode runs before the try/catch in decryptBytesWithIv, so malformed Base64
        // throws here rather than becoming null.
        byte[] result = decryptBytesWithIv(Base64.decode(input, Base64.NO_WRAP), key, DEFAULT_IV.getBytes());
        if (result != null) {
            return new String(result);
        }
        return null;
    }

    public static byte[] decryptBytesWithIv(byte[] input, byte[] key, byte[] iv) {

        try {
            Sm4Cipher enc = new Sm4Cipher();
            // Any exception from building the key or running the cipher is printed and turned into
            // a null result.
            return enc.cryptWithIv(Sm4Cipher.DECRYPT, enc.decryptionKey(key), true, iv, input);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String decryptBase64(String input, byte[] key) {
        byte[] result = decryptBytes(Base64.decode(input, Base64.NO_WRAP), key);
        if (result != null) {
            return new String(result);
        }
        return null;
    }

    public static byte[] decryptBytes(byte[] input, byte[] key) {

        try {
            Sm4Cipher enc = new Sm4Cipher();
            return enc.crypt(Sm4Cipher.DECRYPT, enc.decryptionKey(key), true, input);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String encryptToBase64WithIv(String input, byte[] key) {
        byte[] result = encryptBytesWithIv(input.getBytes(), key, DEFAULT_IV.getBytes());
        if (result == null) {
            return null;
        }

        return android.util.Base64.encodeToString(result, Base64.NO_WRAP);
    }

    public static byte[] encryptBytesWithIv(byte[] input, byte[] key, byte[] iv) {

        try {
            Sm4Cipher enc = new Sm4Cipher();
            return enc.cryptWithIv(Sm4Cipher.ENCRYPT, enc.encryptionKey(key), true, iv, input);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String encryptToBase64(String input, byte[] key) {
        byte[] result = encryptBytes(input.getBytes(), key);
        if (result == null) {
            return null;
        }
        return android.util.Base64.encodeToString(result, Base64.NO_WRAP);
    }

    public static byte[] encryptBytes(byte[] input, byte[] key) {

        try {
            Sm4Cipher enc = new Sm4Cipher();
            return enc.crypt(Sm4Cipher.ENCRYPT, enc.encryptionKey(key), true, input);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static byte[] randomBytes() {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return bytes;
    }
}
