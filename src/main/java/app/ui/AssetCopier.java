/*
 * Copies an asset into the app's files directory and returns the copy's absolute path.
 * getAssetFilePath always runs the copy first and then checks the destination, so callers get
 * either a path to a file on disk or null.
 */
package app.ui;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetCopier {

    /**
     * 将assets里的文件拷贝到data/data/包名
     */
    public static void copyAssetToFiles(Context context, String filename) {
        // The destination keeps the asset's relative name, so any subfolders in that name must
        // already exist for the output to open.
        File file =  new File(context.getFilesDir(), filename);
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getAssets().open(filename);
            // When the file already exists and its size matches available(), the copy is
            // skipped.
            if(file.exists() && file.length() == is.available()){
                return;
            }
            os = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len = is.read(buffer);
            // read returns -1 at end of stream, so any non-positive count ends the loop.
            while (len > 0){
                os.write(buffer,0,len);
                len = is.read(buffer);
            }
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // os is set only once the destination has been opened, which truncates it, so this
            // delete removes a partial copy. A failure while opening the asset leaves an existing
            // file untouched.
            if(os != null){
                file.delete();
            }
        }finally {
            if(os != null){
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
    /**
     * 返回文件路径
     */
    public static String getAssetFilePath(Context context, String filename){
        // The copy always runs first, and null is returned if no copied file exists.
        copyAssetToFiles(context, filename);
        if(!new File(context.getFilesDir(), filename).exists()){
            return null;
        }
        return context.getFilesDir().getAbsolutePath() + File.separator + filename;
    }
}
