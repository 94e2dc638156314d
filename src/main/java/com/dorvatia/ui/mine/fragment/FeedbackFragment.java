/*
 * Collects a text complaint with optional photos and submits them in two stages. Photo paths live
 * in photoPaths together with the add-button placeholder, which onActivityResult re-appends after
 * each picker result. The permission request opens the picker, and the picked paths are merged in
 * before the placeholder. On commit, onViewClicked copies the list without the placeholder and
 * starts one uploadImage request per photo. Each successful upload appends its resourceId to
 * resourceIds, and submitFeedback sends the text with those ids once successful uploads reach the
 * total, or at once when there are no photos. uploadedCount and resourceIds are shared by these
 * callbacks and reset on each commit.
 */
package com.dorvatia.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.widget.photos.ImgAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import function.adapter.manager.FixedGridLayoutManager;
import function.base.fragment.BaseFragment;
import function.enums.PageType;
import function.widget.shapeview.view.SuperShapeEditText;

import callback.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.tbruyelle.rxpermissions2.RxPermissions;

import app.support.ImagePickerHelper;

import app.util.DensityUtil;
import app.util.JsonHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

import app.api.UserApi;

import app.validate.FormValidator;

import org.greenrobot.eventbus.EventBus;
import event.EventMessage;

/**
 * 意见反馈Fragment
 * 
 * 功能：
 * - 输入框监控和字数限制
 * - 图片选择和管理（最多4张）
 * - 两步提交流程：
 *   1. 先上传图片获取resourceIds
 *   2. 再提交文本和resourceIds组合
 */
public class FeedbackFragment extends BaseFragment implements ImgAdapter.ImgActionListener {

    /**
     * Length at which updateInputLength starts warning; the check uses >=, so the 100th character
     * already triggers the toast.
     */
    public int maxInputLength = 100;
    /**
     * Backing list for imgAdapter, holding real image paths plus addButtonTag; onActivityResult
     * removes the placeholder and appends it again so it stays after the photos.
     */
    public ArrayList<String> photoPaths = new ArrayList<>();
    public ImgAdapter imgAdapter = null;

    // "添加"按钮在列表中的标记
    public String addButtonTag = ImgAdapter.PLACEHOLDER;
    /**
     * Serves as the grid column count and as the cap on stored photos in onActivityResult, while
     * ImgAdapter.MAX_IMAGES itself is the base of the picker's remaining count.
     */
    public int maxPhotos = ImgAdapter.MAX_IMAGES;
    /**
     * Number of successful upload responses for the current commit; uploadImage compares it with
     * the total to decide when to submit. It is reset in onViewClicked and onActivityResult.
     */
    public int uploadedCount = 0;
    /**
     * Resource ids sent with the text. With one image whose id is 7 the value is "7"; with more
     * images the ids are joined with commas, e.g. "7,8".
     */
    public StringBuilder resourceIds = new StringBuilder();

    @BindView(R.id.et_input)
    public SuperShapeEditText etInput;
    @BindView(R.id.tv_inputLenth)
    public TextView tvInputLenth;
    @BindView(R.id.tv_maxLenth)
    public TextView tvMaxLenth;
    @BindView(R.id.btn_commit)
    public Button btn_commit;
    @BindView(R.id.recycle_photos)
    public RecyclerView recycle_photos;

