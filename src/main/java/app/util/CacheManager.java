/*
 * Measures and empties the app's internal and external cache directories, which are looked up
 * through the application context on every call. getSize and clear walk the same two roots with
 * the recursive sizeOf and delete helpers. The roots themselves are kept; only their contents are
 * removed.
 */
package app.util;

import android.content.Context;

import com.dorvatia.AppContext;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部缓存、外部缓存，包括图片缓存）的大小与清除
 */
public class CacheManager {

    public static final CacheManager instance = new CacheManager();

    public static CacheManager getInstance() {
        return instance;
    }

    public File[] cacheDirs() {
        Context context = AppContext.getInstance();
        // getExternalCacheDir can return null when external storage is unavailable, so every
        // caller skips null entries.
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    public void clear() {
        for (File dir : cacheDirs()) {
            if (dir != null) {
                File[] children = dir.listFiles();
                if (children != null) {
                    for (File child : children) {
                        delete(child);
                    }
                }
            }
        }
    }

    /**
     * 例如 "0.0KB"、"3.2MB"
     */
    public String getSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += sizeOf(dir);
        }
        // Below 1 MiB the size is shown in KB: 512 bytes gives "0.5KB", while 3,355,443 bytes
        // gives "3.2MB". Locale.CHINA keeps the decimal separator a dot.
        if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.1fKB", size / 1024f);
        }
        return String.format(Locale.CHINA, "%.1fMB", size / 1024f / 1024f);
    }

    public static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    public static void delete(File file) {
        // Deletes the children before the directory, because a non-empty directory cannot be
        // deleted. For a plain file listFiles returns null, so the file is removed directly.
        // Failed deletions are ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
