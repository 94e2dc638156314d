/*
 * Downloads an image from a URL and saves it as a PNG in a folder on external storage, then
 * registers it with MediaStore and the media scanner. saveImageFromUrl requests storage
 * permissions through RxPermissions; on grant, PermissionCallback starts a plain thread that posts
 * MSG_START, downloads the bitmap and calls saveBitmapToGallery. Progress and outcome reach the
 * user as toasts posted through handler. getInstance lazily creates one shared instance and
 * returns it on every later call.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import app.util.StringUtils;
import app.util.ToastUtils;
import util.IOUtils;
import io.reactivex.functions.Consumer;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class ImageSaver {

    public Context context = null;
    public final String folderName = "rmwl";//保存文件夹名称
    public static final int MSG_SUCCESS=0;
    public static final int MSG_FAILURE=1;
    public static final int MSG_START=2;
    /**
     * Built with the no-argument constructor, so messages are handled on the looper of the thread
     * that constructs this ImageSaver, and that thread must have one; this lets background threads
     * show toasts.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case MSG_SUCCESS://成功
                    ToastUtils.showToast("图片保存成功,请到手机相册查看");
                    break;
                case MSG_FAILURE://失败
                    ToastUtils.showToast("图片保存失败,请稍后再试...");
                    break;
                case MSG_START://开始保存
                    ToastUtils.showToast("开始保存图片...");
                    break;
            }
        }
    };

    public static ImageSaver instance;

    public ImageSaver() {
    }

    public static ImageSaver getInstance() {
        if (instance == null) {
            instance = new ImageSaver();
        }
        return instance;
    }

    /**
     *
     *@说明 判断SDCard是否有读写权限
     */
    public static boolean checkStoragePermission(Activity activity) {
        // Below API 23 storage permissions are granted at install, so true is returned at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED){
                // Only WRITE is checked, but READ and WRITE are both requested with code 1. The
                // outcome arrives later in the activity's onRequestPermissionsResult, so false
                // means the request was made, not that it was refused.
                activity.requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                return false;
            }
        }
        return true;
    }

    /**
     * 根据url链接下载图片
     */
    public final static Bitmap downloadBitmap(String url) {
        // Blocks on network I/O, so it must run off the main thread, as ImageDownloadTask does. A
        // malformed URL, a failed connection or undecodable data gives null, and the errors are
        // only printed.
        URLConnection conn = null;
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            URL bitmapUrl = new URL(url);
            // Only http and https URLs pass this cast; other schemes throw a ClassCastException
            // that the catches here do not handle.
            conn = (HttpURLConnection) bitmapUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(is);
            if (conn != null) {
                ((HttpURLConnection) conn).disconnect();
            }
        }
        return bitmap;
    }

    /**
     * 1、在SD卡中创建文件夹
     * 2、插入到系统图库
     * 3、更新保存路径
     */
    public final void saveBitmapToGallery(Context context, Bitmap bitmap) {
        // 下载失败时没有可保存的图片
        if (bitmap == null) {
            handler.obtainMessage(MSG_FAILURE).sendToTarget();
            return;
        }
        FileOutputStream fos;
        //创建自定义文件夹作为保存图片路径
        File file = new File(Environment.getExternalStorageDirectory(), folderName);
        if (!file.exists()) {
            // mkdir makes only the last folder and its result isn't checked; a failure shows up
            // when the file is opened below.
            file.mkdir();
        }
        // Named by the current time in milliseconds, so saves made in different milliseconds get
        // distinct files.
        String name = System.currentTimeMillis() + ".png";
        File fileSave = new File(file, name);
        try {

            fos = new FileOutputStream(fileSave);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            handler.obtainMessage(MSG_FAILURE).sendToTarget();
            return;
        }
        // 保存图片到系统相册
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), fileSave.getAbsolutePath(), name, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            handler.obtainMessage(MSG_FAILURE).sendToTarget();
            return;
        }

        // Asks the media scanner to index the saved file so that gallery apps list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(fileSave));
        context.sendBroadcast(intent);
        // Posting through handler lets this method run on the download thread while the toast
        // shows on the handler's looper.
        handler.obtainMessage(MSG_SUCCESS).sendToTarget();
    }

    /**
     * context must be a FragmentActivity, because RxPermissions is built from it by a cast. An
     * empty url stops here with a toast.
     */
    public void saveImageFromUrl(Context context, final String url) {
        this.context = context;
        if (StringUtils.isEmptyString(url)) {
            ToastUtils.showToast("下载失败，图片地址不能为空！");
            return;
        }

        // request emits one Boolean, true only if both permissions are granted; errors go to the
        // second consumer and are only printed.
        new RxPermissions((FragmentActivity) context).request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(new PermissionCallback(this, url, context), new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }
    public class PermissionCallback implements Consumer<Boolean> {
        final ImageSaver imageSaver;
        final String url;
        final Context context;

        PermissionCallback(ImageSaver imageSaver, String url, Context context) {
            this.imageSaver = imageSaver;
            this.url = url;
            this.context = context;
        }

        @Override
        public void accept(Boolean aBoolean) throws Exception {
            // The download and file write run on a new thread, which keeps network and disk I/O
            // off the thread that delivers the permission result.
            if (aBoolean) {
                (new Thread(new ImageDownloadTask(this))).start();
            } else {
                ToastUtils.showToast("未授权权限，部分功能不能使用");
            }

        }

        private class ImageDownloadTask implements Runnable {
            final PermissionCallback permissionCallback;

            ImageDownloadTask(PermissionCallback cb) {
                this.permissionCallback = cb;
            }

            @Override
            public void run() {
                ImageSaver.getHandler(PermissionCallback.this.imageSaver).obtainMessage(MSG_START).sendToTarget();
                Bitmap bitmap = ImageSaver.downloadBitmap(PermissionCallback.this.url);
                // A null bitmap from a failed download is passed on and becomes MSG_FAILURE in
                // saveBitmapToGallery.
                ImageSaver.saveImageFromTask(PermissionCallback.this.imageSaver, PermissionCallback.this.context, bitmap);
            }
        }
    }

    /**
     * Static bridges that the download task uses to reach a saver's save method and handler.
     */
    public static void saveImageFromTask(ImageSaver saver, Context context, Bitmap bitmap) {
        saver.saveBitmapToGallery(context, bitmap);

    }
    public static Handler getHandler(ImageSaver saver) {
        return saver.handler;
    }

}
