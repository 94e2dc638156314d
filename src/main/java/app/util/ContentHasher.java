package app.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 计算文件 hash 值 辅助类.
 */
public final class ContentHasher {

    public static String hashBytes(byte[] array) {
        return hashRange(array, 0, array.length);
    }

    /**
     * Returns null instead of throwing if hashing fails.
     */
    public static String hashRange(byte[] array, int offset, int length) {
        InputStream is = null;
        try {
            is = new ByteArrayInputStream(array, offset, length);
            long size = length;
            return hashStream(is, size);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static String hashFile(File f) throws IOException {
        InputStream is = null;
        try {
            is = new FileInputStream(f);
            // The size is taken before reading, so the file must not grow or shrink while it is
            // hashed.
            long size = f.length();
            return hashStream(is, size);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String hashPath(String filePath) throws IOException {
        return hashFile(new File(filePath));
    }

    /**
     * Reads chunkSize bytes in steps of at most buf.length and returns their 20-byte SHA-1, or
     * null if SHA-1 is unavailable. The stream must hold at least chunkSize more bytes.
     */
    public static byte[] sha1Block(byte[] buf, InputStream is, int chunkSize) throws IOException {
        MessageDigest sha1;
        try {
            sha1 = MessageDigest.getInstance("sha-1");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        int read;
        int bufSize = buf.length;
        while (chunkSize != 0) {
            read = (bufSize > chunkSize) ? chunkSize : bufSize;
            read = is.read(buf, 0, read);
            if (read < 0) {
                throw new IOException("Unexpected end of stream");
            }
            sha1.update(buf, 0, read);
            chunkSize -= read;
        }
        return sha1.digest();
    }

    /**
     * The output is one marker byte plus a hash, in URL-safe Base64. With one block, the
     * marker is 0x16 followed by that block's SHA-1. With several blocks, it is 0x96 followed by
     * the SHA-1 of all block hashes concatenated in order. hashes must be non-empty, and the first
     * entry's length sets the size: 20 bytes for SHA-1, so 21 in total.
     */
    public static String combineHashes(byte[][] hashes) {
        byte[] content = hashes[0];
        byte[] hash;
        int dataSize = content.length;
        byte[] allData = new byte[dataSize + 1];
        if (hashes.length != 1) {
            allData[0] = (byte) 0x96;
            MessageDigest sha1;
            try {
                sha1 = MessageDigest.getInstance("sha-1");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            }
            for (byte[] h : hashes) {
                sha1.update(h);
            }
            hash = sha1.digest();
        } else {
            allData[0] = 0x16;
            hash = content;
        }
        System.arraycopy(hash, 0, allData, 1, dataSize);
        return Base64.encodeToString(allData, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Hashes exactly size bytes from is in 4 MiB blocks; size must match what the stream holds.
     * The stream is read but not closed here.
     */
    public static String hashStream(InputStream is, long size) throws IOException {
        // Empty input returns a fixed precomputed string without touching the stream.
        if (size == 0) {
            return "Fto5o-5ea0sNMlW_75VgGJCv2AcJ";
        }

        byte[] buf = new byte[65536];

        // 按 4MB 分块计算 sha1
        int BlockSize = 1 << 22;
        // Ceiling division: size 10,000,000 gives 3 blocks of 4,194,304, 4,194,304 and 1,611,392
        // bytes.
        int blockCount = (int) ((size + BlockSize - 1) / (BlockSize));
        byte[][] sha1Buffers = new byte[blockCount][];
        for (int i = 0; i < blockCount; i++) {
            // Widening to long before multiplying keeps offsets past 2 GiB, from block 512 onward,
            // from overflowing int.
            long chunkOffset = (i * ((long) BlockSize));
            long chunkMax = size - chunkOffset;
            int chunkSize = (BlockSize > chunkMax) ? (int) chunkMax : BlockSize;
            sha1Buffers[i] = sha1Block(buf, is, chunkSize);
        }
        return combineHashes(sha1Buffers);
    }
}
