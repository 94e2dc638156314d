package function.custom;

import android.Manifest;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hzrc.foundation.R;
import com.lxj.xpopup.core.BottomPopupView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import app.support.ImagePickerHelper;

import app.util.ToastUtils;

/**
 * description 选择图片
 */

public class SelectPhoto extends BottomPopupView {

    public FragmentActivity activity;
    public Fragment fragment;

    public SelectPhoto(@NonNull Context context) {
        super(context);
        // The context must be a FragmentActivity, or this cast throws ClassCastException. Only
        // this constructor sets activity, which the non-fragment path needs.
        activity = (FragmentActivity) context;
    }

    public SelectPhoto(@NonNull Fragment fragment) {
        // The context comes from the fragment, so it should be attached when this runs. activity
        // stays null, so every click takes the fragment path.
        super(fragment.getContext());
        this.fragment = fragment;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_select_photo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //从照片选取
        findViewById(R.id.txt_select_photo).setOnClickListener(this::onPhotoClick);
        //拍照
        findViewById(R.id.txt_select_camera).setOnClickListener(this::onCameraClick);
        //取消
        findViewById(R.id.txt_cancel).setOnClickListener(this::onCancelClick);
    }


    /**
     * 点击事件 选择从相册中获取图片
     */
    private void onPhotoClick(View view) {
        // Both options request the same camera and storage permissions. fromAlbum only decides what
        // opens after a grant: album when true, camera when false.
        if (fragment == null) {
            requestCamera(true);
        } else {
            requestCameraFromFragment(true, fragment);
        }
        // This runs as soon as the request is issued, without waiting for the permission result.
        dismiss();
    }

    /**
     * 点击事件 选择拍照获取图片
     */
    private void onCameraClick(View view) {
        if (fragment == null) {
            requestCamera(false);
        } else {
            requestCameraFromFragment(false, fragment);
        }
        dismiss();
    }

    /**
     * 点击取消选项
     */
    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * 申请相机及存储权限
     *
     * @param fromAlbum true 调用相册，false 调用相机
     */
    public final void requestCamera(boolean fromAlbum) {
        RxPermissions permissionRequest = new RxPermissions(activity);
        //申请相机及读写权限
        permissionRequest.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> onActivityPermission(fromAlbum, granted));
    }

    /**
     * 申请相机及存储权限（用于 Fragment）
     *
     * @param fromAlbum true 调用相册，false 调用相机
     * @param fragment  当前 Fragment
     */
    public final void requestCameraFromFragment(boolean fromAlbum, Fragment fragment) {
        RxPermissions permissionRequest = new RxPermissions(fragment);
        //申请相机及读写权限
        permissionRequest.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> onFragmentPermission(fromAlbum, fragment, granted));
    }

    /**
     * 处理权限请求结果（用于 Activity）
     *
     * @param fromAlbum true 调用相册，false 调用相机
     * @param granted   权限是否授权
     */
    private void onActivityPermission(boolean fromAlbum, Boolean granted) throws Exception {
        // A denial shows the same toast whichever option was picked.
        if (granted) {
            if (fromAlbum)
                ImagePickerHelper.getInstance().pickPhoto(activity);
            else ImagePickerHelper.getInstance().takePhoto(activity, false);
        } else
            ToastUtils.showToast("未授权权限，部分功能不能使用");
    }

    /**
     * 处理权限请求结果（用于 Fragment）
     *
     * @param fromAlbum true 调用相册，false 调用相机
     * @param fragment  当前 Fragment
     * @param granted   权限是否授权
     */
    public static void onFragmentPermission(boolean fromAlbum, Fragment fragment, Boolean granted) throws Exception {
        // This method is static and receives the fragment as an argument, so the callback uses
        // only its arguments and no popup fields.
        if (granted) {
            if (fromAlbum)
                ImagePickerHelper.getInstance().pickPhoto(fragment);
            else ImagePickerHelper.getInstance().takePhoto(fragment);
        } else
            ToastUtils.showToast("未授权权限，部分功能不能使用");
    }
}
