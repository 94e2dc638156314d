/*
 * Checks two file caches in a temporary folder. The expiring cache stores each URL under its SHA-1
 * name, drops an entry whose file is three days old and refuses a path that is a plain file. The
 * named cache keeps only the newest log file. FileNameParser is also checked for pulling the
 * timestamp out of a file name.
 */
package app.cache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.*;

public class CacheTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void expiringCache() throws Exception {
        Cache cache = new ExpiringFileCache(dir.getRoot() + "/a");
        cache.put("http://x/y?z=1", "body".getBytes());
        assertEquals("body", new String(cache.get("http://x/y?z=1")));
        assertNull(cache.get("other"));
        // The entry's file is named by sha1Hex of the full key, inside the cache directory.
        File file = new File(dir.getRoot() + "/a", ExpiringFileCache.sha1Hex("http://x/y?z=1"));
        // 3 * 24 * 3600 * 1000 = 259,200,000 ms, so the file now looks three days old; the next
        // get returns null and deletes it.
        file.setLastModified(System.currentTimeMillis() - 3L * 24 * 3600 * 1000);
        assertNull(cache.get("http://x/y?z=1"));
        assertFalse(file.exists());
        try {
            // The path points to an existing plain file, so the constructor has to throw
            // IOException for the test to pass.
            new ExpiringFileCache(dir.newFile("plain").getPath());
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void namedCacheKeepsNewest() throws Exception {
        Cache cache = new NamedFileCache(dir.getRoot().getPath());
        cache.put("log_100.txt", "old".getBytes());
        cache.put("log_200.txt", "new".getBytes());
        assertNull(cache.get("log_100.txt"));
        assertEquals("new", new String(cache.get("log_200.txt")));
        // These files are created straight in the directory, bypassing put; getFileName still
        // picks log_900, and the listing afterwards holds only that name, so every older file,
        // log_200.txt included, is gone.
        for (String name : new String[]{"log_300", "log_900", "log_500"}) dir.newFile(name);
        assertEquals("log_900", cache.getFileName());
        assertArrayEquals(new String[]{"log_900"}, dir.getRoot().list());

        // Here the timestamp is the digits between the last underscore and the extension; a name
        // with no underscore gives null.
        assertEquals("1700000000000", FileNameParser.parse("a_b_1700000000000.log").getTimestamp());
        assertNull(FileNameParser.parse("log.txt"));
    }
}
