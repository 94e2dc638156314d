/*
 * Shows and edits the signed-in user's profile: avatar, name, signature, sex and area. Every
 * onResume fetches the profile, stores it in the app settings and fills the five views. Every edit
 * ends in saveUserInfo, whose success runs that same fetch again, so the screen is always redrawn
 * from the server's reply. Avatar changes pass through a bottom dialog, a permission request, the
 * image picker, onActivityResult and a file upload, then saveUserInfo with the returned resource
 * id. Sex and area use wheel pickers whose chosen indices are turned back into a numeric code or a
 * dash-joined place string, while name, signature and the area screen are separate activities.
 */
package com.dorvatia.ui.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorvatia.AppContext;
import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.UserBean;

import app.statusbar.StatusBarCompat;
import support.ActivityNavigator;
import app.support.ImagePickerHelper;
import app.api.UserApi;
import app.ui.NavigationBarUtil;
import app.util.JsonHelper;
import app.util.StringUtils;
import app.util.ToastUtils;
import pager.ContentDialog;
import image.ImageLoader;

import function.base.activity.BaseActivity;
import function.enums.PageType;
import function.widget.pickerview.bean.JsonBean;
import function.widget.pickerview.view.OptionsPickerView;

import org.greenrobot.eventbus.Subscribe;

import callback.ResultCallback;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import event.EventMessage;

import io.reactivex.functions.Consumer;

import builder.OptionsPickerBuilder;

import region.AreaDataProvider;

public class PersonalInfoationActivity extends BaseActivity {


    @BindView(R.id.img_userHead)
    public ImageView imgUserHead;
    @BindView(R.id.tv_userName)
    public TextView tvUserName;
    @BindView(R.id.tv_sign)
    public TextView tvSign;
    @BindView(R.id.tv_sex)
    public TextView tvSex;
    @BindView(R.id.tv_userAre)
    public TextView tvUserAre;
    /**
     * Rebuilt on each open; kept as a field so the finish button inside its own layout can reach
     * it.
     */
    public OptionsPickerView sexPicker;
    /**
     * Filled in initView; the order matters because index i is sent to the server as sex code i +
     * 1.
     */
    public ArrayList<String> options = new ArrayList<>();


    /**
     * 省份数据
     */
    public ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * Index-aligned with options1Items: options2Items.get(i) holds the second-level names under
     * province i, and options3Items.get(i).get(j) the third-level names under that. showAreaPicker
     * replaces all three lists on each call.
     */
    public ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Wheel positions preselected in the area picker; set by the search in showAreaPicker and kept
     * between calls, so a lookup that matches nothing reuses the previous positions (0 at first).
     */
    public int options1 = 0;
    public int options2 = 0;
    public int options3 = 0;

    //选择器组件
    public OptionsPickerView areaPicker;
    /**
     * Kept as a field so its button listeners can dismiss it; a new dialog is created on every
     * tap.
     */
    public ContentDialog photoDialog;
    //保存的选择结果
    public String province;
    /**
     * Set together with province by the area picker's listener; what city and area hold depends on
     * the municipality branch there.
     */
    public String city;
    public String area;

