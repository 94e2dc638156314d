/*
 * Encrypts and decrypts byte arrays with Bouncy Castle's SM4 engine, doing ECB or CBC chaining
 * itself around the engine's single-block transform. The caller builds an engine with
 * encryptionKey or decryptionKey, then passes it to crypt or cryptWithIv; both end in process,
 * which pads, walks the 16-byte blocks and unpads. The mode argument only chooses padding and
 * chaining direction, while the block direction comes from how the engine was initialised, so
 * ENCRYPT must be paired with an encryptionKey engine and DECRYPT with a decryptionKey engine.
 */
package app.crypto;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * SM4 分组加解密（ECB / CBC），可选 PKCS#7 填充。
 * <p>
 * mode 1 = 加密，0 = 解密。密钥与 IV 都是 16 字节。
 */
public class Sm4Cipher {

    public static final int ENCRYPT = 1;
    public static final int DECRYPT = 0;

    private static final int BLOCK_SIZE = 16;

    public Sm4Cipher() {
    }

    /**
     * 加密用的轮密钥
     */
    public SM4Engine encryptionKey(byte[] key) {
        SM4Engine engine = new SM4Engine();
        engine.init(true, new KeyParameter(key));
        return engine;
    }

    /**
     * 解密用的轮密钥（加密轮密钥的逆序）
     */
    public SM4Engine decryptionKey(byte[] key) {
        SM4Engine engine = new SM4Engine();
        engine.init(false, new KeyParameter(key));
        return engine;
    }

    /**
     * ECB 模式
     */
    public byte[] crypt(int mode, SM4Engine keys, boolean padding, byte[] input) throws Exception {
        return process(mode, keys, padding, null, input);
    }

    /**
     * CBC 模式，iv 为 16 字节
     */
    public byte[] cryptWithIv(int mode, SM4Engine keys, boolean padding, byte[] iv, byte[] input) throws Exception {
        if (iv == null || iv.length != BLOCK_SIZE) {
            throw new IllegalArgumentException("iv must be 16 bytes");
        }
        return process(mode, keys, padding, iv, input);
    }

    private byte[] process(int mode, SM4Engine keys, boolean padding, byte[] iv, byte[] input) throws Exception {
        if (mode != ENCRYPT && mode != DECRYPT) {
            throw new IllegalArgumentException("mode must be 1 (encrypt) or 0 (decrypt)");
        }
        byte[] data = input;
        if (mode == ENCRYPT && padding) {
            data = addPadding(input);
        }
        // Without padding, the input must already be a whole number of blocks; with padding on
        // encryption it always is, because addPadding rounds up.
        if (data.length % BLOCK_SIZE != 0) {
            throw new IllegalArgumentException("input length must be a multiple of 16");
        }

        byte[] out = new byte[data.length];
        // The IV is cloned so that the running chain value never overwrites the caller's array; a
        // null IV means ECB.
        byte[] chain = iv == null ? null : iv.clone();
        byte[] block = new byte[BLOCK_SIZE];
        for (int offset = 0; offset < data.length; offset += BLOCK_SIZE) {
            System.arraycopy(data, offset, block, 0, BLOCK_SIZE);
            if (mode == ENCRYPT) {
                if (chain != null) {
                    // In CBC encryption, the plaintext block is XORed with the previous ciphertext
                    // (the IV for the first block) before encrypting, and that ciphertext becomes
                    // the next chain value.
                    xor(block, chain);
                }
                keys.processBlock(block, 0, out, offset);
                if (chain != null) {
                    System.arraycopy(out, offset, chain, 0, BLOCK_SIZE);
                }
            } else {
                keys.processBlock(block, 0, out, offset);
                if (chain != null) {
                    for (int i = 0; i < BLOCK_SIZE; i++) {
                        out[offset + i] ^= chain[i];
                    }
                    // block still holds this ciphertext because processBlock wrote into out, which
                    // is why block, not the output, becomes the next chain value.
                    System.arraycopy(block, 0, chain, 0, BLOCK_SIZE);
                }
            }
        }

        if (mode == DECRYPT && padding) {
            return removePadding(out);
        }
        return out;
    }

    private static void xor(byte[] block, byte[] chain) {
        for (int i = 0; i < BLOCK_SIZE; i++) {
            block[i] ^= chain[i];
        }
    }

    // PKCS#7：补 n 个值为 n 的字节（1..16），整块时补一整块
    private static byte[] addPadding(byte[] input) {
        // For example, 20 bytes give pad 12 and 32 bytes out, while 16 bytes give pad 16, a full
        // extra block.
        int pad = BLOCK_SIZE - input.length % BLOCK_SIZE;
        byte[] out = new byte[input.length + pad];
        System.arraycopy(input, 0, out, 0, input.length);
        for (int i = input.length; i < out.length; i++) {
            out[i] = (byte) pad;
        }
        return out;
    }

    private static byte[] removePadding(byte[] input) throws InvalidCipherTextException {
        if (input.length == 0) {
            throw new InvalidCipherTextException("no padding block");
        }
        int pad = input[input.length - 1] & 0xFF;
        // The last byte gives the pad length; it must be between 1 and 16, and each of the last
        // pad bytes must equal it, or an InvalidCipherTextException is thrown.
        if (pad < 1 || pad > BLOCK_SIZE) {
            throw new InvalidCipherTextException("bad padding");
        }
        for (int i = input.length - pad; i < input.length; i++) {
            if ((input[i] & 0xFF) != pad) {
                throw new InvalidCipherTextException("bad padding");
            }
        }
        byte[] out = new byte[input.length - pad];
        System.arraycopy(input, 0, out, 0, out.length);
        return out;
    }
}
