/*
 * Checks DateUtils2's formatting and age rules, FileUtils' encrypted-file and Base64 round trips,
 * and two DeviceUtils answers. It also checks that ThreadUtils.runOnUiThread hands work from
 * another thread to the main looper.
 */
package app.util;

import android.app.Activity;
import android.os.Looper;

import com.dorvatia.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.*;

public class UtilTest extends AppTest {

    @Test
    public void dates() throws Exception {
        Calendar c = Calendar.getInstance();
        c.set(2023, Calendar.MARCH, 4, 13, 5, 9);
        // The time is cut to whole seconds, since formatDateTimeSeconds takes seconds while
        // formatDateTime takes milliseconds.
        long seconds = c.getTimeInMillis() / 1000;
        assertEquals("2023-03-04 13:05", DateUtils2.formatDateTime(seconds * 1000));
        assertEquals("2023-03-04 13:05:09", DateUtils2.formatDateTimeSeconds(seconds));

        c = Calendar.getInstance();
        c.add(Calendar.YEAR, -20);
        // The twentieth birthday is tomorrow, so the age is still 19.
        c.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(19, DateUtils2.getAge(c.getTime()));
        // The birthday is now a year in the future, which getAge refuses with
        // IllegalArgumentException.
        c.add(Calendar.YEAR, 21);
        try {
            DateUtils2.getAge(c.getTime());
            fail("a birthday after now");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void filesDeviceAndThreads() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String path = activity.getFilesDir() + "/export/data.txt";
        FileUtils.writeEncryptedFile(path, "导出 data");
        assertEquals("导出 data", FileUtils.decryptFile(path));
        assertEquals("文旅", FileUtils.decodeBase64(FileUtils.encodeBase64("文旅")));
        // "A" is not valid Base64, so decoding gives null rather than throwing.
        assertNull(FileUtils.decodeBase64("A"));

        // 10 dp gives 30 px on the display this test runs with.
        assertEquals(30, DeviceUtils.dpToPx(activity, 10));
        assertNull(DeviceUtils.getChannel(activity));

        AtomicReference<Looper> seen = new AtomicReference<>();
        Thread worker = new Thread(() -> ThreadUtils.runOnUiThread(() -> seen.set(Looper.myLooper())));
        worker.start();
        // join only ensures the post was made; the task runs later on the main looper, hence the
        // wait.
        worker.join();
        waitFor(() -> seen.get() != null);
        assertSame(Looper.getMainLooper(), seen.get());
    }
}
