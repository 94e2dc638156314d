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

    public static final String DEFAULT_IV = "1234567890123456";

    public static byte[] newIv() {
        return randomBytes();
    }

    public static String decryptBase64WithIv(String keyData, byte[] data) {
        byte[] result = decryptBytesWithIv(Base64.decode(keyData, Base64.NO_WRAP), data, DEFAULT_IV.getBytes());
        if (result != null) {
            return new String(result);
        }
        return null;
    }

    public static byte[] decryptBytesWithIv(byte[] keyData, byte[] data, byte[] iv) {

        try {
            Sm4Cipher enc = new Sm4Cipher();
            return enc.cryptWithIv(0, enc.decryptionKey(data), true, iv, keyData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String decryptBase64(String keyData, byte[] data) {
        byte[] result = decryptBytes(Base64.decode(keyData, Base64.NO_WRAP), data);
        if (result != null) {
            return new String(result);
        }
        return null;
    }

    public static byte[] decryptBytes(byte[] keyData, byte[] data) {

        try {
            Sm4Cipher enc = new Sm4Cipher();
            return enc.crypt(0, enc.decryptionKey(data), true, keyData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String encryptToBase64WithIv(String keyData, byte[] data) {
        byte[] result = encryptBytesWithIv(keyData.getBytes(), data, DEFAULT_IV.getBytes());
        if (result == null) {
            return null;
        }

        return android.util.Base64.encodeToString(result, Base64.NO_WRAP);
    }

    public static byte[] encryptBytesWithIv(byte[] keyData, byte[] data, byte[] iv) {

        try {
            Sm4Cipher enc = new Sm4Cipher();
            return enc.cryptWithIv(1, enc.encryptionKey(data), true, iv, keyData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String encryptToBase64(String keyData, byte[] data) {
        byte[] result = encryptBytes(keyData.getBytes(), data);
        if (result == null) {
            return null;
        }
        return android.util.Base64.encodeToString(result, Base64.NO_WRAP);
    }

    public static byte[] encryptBytes(byte[] keyData, byte[] data) {

        try {
            Sm4Cipher enc = new Sm4Cipher();
            return enc.crypt(1, enc.encryptionKey(data), true, keyData);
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
