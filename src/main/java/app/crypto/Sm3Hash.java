package app.crypto;

import qc.f_2;
import r5.d_2;
import uc.l0_2;

public class Sm3Hash {

    // SM3 HMAC密钥
    public static String hmacKeyHex = "YOUR_HMAC_KEY_HEX";

    // 使用SM3算法计算数据的哈希值
    public static String hashHex(byte[] src) {
        byte[] tmp = hash(src);
        return new String(d_2.c(tmp, false));
    }

    // 使用SM3算法计算数据的哈希值，并把参数传给十六进制编码
    public static String hashHexWithCase(byte[] src, boolean upperCase) {
        byte[] tmp = hash(src);
        return new String(d_2.c(tmp, upperCase));
    }

    public static byte[] hash(byte[] src) {
        Sm3Digest digest = new Sm3Digest();
        digest.update(src, 0, src.length);
        byte[] out = new byte[32];
        digest.c(out, 0);
        return out;
    }

    // SM3 Hmac Code
    public static String hmacHex(byte[] data) {
        l0_2 param = new l0_2(hmacKeyHex.getBytes());

        Sm3Digest digest = new Sm3Digest();
        f_2 hmac = new f_2(digest);
        hmac.a(param);

        hmac.update(data, 0, data.length);
        byte[] out = new byte[hmac.e()];
        hmac.c(out, 0);

        return out.toString();
    }
}
