/*
 * Checks ContentHasher's block-hash format against SHA-1, Crc32Util against the standard CRC-32
 * check value, and MainThread.runOnWorker against the main looper's thread.
 */
package app.util;

import android.os.Looper;
import android.util.Base64;

import com.dorvatia.AppTest;

import org.junit.Test;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.*;

public class HashesAndThreadsTest extends AppTest {

    /** 0x16 + SHA-1 for one 4 MiB block, 0x96 + SHA-1 of the block hashes beyond; CRC-32's check value. */
    @Test
    public void hashes() throws Exception {
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        // sha1.digest() with no input is the SHA-1 of empty data, so combining that single block
        // hash must equal hashing an empty array.
        assertEquals(ContentHasher.hashBytes(new byte[0]), ContentHasher.combineHashes(new byte[][]{sha1.digest()}));
        // The result is URL-safe Base64; decoded, byte 0 is the tag and bytes 1 to 20 are the
        // SHA-1.
        byte[] one = Base64.decode(ContentHasher.hashBytes("hi".getBytes()), Base64.URL_SAFE);
        assertEquals(0x16, one[0]);
        assertArrayEquals(sha1.digest("hi".getBytes()), Arrays.copyOfRange(one, 1, 21));

        // (1 << 22) + 5 = 4,194,309 bytes: one full 4 MiB block and a 5-byte second block.
        byte[] big = new byte[(1 << 22) + 5];
        sha1.update(big, 0, 1 << 22);
        byte[] first = sha1.digest();
        sha1.update(big, 1 << 22, 5);
        byte[] second = sha1.digest();
        // digest() resets the engine, so first then second are fed in here, and the expected value
        // is the SHA-1 of the two block hashes joined.
        sha1.update(first);
        byte[] two = Base64.decode(ContentHasher.hashBytes(big), Base64.URL_SAFE);
        assertEquals((byte) 0x96, two[0]);
        assertArrayEquals(sha1.digest(second), Arrays.copyOfRange(two, 1, 21));

        assertEquals(0xCBF43926L, Crc32Util.checksum("123456789".getBytes()));
    }

    @Test
    public void threads() {
        AtomicReference<Thread> worker = new AtomicReference<>();
        MainThread.runOnWorker(() -> worker.set(Thread.currentThread()));
        waitFor(() -> worker.get() != null);
        // runOnWorker ran the task on a thread other than the main looper's.
        assertNotSame(Looper.getMainLooper().getThread(), worker.get());
    }
}
