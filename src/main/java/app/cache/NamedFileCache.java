/*
 * Stores byte arrays on disk using each key verbatim as the file name, and keeps the directory to
 * a single entry by deleting every other file after a successful put. getFileName reports that
 * entry. When several files exist, it picks one by the timestamp FileNameParser reads from each
 * name and deletes the rest. remove skips a null key, which getFileName relies on the first time
 * it records a file. Errors are printed, not thrown.
 */
package app.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File names are the raw keys, and put empties the directory once the new entry is written, so at
 * most one entry survives a put.
 */
public class NamedFileCache implements Cache {
    public String directory;


    public NamedFileCache(String directory) throws IOException {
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

    @Override
    public void remove(String key) {
        if (key != null) {
            File file = new File(directory, key);
            file.delete();
        }
    }

    @Override
    public void put(String key, byte[] data) {
        File file = new File(directory, key);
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
                // A failed close counts as a failed write, so the file is deleted and the
                // directory is not cleared.
                written = false;
                e.printStackTrace();
            }
        }

        if (!written) {
            file.delete();
            return;
        }

        File fileOriginal = new File(directory);
        File[] files = fileOriginal.listFiles();

        if (files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                if (!f.getName().equals(key)) {
                    remove(f.getName());
                }
            }
        }
    }

    @Override
    public byte[] get(String key) {
        File file = new File(directory, key);
        byte[] data = null;
        FileInputStream inputStream = null;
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

        // A missing file makes the FileInputStream constructor throw, which leaves length at 0, so
        // get returns null.
        if (length == 0) {
            return null;
        }

        return data;
    }

    @Override
    public String getFileName() {
        File fileOriginal = new File(directory);
        File[] files = fileOriginal.listFiles();

        // A lone file is returned without parsing its name.
        if (files.length == 1) {
            File file = files[0];
            return file.getName();
        }

        if (files.length > 1) {
            String lastName = null;
            long oldTimeInt = 0;

            // Keeps the file with the greatest parsed timestamp and deletes all the others; an
            // unparsable name returns null at once, and a non-numeric timestamp throws
            // NumberFormatException.
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                String currentFileName = file.getName();
                FileNameParser parser = FileNameParser.parse(currentFileName);

                if (parser == null) {
                    // Files deleted earlier in this loop stay deleted.
                    return null;
                }

                // oldTimeInt starts at 0 and the test is strict. Names stamped 100, 300, 200 first
                // keep 100, then keep 300 and delete 100, then delete 200, and the 300 name is
                // returned. On a tie the later file is deleted. If no stamp exceeds 0, every file
                // is deleted and null is returned.
                long currentTimeInt = Long.parseLong(parser.getTimestamp());

                // 保留时间戳最新的文件，删除之前记录的文件
                if (currentTimeInt > oldTimeInt) {
                    oldTimeInt = currentTimeInt;

                    remove(lastName);
                    lastName = currentFileName;

                    continue;
                }
                remove(currentFileName);
            }

            return lastName;
        }

        // Reached for an empty directory.
        return null;
    }
}
