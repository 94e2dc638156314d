/*
 * Collects a complaint made of a description, an optional phone number, a scenic spot picked from
 * a server company list, a complaint type picked from a server list, and a set of photos, then
 * uploads each photo and submits the complaint with the returned resource ids. A commit click
 * validates the form, starts a new id batch and one upload per real photo, and the last successful
 * upload calls submitComplaint; with no photos it submits at once. The chosen spot and its
 * coordinates live in static fields that the company picker writes, onResume reads back, and
 * onDestroy or a successful submit clears. Each network callback returns early once destroyed is
 * set, and the committing flag blocks a second commit while work is in flight.
 */
package com.dorvatia.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dorvatia.model.ComplainTypeBean;
import com.dorvatia.widget.photos.ImgAdapter;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.utils.ContextUtil;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import app.api.UserApi;

import org.greenrobot.eventbus.EventBus;

import callback.ResultCallback;

import event.EventMessage;

import function.adapter.manager.FixedGridLayoutManager;
import function.base.fragment.BaseFragment;
import function.enums.PageType;
import function.widget.pickerview.view.OptionsPickerView;
import function.widget.shapeview.view.SuperShapeEditText;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.support.ImagePickerHelper;

import app.ui.NavigationBarUtil;

import app.util.DensityUtil;
import app.util.JsonHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

import app.validate.FormValidator;

import listener.OnOptionsSelectListener;
import listener.CustomLayoutListener;
import builder.OptionsPickerBuilder;

/**
 * Acts as the photo grid's ImgActionListener, so taps on the add-photo tile come back here and
 * lead to the permission request and then the picker.
 */
public class ComplainFragment extends BaseFragment implements ImgAdapter.ImgActionListener {

    public static ComplainFragment newInstance() {
        return new ComplainFragment();
    }

