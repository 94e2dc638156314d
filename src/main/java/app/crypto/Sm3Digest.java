/*
 * Implements Bouncy Castle's ExtendedDigest for SM3. It buffers input in 64-byte blocks and passes
 * each full block to Sm3Core.compress, which folds the block into the 32-byte chaining state.
 * update fills the buffer and flushes it through processBuffer when more bytes arrive than fit.
 * doFinal pads the leftover bytes with Sm3Core.padMessage, compresses the padded blocks, copies
 * out state and resets. blockCount counts compressed blocks so the padding can encode the total
 * message length in bits.
 */
package app.crypto;

import org.bouncycastle.crypto.ExtendedDigest;

public class Sm3Digest implements ExtendedDigest {
    /**
     * 缓冲区大小
     */
    public static final int BUFFER_SIZE = 64;

    /**
     * 数据块大小
     */
    public static final int BLOCK_SIZE = 64;

    /**
     * 消息摘要大小
     */
    public static final int DIGEST_SIZE = 32;

    /**
     * 缓冲区
     */
    public byte[] buffer = new byte[BUFFER_SIZE];

    /**
     * 当前已经处理的数据块数
     */
    public int blockCount = 0;

    /**
     * 当前的哈希值
     */
    public byte[] state = Sm3Core.iv.clone();

    /**
     * 缓冲区当前长度
     */
    public int bufferLength;

    public Sm3Digest() {
    }

    /**
     * 将另一个SM3摘要对象的内容复制到当前对象中。
     *
     * @param t 另一个SM3摘要对象
     */
    public Sm3Digest(Sm3Digest t) {
        // Copies into this object's own buffer and state arrays, so the copy and the original can
        // then be updated independently.
        System.arraycopy(t.buffer, 0, this.buffer, 0, t.buffer.length);
        this.bufferLength = t.bufferLength;
        this.blockCount = t.blockCount;

        System.arraycopy(t.state, 0, this.state, 0, t.state.length);
    }

    @Override
    public String getAlgorithmName() {
        return "SM3";
    }

    /**
     * 获取消息摘要的大小。
     *
     * @return 消息摘要的大小（32）
     */
    @Override
    public int getDigestSize() {
        return DIGEST_SIZE;
    }

    /**
     * 完成计算并将消息摘要写入输出缓冲区，然后重置摘要状态。
     *
     * @param out    输出缓冲区
     * @param outOff 输出数据在缓冲区中的偏移量。
     * @return 总是为 32。
     */
    @Override
    public int doFinal(byte[] out, int outOff) {
        // computeDigest returns the state array itself, so its bytes are copied into out before
        // reset replaces state.
        byte[] tmp = computeDigest();
        System.arraycopy(tmp, 0, out, outOff, tmp.length);
        reset();
        return DIGEST_SIZE;
    }

    /**
     * 分组长度（64），HMac 按它生成内外填充。
     */
    @Override
    public int getByteLength() {
        return BLOCK_SIZE;
    }

    @Override
    public void update(byte in) {
        byte[] tmp = new byte[] { in };
        update(tmp, 0, tmp.length);
    }

    /**
     * 计算最终的消息摘要。
     *
     * @return 最终的消息摘要。
     */
    public final byte[] computeDigest() {
        byte[] block = new byte[BLOCK_SIZE];
        byte[] data = new byte[bufferLength];
        System.arraycopy(buffer, 0, data, 0, bufferLength);
        // blockCount makes the length field cover earlier blocks: after two compressed blocks and
        // 10 buffered bytes, the encoded length is 8*10 + 2*512 = 1104 bits.
        byte[] paddedData = Sm3Core.padMessage(data, blockCount);
        int offset = 0;
        while (offset < paddedData.length) {
            System.arraycopy(paddedData, offset, block, 0, BLOCK_SIZE);
            compressBlock(block);
            offset += BLOCK_SIZE;
        }
        return state;
    }

    /**
     * 将当前数据块压缩到摘要中。
     *
     * @param block 待压缩的数据块
     */
    public final void compressBlock(byte[] block) {
        byte[] compressedBlock = Sm3Core.compress(state, block);
        System.arraycopy(compressedBlock, 0, state, 0, state.length);
        // Also counts padding blocks compressed in computeDigest; reset sets it back to zero after
        // doFinal.
        blockCount++;
    }

    /**
     * 从数据缓冲区中分块读取数据，并对每个块进行压缩。
     */
    public final void processBuffer() {
        byte[] block = new byte[BLOCK_SIZE];
        int offset = 0;
        // BUFFER_SIZE equals BLOCK_SIZE, so this loop compresses exactly one block per call.
        while (offset < BUFFER_SIZE) {
            System.arraycopy(buffer, offset, block, 0, BLOCK_SIZE);
            compressBlock(block);
            offset += BLOCK_SIZE;
        }
        bufferLength = 0;
    }

    /**
     * 重置摘要状态。
     */
    @Override
    public void reset() {
        bufferLength = 0;
        blockCount = 0;
        // A fresh clone keeps later compressions, which write into state, from changing
        // Sm3Core.iv. Old buffer bytes stay in place but are ignored once bufferLength is zero.
        state = Sm3Core.iv.clone();
    }

    /**
     * 从指定的字节数组中读取指定长度的字节，并将它们加入当前缓冲区中。
     * 当缓冲区中的字节数达到一定数量时，将其处理并从缓冲区中移除。
     * 
     * @param in  输入的字节数组。
     * @param inOff 输入数组中要读取的第一个字节的偏移量。
     * @param len 从输入数组中读取的字节数。
     */
    @Override
    public void update(byte[] in, int inOff, int len) {
        int remaining = BUFFER_SIZE - bufferLength;
        // The flush needs strictly more bytes than fit. Exactly filling the buffer leaves
        // bufferLength at 64, so a full final block is compressed during padding in computeDigest.
        if (remaining < len) {
            System.arraycopy(in, inOff, buffer, bufferLength, remaining);
            len -= remaining;
            inOff += remaining;
            processBuffer();
            // The strict test keeps between 1 and 64 bytes for the final copy. Example: with
            // bufferLength 60 and len 200, 4 bytes fill the buffer, three 64-byte chunks follow,
            // four blocks are compressed, and 4 bytes stay buffered.
            while (len > BUFFER_SIZE) {
                System.arraycopy(in, inOff, buffer, 0, BUFFER_SIZE);
                len -= BUFFER_SIZE;
                inOff += BUFFER_SIZE;
                processBuffer();
            }
        }
        System.arraycopy(in, inOff, buffer, bufferLength, len);
        bufferLength += len;
    }
}