    public FormValidator inputChecker;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback;
    }


    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    @Override
    public void initStyle() {
        inputChecker = new FormValidator(btn_commit, false);
        inputChecker.bind(etInput);
    }

    @Override
    public void initContent() {
        // 初始化RecyclerView
        initRecyclerView();
        
        // 添加输入框监听
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newText = s.toString();
                // Empty text shows "0" directly instead of going through updateInputLength, so the
                // length warning cannot fire on empty input.
                if (StringUtils.isNotEmpty(newText)) {
                    updateInputLength(newText);
                } else {
                    tvInputLenth.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * 验证输入
     */
    public final Boolean checkInputValid() {
        // Only text that StringUtils.isEmptyString treats as empty is rejected; any other content
        // passes, whatever its length.
        String content = getInputText();
        if (StringUtils.isEmptyString(content)) {
            ToastUtils.showToast("请输入问题描述");
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * 检查权限并打开图片选择
     * 
     * @param curSelectImageNum 当前已选图片数量
     */
    public final void requestPhotoPermission(int curSelectImageNum) {
        // RxPermissions emits one Boolean that is true only if all three permissions are granted;
        // the subscriber forwards it along with the count captured when the add entry was tapped.
        new RxPermissions(this)
                .request("android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(granted -> onPhotoPermissionResult(curSelectImageNum, granted));
    }

    /**
     * 权限申请结果
     * 
     * @param curSelectImageNum 当前已选图片数量
     */
    private void onPhotoPermissionResult(int curSelectImageNum, Boolean granted) throws Exception {
        // On a grant the picker is set up and opened; on a refusal only a toast appears and no
        // picker opens.
        if (granted) {
            ImagePickerHelper.init();
            // 最多还能选择的图片数量
            int remainingCount = ImgAdapter.MAX_IMAGES - curSelectImageNum;
            ImagePickerHelper.openPicker(this, remainingCount);

        } else {
            // 用户不同意，给用户提示
            ToastUtils.showToast("未授权权限，部分功能不能使用");
        }
    }

    /**
     * 初始化RecyclerView
     */
    public final void initRecyclerView() {
        // 设置GridLayoutManager，每行maxPhotos列
        recycle_photos.setLayoutManager(new FixedGridLayoutManager(activity, maxPhotos));

        // 添加间距（10dp）
        recycle_photos.addItemDecoration(new GridSpacingItemDecoration(maxPhotos, DensityUtil.dpToPx(activity, 10.0F), false));

        // 添加"添加按钮"的标记
        photoPaths.add(addButtonTag);

        // 创建适配器
        imgAdapter = new ImgAdapter(photoPaths, activity, this);
        // The adapter is built on photoPaths, the same list that onActivityResult edits before
        // calling notifyDataSetChanged; the placeholder added just before makes the grid start
        // with only the add entry.
        recycle_photos.setAdapter(imgAdapter);
    }

    /**
     * 更新输入长度显示
     */
    public final void updateInputLength(String newText) {
        // Counts the characters of the whole text. For example, 100 characters shows "100" and
        // also raises the toast, because the check is >= maxInputLength; nothing is trimmed here.
        int curLength = newText.length();
        tvInputLenth.setText(curLength + "");

        if (curLength >= maxInputLength) {
            ToastUtils.showToast("输入字数超过限制，请重新输入");
        }
    }

    /**
     * ImgAdapter.ImgActionListener 接口的实现
     */
    @Override
    public void onAddPhotoClick(int selectedCount) {
        // selectedCount from the adapter becomes curSelectImageNum, which sets the picker's limit.
        requestPhotoPermission(selectedCount);
    }

    @Override
    public void removeImage(int position) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only PictureConfig.CHOOSE_REQUEST with RESULT_OK adds photos; every result is still passed
        // to super below.
        if ( requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            //选择图片
            uploadedCount = 0;
            // obtainMultipleResult reads the chosen media out of the result Intent.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            if (selectList != null && selectList.size() > 0) {
                // The placeholder is still in the list at this point, so it is counted: with
                // maxPhotos real photos stored the size is maxPhotos + 1, and the new picks are
                // dropped with a toast.
                if (photoPaths.size() > maxPhotos) {
                    ToastUtils.showResToast(R.string.image_num_beyond);
                    return;
                }

                // 移除"添加"按钮标记
                photoPaths.remove(addButtonTag);

                // 将选中的图片路径添加到列表（最多取 maxPhotos 张）
                for (int i = 0; i < selectList.size(); i++) {
                    // The loop stops once maxPhotos real paths are stored, so extra picks are
                    // ignored. For example, if maxPhotos were 4, two stored photos plus three
                    // picks would keep only the first two picks.
                    String imagePath = selectList.get(i).getRealPath();
                    if( photoPaths.size() == maxPhotos){
                        break;
                    }
                    photoPaths.add(imagePath);
                }

                // 重新添加"添加"按钮标记
                photoPaths.add(addButtonTag);

                imgAdapter.notifyDataSetChanged();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // ======================================================================
    // 1. 先循环上传每张图片
    // 2. 所有图片上传完成后，再提交反馈
    // ======================================================================

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // 验证输入
        if (!checkInputValid()) {
            return;
        }
        // 移除"添加"按钮标记，获取实际图片
        ArrayList<String> images = new ArrayList<>(photoPaths);
        // remove(Object) drops only the first match, which is enough because each update adds the
        // placeholder once.
        images.remove(addButtonTag);
        uploadedCount = 0;
        // Both are cleared before any request starts, because every uploadImage callback counts
        // against and appends to these shared fields.
        resourceIds.setLength(0);

        // 判断是否需要上传图片
        if (images.size() == 0) {
            // 没有图片，直接提交文字反馈
            submitFeedback();
        } else {
            // 有图片，先上传图片，再提交反馈
            for (int i = 0; i < images.size(); i++) {
                String path = images.get(i);
                // All uploads start at once with the same total. Their ids join resourceIds in the
                // order the responses arrive, not in the order of the images.
                uploadImage(path, images.size());
            }
        }
    }

    /**
     * 提交反馈
     */
    public final void submitFeedback() {
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                // A response that arrives after the fragment is destroyed is ignored, so no toast
                // or close event fires.
                if( destroyed)return;
                if(HttpResultChecker.isSuccess(response)){
                    ToastUtils.showToast("提交成功");
                    // 关闭意见反馈界面
                    EventBus.getDefault().post(new EventMessage(PageType.关掉提交反馈页面,1));
                }
            }
        })
        .submitComplaint(
                getInputText(),
                resourceIds.toString(),
                PageType.意见反馈.getValue(),
                "",
                "",
                "",
                0,
                "",
                ""
        );
    }
    /**
     * 上传图片
     * 
     * 上传单张图片，全部上传完成后才调用 submitFeedback()
     * 
     * @param imagePath 图片路径
     * @param totalCount 图片总数
     */
    public final void uploadImage(String imagePath, final int totalCount){
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if( destroyed)return;
                if(HttpResultChecker.isSuccess(response)){
                    uploadedCount++;
                    // A missing resourceId reads as 0 and is still appended.
                    int resourceId = JsonHelper.getInt(response.data, "resourceId", 0);
                    // With one image the id is appended and the feedback is submitted straight
                    // away; with more images, each id after the first gets a comma prefix. Trace
                    // for three images with ids 7, 8 and 9: "7", then "7,8", then "7,8,9", with
                    // the submit when uploadedCount reaches 3. A failed response neither counts
                    // nor appends.
                    if( totalCount  == 1 ){
                        //仅上传了一张图片,只返回了一个资源id
                        resourceIds.append(resourceId + "");
                        submitFeedback();
                    }else {
                        resourceIds.append(resourceIds.length() > 0 ? "," + resourceId : "" + resourceId);
                        if( uploadedCount == totalCount ){
                            submitFeedback();
                        }
                    }
                }
            }
        }).uploadFile(new File(imagePath), PageType.上传文件_图片.getLabel());
    }

    /**
     * 获取输入框文本
     * 
     */
    public final String getInputText() {
        // Wraps the raw text with emptyIfNull; the result feeds both checkInputValid and
        // submitFeedback.
        return StringUtils.emptyIfNull(etInput.getText().toString());
    }
}
