/*
 * Launches the PictureSelector gallery or camera from an Activity or Fragment with a shared
 * Glide-backed image engine. Each entry point creates a PictureSelector; gallery, single or camera
 * then configures it and launches with forResult and the two animations. reset clears the
 * library's global selection config, and init does nothing beyond calling reset. The class keeps
 * no per-call state, so getInstance only gives access to pickPhoto and takePhoto.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 选图 / 拍照（PictureSelector）。
 * 相册结果的请求码是 188（PictureConfig.CHOOSE_REQUEST），拍照是 909（PictureConfig.REQUEST_CAMERA），
 * 结果用 PictureSelector.obtainMultipleResult(data) 取出。
 */
public class ImagePickerHelper {

    public static ImagePickerHelper instance;

    /**
     * One engine instance serves every launch; it has no fields, so there is no per-request state
     * to share.
     */
    public static final ImageEngine IMAGE_ENGINE = new GlideImageEngine();

    // 打开选图页的进出动画。用 forResult(int, int, int)：forResult(int) 的重载里有
    // ActivityResultLauncher，要 androidx.activity 1.2 才能编译
    public static final int ENTER_ANIM = R.anim.picture_anim_enter;
    public static final int EXIT_ANIM = R.anim.picture_anim_fade_in;

    public static synchronized ImagePickerHelper getInstance() {
        // The instance is created lazily under the class lock.
        if (instance == null) {
            instance = new ImagePickerHelper();
        }
        return instance;
    }

    /**
     * 清掉上一次选图留下的状态（回调、图片引擎等）
     */
    public static void reset() {
        PictureSelectionConfig.destroy();
    }

    public static void init() {
        reset();
    }

    /**
     * 从相册多选，最多 max 张
     */
    public static void pick(Activity activity, int max) {
        gallery(PictureSelector.create(activity), max);
    }

    public static void pick(Fragment fragment, int max) {
        gallery(PictureSelector.create(fragment), max);
    }

    /**
     * Another name for pick(Fragment, max).
     */
    public static void openPicker(Fragment fragment, int max) {
        pick(fragment, max);
    }

    /**
     * 从相册选一张
     */
    public void pickPhoto(Activity activity) {
        single(PictureSelector.create(activity));
    }

    public void pickPhoto(Fragment fragment) {
        single(PictureSelector.create(fragment));
    }

    /**
     * 拍照一张
     *
     * @param frontCamera true 时打开前置摄像头
     */
    public void takePhoto(Activity activity, boolean frontCamera) {
        camera(PictureSelector.create(activity), frontCamera);
    }

    public void takePhoto(Fragment fragment) {
        // The Fragment variant never requests the front camera; it always passes false.
        camera(PictureSelector.create(fragment), false);
    }

    private static void gallery(PictureSelector selector, int max) {
        // Images only, with multiple selection capped at max, which goes to maxSelectNum as given.
        selector.openGallery(PictureMimeType.ofImage())
                .imageEngine(IMAGE_ENGINE)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(max)
                .forResult(PictureConfig.CHOOSE_REQUEST, ENTER_ANIM, EXIT_ANIM);
    }

    private static void single(PictureSelector selector) {
        // Single mode with a cap of 1 and direct return; it shares CHOOSE_REQUEST with
        // multi-select, so a result handler cannot tell the two apart by request code alone.
        selector.openGallery(PictureMimeType.ofImage())
                .imageEngine(IMAGE_ENGINE)
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .isSingleDirectReturn(true)
                .forResult(PictureConfig.CHOOSE_REQUEST, ENTER_ANIM, EXIT_ANIM);
    }

    private static void camera(PictureSelector selector, boolean frontCamera) {
        // Camera capture returns under REQUEST_CAMERA, which keeps its result apart from gallery
        // picks.
        selector.openCamera(PictureMimeType.ofImage())
                .imageEngine(IMAGE_ENGINE)
                .isCameraAroundState(frontCamera)
                .forResult(PictureConfig.REQUEST_CAMERA, ENTER_ANIM, EXIT_ANIM);
    }

    /**
     * 用 Glide 给选图页加载图片
     */
    public static class GlideImageEngine implements ImageEngine {

        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        /**
         * 长图交给 longImageView 显示，其它图片照常加载到 imageView
         */
        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // Without a long-image view, this falls back to the plain three-argument load.
            if (longImageView == null) {
                loadImage(context, url, imageView);
                return;
            }
            if (callback != null) {
                callback.onShowLoading();
            }
            // The image is decoded to a Bitmap so it can be wrapped with ImageSource.cachedBitmap
            // for the subsampling view. The loading indicator is hidden on both success and
            // failure, and the callback is optional throughout.
            Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

        @Override
        public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            // Folder covers are decoded as bitmaps, so an animated image shows its first frame, at
            // 180×180; grid cells load at 200×200; both are centre-cropped.
            Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
        }
    }
}
