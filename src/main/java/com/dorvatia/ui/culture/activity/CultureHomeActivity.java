/*
 * Shows a cultural account's home page: a header filled from one network fetch (name, signature,
 * avatar, three counters, follow button) over two tabbed fragments keyed by the same account id.
 * The id is read from the launching intent's "keyword" extra inside getFragments, and
 * fetchCultureInfo and sendComment send whatever cultureId holds at that moment. A draggable
 * floating button, or the img_elv view, opens a bottom comment dialog with a photo grid. Picked
 * photos upload at once, their paths in commentImages are swapped for server resource ids, and
 * sendComment joins those ids into the submitted comment. Following, unfollowing and sharing run
 * from the header and toolbar buttons.
 */
package com.dorvatia.ui.culture.activity;

import image.ImageLoader;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorvatia.AppContext;
import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.CultureHomeBean;
import com.dorvatia.model.ShareInfo;
import com.dorvatia.pop.ShareImgPopup;
import com.dorvatia.pop.SharePop;
import com.dorvatia.ui.culture.fragment.CultureChoicenessFragment;
import com.dorvatia.ui.culture.fragment.CultureNewFragment;
import com.dorvatia.ui.mine.activity.LoginActivity;
import com.dorvatia.widget.photos.ImgAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import app.statusbar.StatusBarCompat;

import function.adapter.manager.FixedGridLayoutManager;
import function.base.activity.BaseTabPagerActivity;
import function.enums.PageType;
import function.widget.shapeview.view.SuperShapeEditText;
import function.widget.shapeview.view.SuperShapeLinearLayout;
import function.widget.shapeview.view.SuperShapeTextView;

import callback.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.tbruyelle.rxpermissions2.RxPermissions;

import pager.ContentDialog;

import app.support.ImagePickerHelper;
import support.ActivityNavigator;
import app.support.ShareHelper;
import app.support.FontHelper;

import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.DialogUtils;
import app.util.DensityUtil;
import app.util.JsonHelper;
import app.util.LogUtils;

import app.api.ApiUrls;
import app.api.CultureApi;
import app.api.UserApi;

import app.ui.ImageSaver;

import com.lxj.xpopup.XPopup;

/**
 * Serves as the photo grid's add/remove listener, the drag handler for img_move and the share
 * pop's callback target, so those components call back into the methods below.
 */
public class CultureHomeActivity extends BaseTabPagerActivity implements ImgAdapter.ImgActionListener, View.OnTouchListener, SharePop.OnShareActionListener {

