/*
 * Computes CRC-32 checksums of byte arrays, array ranges or whole files with java.util.zip.CRC32,
 * returning the unsigned 32-bit value in a long.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.CRC32;

/**
 * 计算文件 crc32 值 辅助类.
 */
public final class Crc32Util {

    public static long checksum(byte[] array) {
        return checksumRange(array, 0, array.length);
    }

    public static long checksumRange(byte[] array, int offset, int length) {
        CRC32 crc32 = new CRC32();
        crc32.update(array, offset, length);
        return crc32.getValue();
    }

    public static long checksumFile(File f) throws IOException {
        FileInputStream is = new FileInputStream(f);
        byte[] buf = new byte[1 << 16];
        CRC32 crc32 = new CRC32();
        try {
            // Reads in 64 KiB steps until read returns -1. An exception while reading is printed,
            // not rethrown, so the method then returns the CRC of the bytes seen up to that point.
            for (int read; (read = is.read(buf)) != -1; ) {
                crc32.update(buf, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            is.close();
        }
        return crc32.getValue();
    }
}
