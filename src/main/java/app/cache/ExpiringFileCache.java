/*
 * Stores byte arrays on disk, one file per entry, named by the lowercase SHA-1 hex of the key, so
 * put, get and remove find the same file by rehashing the key. The constructor creates or checks
 * the directory first. get deletes and misses on any file untouched for over two days, so entries
 * expire only when they are read. I/O errors are printed, not thrown.
 */
package app.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Date;

public final class ExpiringFileCache implements Cache {
    public String directory;


    /**
     * Also creates missing parent directories; an existing path that is a plain file is rejected.
     */
    public ExpiringFileCache(String directory) throws IOException {
        this.directory = directory;
        File file = new File(directory);

        if (!file.exists()) {
            if (!file.mkdirs()) {
                throw new IOException("mkdir failed");
            }
        } else {
            if (!file.isDirectory()) {
                throw new IOException("does not mkdir");
            }
        }
    }

    public static String sha1Hex(String url) {
        try {
            MessageDigest mDigest = MessageDigest.getInstance("SHA-1");
            byte[] result = mDigest.digest(url.getBytes());
            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < result.length; i++) {
                // Adding 0x100 forces three hex digits, so substring(1) keeps two with any leading
                // zero: 0x0A gives 266, then "10a", then "0a".
                sb.append(Integer.toString((result[i] & 0xFF) + 0x100, 16).substring(1));
            }

            return sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void remove(String key) {
        File file = new File(directory, sha1Hex(key));
        file.delete();
    }

    @Override
    public void put(String key, byte[] data) {
        File file = new File(directory, sha1Hex(key));
        FileOutputStream outputStream = null;
        boolean written = false;

        try {
            outputStream = new FileOutputStream(file);
            outputStream.write(data);
            written = true;

        } catch (IOException e) {
            e.printStackTrace();
        }

        if (outputStream != null) {
            try {
                outputStream.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Any write failure leaves written false and deletes the partial file; a failure only on
        // close keeps the file.
        if (!written) {
            file.delete();
        }
    }

    @Override
    public byte[] get(String key) {
        File file = new File(directory, sha1Hex(key));

        // A missing file reports lastModified 0, so it counts as expired and get returns null
        // without opening it.
        if (isExpired(file)) {
            file.delete();
            return null;
        }

        FileInputStream inputStream = null;
        byte[] data = null;
        int length = 0;

        try {
            data = new byte[(int) file.length()];
            inputStream = new FileInputStream(file);
            length = inputStream.read(data);

        } catch (IOException e) {
            e.printStackTrace();
        }

        if (inputStream != null) {
            try {
                inputStream.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (length == 0) {
            return null;
        }

        return data;
    }

    // 文件超过两天未修改即视为过期
    public final boolean isExpired(File file) {
        Date now = new Date();
        long milliseconds = now.getTime();
        // The window is 172,800,000 ms; the int product stays below Integer.MAX_VALUE before the
        // long addition widens it.
        return file.lastModified() + 2 * 24 * 60 * 60 * 1000 < milliseconds;
    }

    @Override
    public String getFileName() {
        return null;
    }

}