    @BindView(R.id.img_attention)
    public ImageView img_attention;
    @BindView(R.id.img_main)
    public ImageView img_main;
    @BindView(R.id.img_move)
    public ImageView img_move;
    @BindView(R.id.ll_attention)
    public SuperShapeLinearLayout ll_attention;
    @BindView(R.id.rl_bar11)
    public RelativeLayout rl_bar11;
    @BindView(R.id.img_logo)
    public CircleImageView imgLogo;
    @BindView(R.id.tv_attention)
    public SuperShapeTextView tvAttention;
    @BindView(R.id.tv_fanceNum)
    public TextView tvFanceNum;
    @BindView(R.id.tv_fanceNum_hint)
    public TextView tvFanceNumHint;
    @BindView(R.id.tv_WZNum)
    public TextView tvWZNum;
    @BindView(R.id.tv_WZNum_hint)
    public TextView tvWZNumHint;
    @BindView(R.id.tv_HYDNum)
    public TextView tvHYDNum;
    @BindView(R.id.tv_HYDNum_hint)
    public TextView tvHYDNumHint;

    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.toolBar)
    public Toolbar toolBar;
    @BindView(R.id.tv_unitName)
    public TextView tvUnitName;
    @BindView(R.id.tv_unitContent)
    public TextView tvUnitContent;
    /**
     * Rebuilt on every showCommentDialog call; the submit listener dismisses this same instance
     * before sending.
     */
    public ContentDialog commentDialog;//评论弹窗

    public ArrayList<Fragment> fragments = null;
    /**
     * Backs the grid adapter: chosen photo paths followed by uploadPlaceholder as the last entry.
     * It is cleared each time the comment dialog opens.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ImgAdapter imgAdapter = null;
    /**
     * Sentinel entry, not a real path; onActivityResult removes and re-appends it so it stays
     * last, and the submit button drops it by removing the final element.
     */
    public String uploadPlaceholder = ImgAdapter.PLACEHOLDER;
    /**
     * Serves both as the grid's column count and as the cap on photos per comment.
     */
    public int maxImages = ImgAdapter.MAX_IMAGES;
    public Dialog loadingDialog2 = null;
    public CultureHomeBean cultureBean = null;
    /**
     * Stays 0 until getFragments reads the intent extra, so a request made before that sends "0".
     */
    public int cultureId;
    public int screenWidth;
    public int screenHeight;
    /**
     * Raw screen position at the previous touch event, advanced on each move so every move shifts
     * the view only by the delta since the last event.
     */
    public int lastX;
    public int lastY;
    /**
     * Raw position at finger-down, kept unchanged through the drag so ACTION_UP can tell a tap
     * from a drag by total travel.
     */
    public int downX;
    public int downY;
    public int uploadCount = 0;
    /**
     * Set on ACTION_MOVE and only read by the img_move click handler, which logs it.
     */
    public Boolean isMoved = Boolean.FALSE;

    /**
     * Holds one entry per uploaded photo: the path until its upload answers, then the resource id
     * as a decimal string. It is recreated empty for each comment dialog.
     */
    public ArrayList<String> commentImages = null;

    //分享弹窗
    public ShareHelper shareHelper;

    public AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            int maxScroll = appBarLayout.getTotalScrollRange();//AppBarLayout可以收缩的范围
            // Fades the custom bar in as the header collapses: percentage is 0 when fully expanded
            // and 1 when fully collapsed. For example, with a scroll range of 400 px and an offset
            // of -200, percentage is 0.5 and alpha is 127, so the bar is half transparent over a
            // roughly half-opaque white background.
            float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;//抵消的百分比
            int alpha = (int) (percentage * 255);
            rl_bar11.setAlpha(percentage);
            rl_bar11.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_curture_home;
    }

    @Override
    public void initParams() {
        StatusBarCompat.setTranslucentStatus(this);
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // Created up front; setLoadingVisible also creates it lazily if it is ever null.
        loadingDialog2 = DialogUtils.createWhiteLoadingDialog(this);
        initScreenBounds();
        shareHelper = new ShareHelper(this);
        // Fires the header request; its answer fills the views asynchronously through
        // showCultureInfo.
        fetchCultureInfo();
    }

    /**
     * Caches the display size used to clamp the drag in onTouch and attaches that drag handler to
     * the floating button.
     */
    public final void initScreenBounds() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        img_move.setOnTouchListener(this);
    }

    public final void fetchCultureInfo() {
        CultureApi cultureApi = new CultureApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                // Answers that arrive after the activity is destroyed are dropped, so no view is
                // touched then.
                if (isDestroyed) return;
                if (HttpResultChecker.isSuccess(response)) {
                    // Keeps the parsed bean for the follow and share actions; on a failed response
                    // the previous bean, or null, stays in place.
                    cultureBean = JsonHelper.fromJsonObject(response.data, CultureHomeBean.class);
                    showCultureInfo(cultureBean);
                }

            }
        });
        cultureApi.fetchCulturalById(cultureId+"");
    }

    public final void showCultureInfo(CultureHomeBean cultureBean) {
        if (cultureBean == null) return;
        tvUnitName.setText(StringUtils.emptyIfNull(cultureBean.getCulturalName()));
        tvUnitContent.setText(StringUtils.emptyIfNull(cultureBean.getCulturalSignature()));
        // A null avatar yields an empty URL instead of a string that begins with "null"; the
        // default head image resource is passed to the loader either way.
        String logoUrl=cultureBean.getCulturalAvatar()==null?"":cultureBean.getCulturalAvatar()+ApiUrls.getImageQualitySuffix();
        ImageLoader.load(activity, imgLogo, logoUrl, R.mipmap.ic_defaul_userhead);
        tvFanceNum.setText(StringUtils.valueOrZero(cultureBean.getCount(),true));
        tvWZNum.setText(StringUtils.valueOrZero(cultureBean.getTotalContent(),true));
        tvHYDNum.setText(StringUtils.valueOrZero(cultureBean.getTotalUps(),true));

        // One flag picks the text, the text colour, the fill colour of ll_attention and whether
        // img_attention shows: "已关注" with the icon hidden when followed, "关注" with it visible
        // otherwise.
        boolean follow = cultureBean.isIsFocusCultural();
        tvAttention.setText(follow ? "已关注" : "关注");
        tvAttention.setTextColor(getResources().getColor(follow ? R.color.color_BFBFBF : R.color.color_4D4D4D));
        ll_attention.getSuperManager().setSolidColor(getResources().getColor(follow ? R.color.color_D8D8D8 : R.color.color_808080));
        img_attention.setVisibility(follow ? View.GONE : View.VISIBLE);
        FontHelper.getInstance().setTypeface(tvAttention, "FZ_BY_JT.TTF");
        FontHelper.getInstance().setTypeface(tvFanceNum, "FZ_BY_JT.TTF");
        FontHelper.getInstance().setTypeface(tvWZNum, "FZ_BY_JT.TTF");
        FontHelper.getInstance().setTypeface(tvHYDNum, "FZ_BY_JT.TTF");
        FontHelper.getInstance().setTypeface(tvFanceNumHint, "FZ_BY_JT.TTF");
        FontHelper.getInstance().setTypeface(tvWZNumHint, "FZ_BY_JT.TTF");
        FontHelper.getInstance().setTypeface(tvHYDNumHint, "FZ_BY_JT.TTF");
    }

    @Override
    public ArrayList<Fragment> getFragments() {
        // This is the only place cultureId is assigned, so both tabs and every later request use
        // the intent's "keyword" extra, or 0 when it is absent.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        cultureId = getIntent().getIntExtra("keyword", 0);
        fragments.add(CultureNewFragment.newInstance(PageType.文旅号主页_最新, cultureId));
        fragments.add(CultureChoicenessFragment.newInstance(PageType.文旅号主页_精选, cultureId));
        return fragments;
    }

    @Override
    public String[] getTitles() {
        return new String[]{"最新", "精选",};
    }

    /**
     * Drags img_move: DOWN records the start, each MOVE lays the view out again shifted by the
     * finger delta and clamped to the screen, and UP treats travel under 10 px on both axes as a
     * tap that opens the comment dialog, or login when signed out. Returning false leaves the
     * event unconsumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        super.onTouchEvent(event);
        // 获取触摸事件
        int action = event.getAction();
        Log.i("---->", "Touch:" + action);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //触摸按下
                //event.getRawX事件在触摸屏上的坐标，即落点相对于屏幕的位置
                // 记录当前位置
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //触摸中移动
                isMoved = true;
                //获取本次ACTION_MOVE位置与上次记录位置的差距
                int disX = (int) event.getRawX() - lastX;
                // Measuring from the previous event rather than from downX means each move adds
                // only new travel; measuring from downX would reapply the whole drag on every
                // event.
                int disY = (int) event.getRawY() - lastY;

                int l = v.getLeft() + disX;
                int t = v.getTop() + disY;
                int r = v.getRight() + disX;
                int b = v.getBottom() + disY;

                // 判断是否超出屏幕边界
                if (l < 0) {
                    // Clamping keeps the view's size: the opposite edge is recomputed from the
                    // clamped one. Example: on a 1080 px wide screen, a 150 px view with a
                    // proposed right edge of 1100 gets r = 1080 and l = 930.
                    l = 0;
                    r = l + v.getWidth();
                }
                if (r > screenWidth) {
                    r = screenWidth;
                    l = r - v.getWidth();
                }
                if (t < 0) {
                    t = 0;
                    b = t + v.getHeight();
                }
                if (b > screenHeight) {
                    b = screenHeight;
                    t = b - v.getHeight();
                }

                // Positions the view by setting its bounds directly with layout() rather than
                // through layout params.
                v.layout(l, t, r, b);
                Log.i("---->", "position-->" + l + ", " + t + ", " + r + ", " + b);
                // The reference point advances only after the move is applied, so the next delta
                // starts from here.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Example: a touch down at (300, 800) and up at (306, 805) travels 6 and 5 px,
                // both under 10, so it counts as a tap; an up at (300, 812) counts as a drag and
                // only logs.
                if (Math.abs(event.getRawX() - downX) < 10 && Math.abs(event.getRawY() - downY) < 10) {
                    if (AppContext.getInstance().isLoggedIn()) {
                        showCommentDialog();
                    } else {
                        ActivityNavigator.open(activity, LoginActivity.class);
                    }
                } else {
                    Log.i("ACTION_UP", "已移动");
                }
                break;
            default:
                break;
        }
        return false;
    }

    @OnClick({R.id.img_back, R.id.img_elv, R.id.img_share, R.id.img_more, R.id.tv_attention,
            R.id.img_back_bar_real, R.id.img_share_bar_real, R.id.img_more_bar_real, R.id.img_move})
    public void onViewClicked(View view) {
        // Back buttons from both bar states finish the activity; both "more" buttons open sharing
        // rather than a menu.
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.img_back_bar_real:
                finish();
                break;
            case R.id.img_more_bar_real:
            case R.id.img_more:
                shareCulture();
                break;
            case R.id.img_elv:
                showCommentDialog();
                break;
            case R.id.tv_attention://关注
                if (AppContext.getInstance().isLoggedIn()) {
                    // The follow target comes from the loaded bean, so until the header request
                    // succeeds a tap only shows a toast.
                    if (cultureBean == null) {
                        ToastUtils.showToast("数据错误");
                    } else {
                        // Sends the inverse of the current state, using the cultural user id
                        // rather than cultureId.
                        updateFollow(cultureBean.getCulturalUserId() + "", !cultureBean.isIsFocusCultural());
                    }
                } else {
                    ActivityNavigator.open(activity, LoginActivity.class);
                }
                break;
            case R.id.img_move:
                LogUtils.info(isMoved + "");
                break;
        }
    }

    /**
     * Calls follow or unfollow depending on the flag and, on success, refetches the whole header
     * so the counters and button style come from the server instead of being toggled locally.
     */
    @SuppressLint("CheckResult")
    public final void updateFollow(String id, final Boolean follow) {
        CultureApi cultureApi = new CultureApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (isDestroyed) return;
                if (HttpResultChecker.isSuccess(response)) {
                    ToastUtils.showToast(follow ? "关注成功" : "取消成功");
                    fetchCultureInfo();
                }
            }
        });
        if (follow) {
            cultureApi.followCultural(id);
        } else {
            cultureApi.unfollowCultural(id);
        }
    }

    /**
     * 留言图片网格布局
     */
    public final void setupPhotoGrid(RecyclerView mRecyclerView) {
        // Columns equal maxImages; spacing is 10 dp converted to pixels, with no spacing on the
        // outer edges.
        FixedGridLayoutManager manager = new FixedGridLayoutManager(activity, maxImages);
        mRecyclerView.setLayoutManager(manager);
        int px = DensityUtil.dp2px(activity, 10f);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(maxImages, px, false);
        mRecyclerView.addItemDecoration(decoration);

        // Seeds the list with the add tile; the adapter receives this same list object, so edits
        // made in onActivityResult show after notifyDataSetChanged.
        imagePaths.add(uploadPlaceholder);
        mRecyclerView.setAdapter(imgAdapter = new ImgAdapter(imagePaths, activity, this));
    }

    public final void showCommentDialog() {
        // Each dialog starts a fresh comment: old paths and upload ids are dropped before the grid
        // is built.
        if (imagePaths != null) {
            imagePaths.clear();
        }
        commentImages = new ArrayList<>();
        commentDialog = new ContentDialog(CultureHomeActivity.this, R.style.BottomScheme, R.layout.elv_dialog_layout);
        commentDialog.setAnimationRes(R.style.AnimationBottomFade);
        commentDialog.showDialog(true);

        TextView btnSubmit = (TextView) commentDialog.getContentView().findViewById(R.id.tv_commit);
        SuperShapeEditText inputView = (SuperShapeEditText) commentDialog.getContentView().findViewById(R.id.et_input);
        RecyclerView recyclerView = (RecyclerView) commentDialog.getContentView().findViewById(R.id.recycle_photos);
        setupPhotoGrid(recyclerView);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty message blocks submission and keeps the dialog open, whatever photos
                // were added.
                if (StringUtils.isEmptyString(inputView.getText().toString())) {
                    ToastUtils.showToast("请输入留言！");
                    return;
                }
                commentDialog.dismiss();
                // The add tile is kept last, so dropping the final element removes it; what gets
                // sent is commentImages, not this list.
                int lastIndex = imagePaths.size()-1;
                imagePaths.remove(lastIndex);//移除添加图片占位 up_load
                sendComment(inputView.getText().toString());
            }
        });
        commentDialog.show();
    }

    //发送留言
    public final void sendComment(String comment) {
        CultureApi cultureApi = new CultureApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (isDestroyed) return;
                if (HttpResultChecker.isSuccess(response)) {
                    ToastUtils.showToast("留言成功");
                }
            }
        });
        // Only finished uploads are joined. Example: commentImages ["12", "/storage/a.jpg", "34"]
        // skips the path and sends "12,34"; if none have finished, an empty id string is sent.
        if (commentImages != null && commentImages.size() != 0) {
            int size = commentImages.size();
            StringBuilder sbImg = new StringBuilder();
            for (int i = 0; i < size; i++) {
                // A photo whose upload failed or is still running holds its path, not an id.
                if (!TextUtils.isDigitsOnly(commentImages.get(i))) continue;
                // A single entry is appended alone; otherwise a comma precedes every kept id
                // except the first, so skipped leading paths leave no leading comma.
                if (size == 1) {
                    sbImg.append(commentImages.get(i));
                } else {
                    if (StringUtils.isNotEmpty(sbImg.toString())) {
                        sbImg.append("," + commentImages.get(i));
                    } else {
                        sbImg.append(commentImages.get(i));
                    }
                }
            }
            // The comment and its image ids are keyed by cultureId, not by the cultural user id
            // used for following.
            cultureApi.submitCulturalComment(cultureId + "", comment, sbImg.toString());
        } else {
            cultureApi.submitCulturalComment(cultureId + "", comment, "");
        }
    }

    @Override
    public void onAddPhotoClick(int selectedItemCount) {
        // selectedItemCount from the adapter decides how many more photos the picker may return.
        checkPermissionAndPick(selectedItemCount);
    }

    @Override
    public void removeImage(int position) {
        // commentImages runs parallel to the grid: each entry is the photo's path until its upload
        // answers with an id, so a position removes that photo's own entry.
        if (commentImages != null && commentImages.size() >= (position + 1)) {
            commentImages.remove(position);
        }
    }

    //分享
    public final void shareCulture() {
        if (cultureBean != null) {
            ShareInfo shareInfo = new ShareInfo(cultureBean.getCulturalName(),
                    ApiUrls.buildUserListUrl(cultureBean.getCulturalUserId() + ""),
                    cultureBean.getCulturalAvatar(), cultureBean.getCulturalSignature());
            // Passes this activity, which implements the share pop's listener, along with the
            // share data built from the loaded bean.
            shareHelper.share(shareInfo, this, false);
        }
    }

    @Override
    public void onPosterShare() {
        if (cultureBean != null) {
            // Opens a poster popup for the cultural user id; the popup hands back an image URL,
            // which is then saved.
            new XPopup.Builder(activity)
                    .dismissOnTouchOutside(true)
                    .asCustom(new ShareImgPopup(activity, cultureBean.getCulturalUserId() + "", new ShareImgPopup.ShareListener() {
                        @Override
                        public void onSaveImage(String imgUrl) {
                            ImageSaver.getInstance().saveImageFromUrl(activity, imgUrl);
                        }
                    }))
                    .show();
        }
    }

    /**
     * Runs inside the RxPermissions subscription, where granted is true only when all three
     * requested permissions were granted.
     */
    private void openPicker(int selectedItemCount, Boolean granted) throws Exception {
        if (granted) {
            ImagePickerHelper.reset();
            // The picker limit is the remaining capacity. Example: with a cap of 4 and 1 photo
            // already selected, the picker may return 3.
            ImagePickerHelper.pick(this, maxImages - selectedItemCount);
        } else {
            ToastUtils.showToast("未授权权限，部分功能不能使用");
        }
    }

    public final void checkPermissionAndPick(int selectedItemCount) {
        new RxPermissions(this).request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> openPicker(selectedItemCount, granted));
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful picture-selection result is handled here; every other result goes
        // straight to super at the end.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            uploadCount = 0;// 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // imagePaths still holds the add tile at this point, so the tile is counted in
                // this size.
                if (imagePaths.size() > maxImages) {
                    ToastUtils.showResToast(R.string.image_num_beyond);
                    return;
                } else {
                    // The tile is removed before new paths are added and re-appended afterwards,
                    // which keeps it last.
                    imagePaths.remove(uploadPlaceholder);
                    for (int i = 0; i < selectList.size(); i++) {
                        String path = selectList.get(i).getRealPath();
                        // Stops once maxImages real paths are present, so picks beyond the cap are
                        // neither uploaded nor shown.
                        if (imagePaths.size() == maxImages) {
                            break;
                        }
                        // Each photo's upload starts right away, long before submit, so its id may
                        // already be in place when the comment is sent.
                        uploadImage(path, selectList.size(), "");
                        imagePaths.add(path);
                    }
                    imagePaths.add(uploadPlaceholder);
                    imgAdapter.notifyDataSetChanged();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void uploadImage(String imgPath, int selectedItemCount, String uploadToken) {
        setLoadingVisible(true);
        UserApi api = new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                // Hidden before the destroyed check, so every answer dismisses the dialog, even
                // one arriving after the activity has gone.
                setLoadingVisible(false);
                if (isDestroyed) return;
                if (HttpResultChecker.isSuccess(response)) {
                    int resourceId = JsonHelper.getInt(response.data, "resourceId", 0);
                    // Replaces this path's entry with the id so sendComment can pick it out as
                    // digits; a missing resourceId becomes "0". If the photo was removed in the
                    // meantime, indexOf returns -1 and the answer is ignored.
                    int index = commentImages.indexOf(imgPath);
                    if (index >= 0) commentImages.set(index, resourceId + "");
                }
            }
        });
        // Added before the request is sent, so the entry already exists when the callback searches
        // for the path.
        commentImages.add(imgPath);
        api.uploadFile(new File(imgPath), PageType.上传文件_图片.getLabel());
    }

    public final void setLoadingVisible(Boolean vis) {
        // Created lazily here, so callers never need to check for null.
        if (loadingDialog2 == null) {
            loadingDialog2 = DialogUtils.createWhiteLoadingDialog(activity);
        }
        if (vis) {
            loadingDialog2.show();
        } else {
            loadingDialog2.dismiss();
        }
    }


    @Override
    public void onShareDismiss() {
        // The share pop's dismiss callback only shows a toast here.
        ToastUtils.showToast("举报功能敬请期待");
    }
}