    @Override
    public void initParams() {
        StatusBarCompat.setTranslucentStatus(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personalinfoation_layout;
    }

    @Override
    public void initView() {
        // Wheel index to server code: 0 男 → 1, 1 女 → 2, 2 不显示 → 3, which showUserInfo displays as
        // 保密.
        options.add("男");
        options.add("女");
        options.add("不显示");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // Gallery picks upload only the first item's real path; a null or empty list skips the
            // upload, and any result other than RESULT_OK is ignored.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                String path = selectList.get(0).getRealPath();
                uploadAvatar(path);
            }
        } else if (requestCode == PictureConfig.REQUEST_CAMERA && resultCode == RESULT_OK) {
            // Camera results are read through the same selector call and follow the gallery path.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                String path = selectList.get(0).getRealPath();
                uploadAvatar(path);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so changes made in the name, signature or area
        // activities show up here without extra wiring.
        loadUserInfo();
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isEventBusEnabled() {
        // Opts in to the event bus; onCitySelectedEvent below needs it to receive the
        // city-selection message.
        return true;
    }

    /**
     * All twelve views route here; each label and its surrounding row share one case, so either
     * tap does the same thing.
     */
    @OnClick({R.id.img_back, R.id.img_userHead, R.id.rl_userHead, R.id.img_camera, R.id.tv_userName, R.id.rl_userNmae
            , R.id.tv_sign, R.id.rl_sign
            , R.id.tv_sex, R.id.rl_sex
            , R.id.tv_userAre, R.id.rl_userAre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_userHead:
            case R.id.rl_userHead:
            case R.id.img_camera:
                showPhotoDialog();
                break;
            case R.id.tv_userName:
            case R.id.rl_userNmae:
                ActivityNavigator.start(activity, UpdataUserNameActivity.class);
                break;
            case R.id.tv_sign:
            case R.id.rl_sign:
                ActivityNavigator.start(activity, UpdataUserSignActivity.class);
                break;
            case R.id.tv_sex:
            case R.id.rl_sex:
                // Stored codes run 1 to 3, so subtracting one gives the wheel index; for example
                // code 2 preselects 女. The code is read from settings, which showUserInfo keeps
                // current.
                int sex = AppContext.getInstance().getSettings().getUserBean().getSex() - 1;
                showSexPicker("选择性别", options, sex);
                break;

            case R.id.tv_userAre:
            case R.id.rl_userAre:
                ActivityNavigator.start(activity, SelectProvinceActivity.class);
                break;
        }
    }


    /**
     * Builds a fresh one-column picker over options, preselected at index sex. Choosing a row
     * stores its label in sexValue and sends code index + 1 with empty image and place; for
     * example picking 不显示 at index 2 sends 3.
     */
    public final void showSexPicker(String title, final ArrayList<String> options, int sex) {
        //条件选择器
        sexPicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            if (options1 <= options.size()) {
                sexValue = options.get(options1);
                saveUserInfo("", (options1 + 1), "");
            }
        }).setLayoutRes(R.layout.pickerview_select_sex, v -> {
            final LinearLayout ll_sex = v.findViewById(R.id.ll_sex);
            // When a navigation bar is present, the picker's bottom margin is set to its height so
            // the content sits above it.
            if (NavigationBarUtil.hasNavigationBarView(this)) {
                int height = NavigationBarUtil.getNavigationBarHeight(activity);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ll_sex.getLayoutParams();
                lp.bottomMargin = height;
                ll_sex.setLayoutParams(lp);
            }
            // The custom finish button commits through returnData, which hands the wheel position
            // to the listener above, then dismisses; outside taps cannot cancel because of
            // setOutSideCancelable(false).
            v.findViewById(R.id.tv_finish).setOnClickListener(view -> {
                sexPicker.returnData();
                sexPicker.dismiss();
            });

        })
                .setOutSideCancelable(false)
                .setLabels("", "", "")
                .setTitleText(title)
                .setSelectOptions(sex)
                .setLineSpacingMultiplier(2f)
                .setTitleColor(getResources().getColor(R.color.color_333))
                .build();
        // Only the first column is filled; the other two are null, so options1 is the only index
        // that changes.
        sexPicker.setNPicker(options, null, null);
        sexPicker.show();
    }

    public String sexValue;

    /**
     * RxPermissions emits one Boolean that is true only when both camera and storage-read are
     * granted; the camera flag then chooses between taking a photo and picking from the gallery. A
     * refusal shows a toast and starts nothing.
     */
    public final void requestPickPhoto(final boolean camera) {
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            if (camera) {
                                ImagePickerHelper.getInstance().takePhoto(PersonalInfoationActivity.this, true);
                            } else {
                                ImagePickerHelper.getInstance().pickPhoto(PersonalInfoationActivity.this);
                            }
                        } else {
                            ToastUtils.showToast("未授权权限，部分功能不能使用");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the permission stream are only printed; the user sees
                        // nothing.
                        throwable.printStackTrace();
                    }


                });
    }

    /**
     * 更新用户信息
     */
    public final void saveUserInfo(String userImg, int sexType, String userPlace) {
        // Each caller in this class fills exactly one of image, sex code or place and passes the
        // rest as "" or 0; the two middle strings are always empty. On success a toast shows and
        // loadUserInfo refreshes both settings and views; a failure shows nothing here.
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse callResult) {
                if (HttpResultChecker.isSuccess(callResult)) {
                    ToastUtils.showToast("修改成功");
                    loadUserInfo();
                }
            }
        }).updateUserProfile(userImg, "", "", sexType, userPlace);
    }

    /**
     * 获取用户信息
     */
    public final void loadUserInfo() {
        // Fetches the full profile; showUserInfo both saves it to settings and draws it.
        new UserApi(activity, new ResultCallback<HttpResponse>() {
                    @Override
                    public void onResult(HttpResponse callResult) {
                        // The reply can arrive after the activity is destroyed; returning early
                        // keeps showUserInfo from touching released views.
                        if (isDestroyed) {
                            return;
                        }
                        if (HttpResultChecker.isSuccess(callResult)) {
                            // A body that cannot be parsed yields null, which showUserInfo
                            // ignores.
                            UserBean userBean = JsonHelper.fromJsonObject(callResult.data, UserBean.class);
                            showUserInfo(userBean);
                        }
                    }
                }
        ).fetchUserInfo();
    }

    /**
     * 显示用户信息
     */
    public final void showUserInfo(UserBean userBean) {
        if (userBean == null) {
            return;
        }
        // Saved before drawing because the sex picker and area picker read the current code and
        // area back from these settings.
        AppContext.getInstance().getSettings()
                .saveUserInfo(userBean);
        ImageLoader.load(activity, imgUserHead, userBean.getCulturalAvatar(),
                R.mipmap.ic_defaul_userhead);
        tvUserName.setText(StringUtils.emptyIfNull(userBean.getCulturalName()));
        // An empty signature leaves a hint instead of text.
        if (StringUtils.isNotEmpty(userBean.getCulturalSignature())) {
            tvSign.setText(userBean.getCulturalSignature());
        } else {
            tvSign.setHint("有趣的简介人气会更高哦");
        }
        // 1 男 2 女 3 保密
        if (userBean.getSex() == 1) {
            tvSex.setText("男");
        } else if (userBean.getSex() == 2) {
            tvSex.setText("女");
        } else if (userBean.getSex() == 3) {
            tvSex.setText("保密");
        } else {
            // Any other code, such as 0, shows a hint instead of a label.
            tvSex.setHint("选择性别");
        }
        String userArea = userBean.getArea();
        if (StringUtils.isEmptyString(userArea)) {
            tvUserAre.setHint("选择地区");
        } else {
            // Comma-separated areas are shown with spaces, so "A,B,C" becomes "A B C"; a
            // dash-joined value saved by the area picker is shown unchanged.
            if (userArea.contains(",")) {
                tvUserAre.setText(StringUtils.isNotEmpty(userArea.replaceAll(",", " ")) ? userArea.replaceAll(",", " ") : "暂无");
            } else {
                tvUserAre.setText(StringUtils.isNotEmpty(userArea) ? userArea : "选择地区");
            }
        }
    }


    /**
     * 点击头像
     */
    public final void showPhotoDialog() {
        // Created anew each call; the three buttons below close it, and the first two then start
        // the permission request with camera false or true.
        photoDialog = new ContentDialog(activity, R.style.BottomScheme, R.layout.layout_select_photo);
        photoDialog.setAnimationRes(R.style.AnimationBottomFade);
        photoDialog.showDialog(true);
        photoDialog.getContentView().findViewById(R.id.txt_select_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
                requestPickPhoto(false);
            }
        });
        photoDialog.getContentView().findViewById(R.id.txt_select_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
                // 拍照
                requestPickPhoto(true);
            }
        });
        photoDialog.getContentView().findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });
    }


    /**
     * 显示选择
     */
    public void showAreaPicker() {
        //选项选择器
        options1Items = AreaDataProvider.of(getApplicationContext()).getProvinces();
        // The three lists come from the same provider and must stay index-aligned for both the
        // search below and setPicker.
        options2Items = AreaDataProvider.of(getApplicationContext().getApplicationContext()).getCities();
        options3Items = AreaDataProvider.of(getApplicationContext()).getDistricts();
        // Only a dash-joined stored area is matched back to wheel indices: two parts set province
        // and city, three also set district. For "A-B-C", options1 becomes A's index, options2 B's
        // index within A, options3 C's index within B. Loops do not stop at a match, so with
        // duplicate names the last one wins.
        String area = AppContext.getInstance().getSettings().getUserBean().getArea();


        if (StringUtils.isNotEmpty(area)) {
            if (area.contains("-")) {
                String[] split = area.split("-");
                if (split.length == 2) {
                    for (int i = 0; i < options1Items.size(); i++) {
                        if (options1Items.get(i).getName().equals(split[0])) {
                            options1 = i;
                            int size1 = options2Items.get(i).size();
                            for (int j = 0; j < size1; j++) {
                                if (options2Items.get(i).get(j).equals(split[1])) {
                                    options2 = j;
                                }
                            }
                        }
                    }

                }
                if (split.length == 3) {
                    for (int i = 0; i < options1Items.size(); i++) {
                        if (options1Items.get(i).getName().equals(split[0])) {
                            options1 = i;
                            int size1 = options2Items.get(i).size();
                            for (int j = 0; j < size1; j++) {
                                if (options2Items.get(i).get(j).equals(split[1])) {
                                    options2 = j;
                                    int size2 =
                                            options3Items.get(i).get(j).size();
                                    for (int u = 0; u < size2; u++) {
                                        if (options3Items.get(i).get(j).get(u).equals(split[2])) {
                                            options3 = u;
                                        }
                                    }
                                }
                            }

                        }
                    }
                }

            }

        }


        //条件选择器
        areaPicker = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {

            // The lambda's parameters shadow the options1 to options3 fields, so these are the
            // positions just picked, not the preselected ones.
            String pickedProvince = options1Items.get(options1).getName();

            String areaText;


            province = options1Items.get(options1).getName();
            //如果是直辖市，则区县为实际的省级选择，获取区县对应的名称
            if ("北京市".equals(pickedProvince) || "上海市".equals(pickedProvince) || "天津市".equals(pickedProvince) || "重庆市"
                    .equals(
                            pickedProvince) || "澳门".equals(pickedProvince) || "香港".equals(pickedProvince)) {
                // 省-区/市-区/县

                areaText = pickedProvince + "-" + options2Items.get(options1).get(options2) + "-" + options3Items.get(options1).get(options2).get(options3);

                // For the listed municipalities and regions the province doubles as city and the
                // second level becomes area; otherwise city is the second level and area the
                // third. The saved text is the same dash-joined triple either way.
                city = province;
                this.area = options1Items.get(options1).getCityList().get(options2).getName();
            }
            //如果不是直辖市，则需要注意数据获取的方法变更了
            else {

                areaText = pickedProvince + "-" + options2Items.get(options1).get(options2) + "-" + options3Items.get(options1).get(options2).get(options3);

                city = options1Items.get(options1).getCityList().get(options2).getName();
                this.area = options1Items.get(options1).getCityList().get(options2).getArea().get(options3);
            }
            tvUserAre.setText(areaText);
            // The displayed text is set at once, and saveUserInfo's refresh then redraws it from
            // the server's copy; sex code 0 goes along with the place.
            saveUserInfo("", 0, areaText);


        }).setTitleText("")
                .setLayoutRes(R.layout.select_city_layout, v -> {
                    //自定义布局中的控件初始化及事件处理
                    final LinearLayout ll_city = v.findViewById(R.id.ll_city);
                    // Same navigation-bar margin as the sex picker, applied to this layout's
                    // container.
                    if (NavigationBarUtil.hasNavigationBarView(this)) {
                        int height = NavigationBarUtil.getNavigationBarHeight(activity);
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ll_city.getLayoutParams();
                        lp.bottomMargin = height;
                        ll_city.setLayoutParams(lp);
                    }
                    TextView tv_finish = v.findViewById(R.id.tv_finish);
                    TextView txt_cancel = v.findViewById(R.id.txt_cancel);
                    // Finish commits through returnData before dismissing; cancel dismisses
                    // without calling the listener.
                    tv_finish.setOnClickListener(view -> {
                        areaPicker.returnData();
                        areaPicker.dismiss();
                    });
                    txt_cancel.setOnClickListener(view -> areaPicker.dismiss());
                })
                .setDividerColor(Color.parseColor("#dddddd"))
                .setLineSpacingMultiplier(2.5f)
                .setSelectOptions(options1, options2, options3)
                .setTitleColor(getResources().getColor(R.color.color_oberseve_red))
                .setContentTextSize(15)
                .build();

        // Three linked levels: moving the first wheel switches the second and third to the lists
        // at that index.
        areaPicker.setPicker(options1Items, options2Items, options3Items);
        areaPicker.show();
    }


    @Subscribe
    public void onCitySelectedEvent(EventMessage messageEvent) {
        // Only the city-selection message is acted on; its data is cast to String and saved as the
        // place, and saveUserInfo's refresh redraws the area.
        if (messageEvent.getType() == PageType.选择城市通知) {
            String city = (String) messageEvent.getData();
            saveUserInfo("", 0, city);
        }
    }

    /**
     * Uploads the file tagged as an image; on success the response's resourceId, 0 if absent, is
     * sent as the avatar string, for example 57 becomes "57", and the following refresh redraws
     * the avatar.
     */
    public final void uploadAvatar(String path) {
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse callResult) {
                // Same destroyed check as loadUserInfo, so no save runs after the screen is gone.
                if (isDestroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(callResult)) {
                    int resourceId = JsonHelper.getInt(callResult.data, "resourceId", 0);
                    saveUserInfo(resourceId + "", 0, "");
                }
            }
        }).uploadFile(new File(path), PageType.上传文件_图片.getLabel());
    }
}
