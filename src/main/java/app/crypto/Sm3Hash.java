/*
 * Gives one-call SM3 hashing and SM3 HMAC over byte arrays, returning raw bytes or hex text via
 * ConvertUtils. Each call builds its own Sm3Digest, so calls share no digest state.
 */
package app.crypto;

import org.bouncycastle.crypto.macs.HMac;
import com.blankj.utilcode.util.ConvertUtils;
import org.bouncycastle.crypto.params.KeyParameter;

public class Sm3Hash {

    // SM3 HMAC密钥
    public static String hmacKeyHex = "YOUR_HMAC_KEY_HEX";

    // 使用SM3算法计算数据的哈希值
    public static String hashHex(byte[] src) {
        byte[] tmp = hash(src);
        // hashHex always passes false as the case flag; hashHexWithCase lets the caller choose it.
        return new String(ConvertUtils.bytes2HexString(tmp, false));
    }

    // 使用SM3算法计算数据的哈希值，并把参数传给十六进制编码
    public static String hashHexWithCase(byte[] src, boolean upperCase) {
        byte[] tmp = hash(src);
        return new String(ConvertUtils.bytes2HexString(tmp, upperCase));
    }

    public static byte[] hash(byte[] src) {
        Sm3Digest digest = new Sm3Digest();
        digest.update(src, 0, src.length);
        byte[] out = new byte[Sm3Digest.DIGEST_SIZE];
        digest.doFinal(out, 0);
        return out;
    }

    // SM3 Hmac Code
    public static String hmacHex(byte[] data) {
        // The key is the bytes of the hmacKeyHex string itself under the platform charset, not the
        // bytes it would hex-decode to.
        KeyParameter param = new KeyParameter(hmacKeyHex.getBytes());

        Sm3Digest digest = new Sm3Digest();
        // HMac reads getByteLength (64) from Sm3Digest to size its inner and outer key pads.
        HMac hmac = new HMac(digest);
        hmac.init(param);

        hmac.update(data, 0, data.length);
        byte[] out = new byte[hmac.getMacSize()];
        hmac.doFinal(out, 0);

        return ConvertUtils.bytes2HexString(out, false);
    }
}
