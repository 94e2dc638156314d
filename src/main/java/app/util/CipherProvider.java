/*
 * Supplies SM4 encrypt and decrypt functions for file contents. Each Transformer creates a new
 * Sm4Cipher on every call and reads fileKey at that moment. Changing fileKey therefore affects
 * later transforms, including those of Transformers already handed out.
 */
package app.util;

import java.nio.charset.StandardCharsets;

import app.crypto.Sm4Cipher;

/**
 * 文件内容加解密（SM4/ECB/PKCS#7），FileUtils 读写加密文件时使用
 */
public final class CipherProvider {

    /**
     * SM4 密钥，16 字节；这里是占位值，正式包里换成自己的密钥
     */
    public static String fileKey = "file-export-key!";

    public interface Transformer {
        byte[] transform(byte[] data) throws Exception;
    }

    public static Transformer getEncryptor() {
        return data -> {
            Sm4Cipher cipher = new Sm4Cipher();
            return cipher.crypt(Sm4Cipher.ENCRYPT, cipher.encryptionKey(key()), true, data);
        };
    }

    public static Transformer getDecryptor() {
        return data -> {
            Sm4Cipher cipher = new Sm4Cipher();
            return cipher.crypt(Sm4Cipher.DECRYPT, cipher.decryptionKey(key()), true, data);
        };
    }

    private static byte[] key() {
        return fileKey.getBytes(StandardCharsets.UTF_8);
    }
}
