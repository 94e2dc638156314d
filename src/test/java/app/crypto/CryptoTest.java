/*
 * Checks the SM3 hash and SM4 cipher helpers against the national standard vectors, against Bouncy
 * Castle's own SM3 digest and HMAC on a 1000-byte input, and through AesUtil's Base64 round trips.
 * The SM4 part runs one block in ECB and CBC both ways. It then checks that a wrong key and a
 * short IV make AesUtil return null.
 */
package app.crypto;

import com.dorvatia.AppTest;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.junit.Test;

import static org.bouncycastle.util.encoders.Hex.decode;
import static org.bouncycastle.util.encoders.Hex.toHexString;
import static org.junit.Assert.*;

public class CryptoTest extends AppTest {

    /** GB/T 32905 vectors; a long input and HMAC-SM3 as bcprov computes them. */
    @Test
    public void sm3() {
        assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0", Sm3Hash.hashHex("abc".getBytes()));
        // Sixteen NUL chars, each replaced by "abcd", give the standard's 64-byte input: "abcd"
        // repeated 16 times.
        String abcd = new String(new char[16]).replace("\0", "abcd");
        // The true flag asks for upper-case hex, matching the expected string.
        assertEquals("DEBE9FF92275B8A138604889C18E5A4D6FDB70E5387E5765293DCBA39C0C5732",
                Sm3Hash.hashHexWithCase(abcd.getBytes(), true));

        byte[] data = new byte[1000];
        // (byte)(i * 7) keeps the low 8 bits, so the values wrap; for example, i = 40 gives 280,
        // stored as 24.
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 7);
        byte[] out = new byte[32];
        // Bouncy Castle's digest is the reference that the helper's output must equal byte for
        // byte.
        SM3Digest reference = new SM3Digest();
        reference.update(data, 0, data.length);
        reference.doFinal(out, 0);
        assertEquals(toHexString(out), Sm3Hash.hashHex(data));

        HMac hmac = new HMac(new SM3Digest());
        // The HMAC key is the bytes of the hmacKeyHex string as it stands, not a hex decoding of
        // it.
        hmac.init(new KeyParameter(Sm3Hash.hmacKeyHex.getBytes()));
        hmac.update(data, 0, data.length);
        hmac.doFinal(out, 0);
        assertEquals(toHexString(out), Sm3Hash.hmacHex(data));
    }

    /** GB/T 32907 vector in ECB and through the CBC IV; AesUtil round trips; the refusals. */
    @Test
    public void sm4() throws Exception {
        // The standard uses the same 16 bytes as key and plaintext, so the key is encrypted with
        // itself.
        byte[] key = decode("0123456789abcdeffedcba9876543210");
        byte[] vector = decode("681edf34d206965e86b3e94f536e4246");
        Sm4Cipher cipher = new Sm4Cipher();
        // Mode 1 with the encryption round keys turns the one block into the vector, and mode 0
        // with the decryption keys turns it back.
        assertArrayEquals(vector, cipher.crypt(1, cipher.encryptionKey(key), false, key));
        assertArrayEquals(key, cipher.crypt(0, cipher.decryptionKey(key), false, vector));
        // With the key as IV and sixteen zero bytes as data, the first block encrypts 0 XOR key =
        // key, so it equals the ECB vector; only its first 32 hex digits, one block, are compared.
        byte[] cbc = cipher.cryptWithIv(1, cipher.encryptionKey(key), true, key, new byte[16]);
        assertEquals(toHexString(vector), toHexString(cbc).substring(0, 32));
        // Decrypting with the same key as IV recovers the sixteen zero bytes.
        assertArrayEquals(new byte[16], cipher.cryptWithIv(0, cipher.decryptionKey(key), true, key, cbc));

        String text = "文旅 news";
        String ecb = AesUtil.encryptToBase64(text, key);
        assertEquals(text, AesUtil.decryptBase64(ecb, key));
        String withIv = AesUtil.encryptToBase64WithIv(text, key);
        assertEquals(text, AesUtil.decryptBase64WithIv(withIv, key));

        // A wrong 16-byte key makes decryptBase64 return null rather than throw.
        assertNull(AesUtil.decryptBase64(ecb, "another key 16by".getBytes()));
        // A 3-byte input with an 8-byte IV is refused with null, not an exception.
        assertNull(AesUtil.encryptBytesWithIv(new byte[3], key, new byte[8]));
    }
}