    @BindView(R.id.tv_maxLenth)
    public TextView tvMaxLenth;
    @BindView(R.id.tv_inputLenth)
    public TextView tvInputLenth;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.img_location)
    public ImageView img_location;
    @BindView(R.id.tv_complain_location)
    public TextView tvComplainLocation;
    @BindView(R.id.tv_complain_type)
    public TextView tvComplainType;
    @BindView(R.id.et_input)
    public SuperShapeEditText etInput;
    @BindView(R.id.recycle_photos)
    public RecyclerView recyclePhotos;

    /**
     * Length at or above which updateInputLength shows a warning toast; nothing here cuts the
     * text.
     */
    public int maxInputLength = 100;

    /**
     * Comma-separated resource ids from the successful uploads of the current batch, e.g. "12,15".
     * Each commit replaces it with a new builder, so uploadImage callbacks can tell which batch
     * they belong to by identity.
     */
    public StringBuilder imageIds = new StringBuilder();
    public FormValidator inputWatcher;
    public int complainType;
    public OptionsPickerView typePicker;
    public OptionsPickerView companyPicker;
    /**
     * Static, so these three values outlive a single fragment instance; "" and "0" mean nothing is
     * picked, and "0" is also used when a company has no coordinates.
     */
    public static String selectedScene = "";
    public static String longitude = "0";
    public static String latitude = "0";
    public String locationName = "";
    public String locationAddress = "";

    /**
     * Local photo paths shown in the grid, with addPhotoPlaceholder kept as the last entry. The
     * same list is handed to imgAdapter, so any change needs notifyDataSetChanged.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ImgAdapter imgAdapter = null;
    public String addPhotoPlaceholder = ImgAdapter.PLACEHOLDER;
    public int maxImageCount = ImgAdapter.MAX_IMAGES;
    /**
     * Successful uploads in the current batch; submit happens when it reaches the batch size.
     */
    public int uploadedCount = 0;
    /**
     * True while a batch of uploads or the submit is in flight.
     */
    private boolean committing = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_complain;
    }

    @Override
    public void initStyle() {
    }

    @Override
    public void initContent() {
        inputWatcher = new FormValidator(btnCommit, false);
        inputWatcher.bind(etInput);
        initPhotoList();

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String description = s.toString();
                // Empty text shows "0" directly instead of being measured.
                if (StringUtils.isNotEmpty(description)) {
                    updateInputLength(description);
                } else {
                    tvInputLenth.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_complain_type, R.id.tv_complain_location, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complain_type:
                loadComplainTypes();
                break;
            case R.id.tv_complain_location:
                loadCompanies();
                break;
            case R.id.btn_commit:
                // The committing check comes first, so repeat clicks during an upload or submit
                // skip validation and do nothing.
                if (!committing && checkInput()) {
                    committing = true;
                    // A new builder is used instead of clearing the old one, so uploads still
                    // pending from an earlier batch keep the old reference and are dropped by the
                    // identity check in uploadImage.
                    imageIds = new StringBuilder();
                    uploadedCount = 0;
                    // upload every path except the trailing add-photo placeholder
                    final ArrayList<String> uploadPaths = new ArrayList<>(imagePaths);
                    // remove(Object) drops only the first match; the placeholder is kept once, at
                    // the end, so one call leaves just real paths.
                    uploadPaths.remove(addPhotoPlaceholder);
                    if (uploadPaths.size() == 0) {
                        submitComplaint();
                    } else {
                        // Uploads run side by side, so ids are joined in the order the responses
                        // arrive, not the order of the paths.
                        for (int i = 0; i < uploadPaths.size(); i++) {
                            uploadImage(uploadPaths.get(i), uploadPaths.size());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and toasts only the first missing one: description, then
     * scene, then type label. The scene check reads the static selectedScene rather than the
     * location label, and the phone is not checked.
     */
    public final Boolean checkInput() {
        if (StringUtils.isEmptyString(getInputText())) {
            ToastUtils.showToast("请输入问题描述");
            return false;
        } else if (StringUtils.isEmptyString(selectedScene)) {
            ToastUtils.showToast("请选择景区");
            return false;
        } else if (StringUtils.isEmptyString(tvComplainType.getText().toString())) {
            ToastUtils.showToast("请选择投诉类型");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only PictureConfig.CHOOSE_REQUEST with RESULT_OK is handled here. Every result still
        // reaches super.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            // Drops any partial count from an earlier batch; commit resets it again before
            // uploading.
            uploadedCount = 0;
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list != null && list.size() > 0) {
                // The size counts the placeholder too. Below this limit the placeholder is taken
                // out, paths are added until the list holds maxImageCount, and the placeholder
                // goes back on the end. With maxImageCount of 3, one photo plus placeholder and
                // three picks gives one, then two, then three photos, the third pick is skipped,
                // and the list ends with the placeholder as its fourth entry.
                if (imagePaths.size() > maxImageCount) {
                    ToastUtils.showResToast(R.string.image_num_beyond);
                    return;
                }
                imagePaths.remove(addPhotoPlaceholder);
                for (int i = 0; i < list.size(); i++) {
                    // getRealPath is what gets uploaded later, so the grid and the upload use the
                    // same file path.
                    String path = list.get(i).getRealPath();
                    if (imagePaths.size() == maxImageCount) {
                        break;
                    }
                    imagePaths.add(path);
                }
                imagePaths.add(addPhotoPlaceholder);
                imgAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * totalCount is the size of the whole batch, so every callback can tell whether it completes
     * the batch; batchIds fixes the builder that was current when the upload began.
     */
    public final void uploadImage(String path, final int totalCount) {
        final StringBuilder batchIds = imageIds;
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse data) {
                // Responses arriving after destroyed is set are ignored, so they never touch
                // released views. Responses from an earlier batch are ignored as well.
                if (destroyed || batchIds != imageIds) {
                    return;
                }
                if (HttpResultChecker.isSuccess(data)) {
                    uploadedCount++;
                    // A missing resourceId is read as 0 and still counted as a success.
                    int resourceId = JsonHelper.getInt(data.data, "resourceId", 0);

                    // A single-photo batch appends its id and submits straight away without
                    // comparing counts.
                    if (totalCount == 1) {
                        imageIds.append(resourceId + "");
                        submitComplaint();
                    } else {
                        // The first id goes in bare and later ones get a leading comma: 12, then
                        // 15, gives "12,15".
                        if (StringUtils.isNotEmpty(imageIds.toString())) {
                            imageIds.append("," + resourceId);
                        } else {
                            imageIds.append(resourceId);
                        }
                        // Only the callback that brings the count up to totalCount submits; with
                        // three photos, the third success triggers it whatever order they finish
                        // in.
                        if (uploadedCount == totalCount) {
                            submitComplaint();
                        }
                    }
                } else {
                    // A failed upload frees the commit button for another try; that batch never
                    // reaches totalCount, so it submits nothing, and the next commit starts a
                    // fresh batch.
                    committing = false;
                }
            }
        }).uploadFile(new File(path), PageType.上传文件_图片.getLabel());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Statics are reset so the next instance does not show this instance's spot or
        // coordinates.
        selectedScene = "";
        longitude = "0";
        latitude = "0";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a value containing a comma updates the label: "A,B" shows A and stores B in
        // locationAddress. Any non-empty value switches the icon.
        if (StringUtils.isNotEmpty(selectedScene)) {
            if (selectedScene.contains(",")) {
                String[] strs = selectedScene.split(",");
                if (strs.length > 0) {
                    tvComplainLocation.setText(strs[0]);
                    locationName = strs[0];
                }
                if (strs.length > 1) {
                    locationAddress = strs[1];
                }
            }
            // The icon changes for any non-empty scene, even one without a comma.
            img_location.setImageResource(R.mipmap.ic_location_yellow);
        }
    }

    @Override
    public void onAddPhotoClick(int selectedCount) {
        // The number of photos already chosen is passed on so the picker can be limited to the
        // remaining slots.
        requestCameraPermission(selectedCount);
    }

    public final void initPhotoList() {
        // One grid column per allowed photo, with the same span count given to the spacing
        // decoration so gaps line up.
        recyclePhotos.setLayoutManager(new FixedGridLayoutManager(activity, maxImageCount));
        int itemSpace = DensityUtil.dp2px(activity, 10.0F);
        recyclePhotos.addItemDecoration(new GridSpacingItemDecoration(maxImageCount, itemSpace, false));
        // The grid starts with only the add-photo tile.
        imagePaths.add(addPhotoPlaceholder);
        imgAdapter = new ImgAdapter(imagePaths, activity, this);
        recyclePhotos.setAdapter(imgAdapter);
    }

    @Override
    public void removeImage(int position) {
    }

    public final void updateInputLength(String description) {
        int length = description.length();
        // length() counts UTF-16 chars, so some characters count as two.
        tvInputLenth.setText("" + length);
        // At maxInputLength of 100, typing the 100th character already shows the warning.
        if (length >= maxInputLength) {
            ToastUtils.showToast("输入字数超过限制，请重新输入");
        }
    }

    public final String getInputText() {
        return etInput.getText().toString();
    }

    public final String getPhoneText() {
        return etPhone.getText().toString();
    }

    /**
     * Fetches the type list fresh on each tap; the picker opens only on a successful response with
     * a non-empty "data" array.
     */
    public final void loadComplainTypes() {
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse data) {
                if (destroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(data)) {
                    JSONArray jsonArray = JsonHelper.getJsonArray(data.data, "data", null);

                    if (!StringUtils.isEmptyJsonArray(jsonArray)) {
                        ArrayList<ComplainTypeBean> datas = JsonHelper.toObjectList(jsonArray, ComplainTypeBean.class);
                        showComplainTypePicker("选择投诉类型", datas);
                    }
                }
            }
        }).fetchComplainTypeList();
    }

    /**
     * A selection stores the type code in complainType, which is sent on submit, and the name in
     * tvComplainType, whose text checkInput tests.
     */
    public final void showComplainTypePicker(final String title, final ArrayList<ComplainTypeBean> datas) {
        typePicker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1 <= datas.size()) {
                    complainType = datas.get(options1).getCode();
                    tvComplainType.setText(datas.get(options1).getName());
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_select_complain, new CustomLayoutListener() {
                    @Override
                    public void customLayout(View v) {
                        LinearLayout ll_type = (LinearLayout) v.findViewById(R.id.ll_type);
                        // keep the picker above the navigation bar
                        if (NavigationBarUtil.hasNavigationBarView(activity)) {
                            int mNavBarHeight = NavigationBarUtil.getNavigationBarHeight(activity);
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ll_type.getLayoutParams();
                            params.bottomMargin = mNavBarHeight;
                            ll_type.setLayoutParams(params);
                        }
                        View tvSubmit = v.findViewById(R.id.tv_finish);
                        View ivCancel = v.findViewById(R.id.tv_cancle);

                        // Finish applies the selection and dismisses; cancel only dismisses.
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                typePicker.returnData();
                                typePicker.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                typePicker.dismiss();
                            }
                        });
                    }
                })
                .setOutSideCancelable(false)
                .setLabels("", "", "")
                .setLineSpacingMultiplier(2.5f)
                .setTitleText(title)
                .setTitleColor(activity.getResources().getColor(R.color.color_4D4D4D))
                .build();

        // Names are added in the same order as datas, so the picker index options1 points at the
        // matching bean.
        ArrayList<String> options1Items = new ArrayList();
        for (int i = 0; i < datas.size(); i++) {
            options1Items.add(datas.get(i).getName());
        }
        typePicker.setPicker(options1Items, null, null);
        typePicker.show();
    }

    /**
     * 景区从单位列表里选，每次点开都重新拉取。失败或空列表不弹选择器。
     */
    public final void loadCompanies() {
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse data) {
                if (destroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(data)) {
                    JSONArray jsonArray = JsonHelper.getJsonArray(data.data, "data", null);
                    if (!StringUtils.isEmptyJsonArray(jsonArray)) {
                        showCompanyPicker(jsonArray);
                    }
                }
            }
        }).fetchCompanyList();
    }

    /**
     * The pick is kept as onResume reads selectedScene ("name,address": the name is shown and
     * sent as placeName, the address as placeDetail); its coordinates go out as longitude/latitude.
     */
    public final void showCompanyPicker(final JSONArray companies) {
        companyPicker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes companies in the same order as the names list built below.
                // optString gives "" for a missing name or address, and the coordinates fall back
                // to "0".
                JSONObject company = companies.optJSONObject(options1);
                locationName = company.optString("name");
                locationAddress = company.optString("address");
                // Stored as "name,address", e.g. "Park,North Gate", which onResume splits back
                // into label and address.
                selectedScene = locationName + "," + locationAddress;
                longitude = company.optString("longitude", "0");
                latitude = company.optString("latitude", "0");
                // The label and icon are set here at once; onResume applies the same state again
                // when the fragment comes back.
                tvComplainLocation.setText(locationName);
                img_location.setImageResource(R.mipmap.ic_location_yellow);
            }
        })
                .setLayoutRes(R.layout.pickerview_select_complain, new CustomLayoutListener() {
                    @Override
                    public void customLayout(View v) {
                        v.findViewById(R.id.tv_finish).setOnClickListener(view -> {
                            companyPicker.returnData();
                            companyPicker.dismiss();
                        });
                        v.findViewById(R.id.tv_cancle).setOnClickListener(view -> companyPicker.dismiss());
                    }
                })
                .setLineSpacingMultiplier(2.5f)
                .setTitleText("选择景区")
                .setTitleColor(activity.getResources().getColor(R.color.color_4D4D4D))
                .build();
        ArrayList<String> names = new ArrayList<>();
        // Builds the shown names from the same array the listener reads by index.
        for (int i = 0; i < companies.length(); i++) {
            names.add(companies.optJSONObject(i).optString("name"));
        }
        companyPicker.setPicker(names, null, null);
        companyPicker.show();
    }

    /**
     * Sends the description, the joined ids (empty when no photos were uploaded), the PageType
     * value, the coordinates, the spot name and address, the type code and the phone. Success
     * clears the static spot and coordinates and posts an EventMessage tagged PageType.关掉提交反馈页面
     * with 1; committing stays true, so later clicks do nothing. Failure frees the button again.
     */
    public final void submitComplaint() {
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse data) {
                if (destroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(data)) {
                    selectedScene = "";
                    longitude = "0";
                    latitude = "0";
                    ToastUtils.showToast("提交成功");
                    EventBus.getDefault().post(new EventMessage(PageType.关掉提交反馈页面, 1));
                } else {
                    committing = false;
                }
            }
        }).submitComplaint(getInputText(), imageIds.toString(), PageType.景区投诉.getValue(), longitude, latitude, locationName, complainType, getPhoneText(), locationAddress);
    }

    public final void requestLocationPermission() {
        // requestEach emits one Permission per requested name; the consumer only reads its name.
        new RxPermissions(this)
                .requestEach(new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        String name = permission.name;
                    }
                });
    }

    public final void requestCameraPermission(final int selectedCount) {
        // request emits a single Boolean that is true only when all three permissions are granted.
        new RxPermissions(this)
                .request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            ImagePickerHelper.init();
                            // Allows ImgAdapter.MAX_IMAGES minus the photos already chosen, so
                            // with two chosen the picker offers two fewer slots.
                            ImagePickerHelper.pick(ComplainFragment.this, ImgAdapter.MAX_IMAGES - selectedCount);
                        } else {
                            ToastUtils.showToast("未授权权限，部分功能不能使用");
                        }
                    }
                });
    }

    /**
     * Opens the system details page for this app's package; any failure to start it is only
     * printed.
     */
    public final void openAppSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + ContextUtil.getPackageName());
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (Throwable localThrowable) {
            localThrowable.printStackTrace();
        }
    }
}
