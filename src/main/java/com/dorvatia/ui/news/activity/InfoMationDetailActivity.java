/*
 * Shows one content item in a detail screen. It reads an id and a page type from the launching
 * intent and records a view through the content API; only a successful response starts the detail
 * fetch. The fetched detail then drives the HTML body in the web view, the latest-comment list and
 * a same-channel recommendation list. Likes, collection, follow and comment requests first return
 * if the activity is already destroyed, then update the bound views or reload. Reply targets
 * travel through the shared replyParentId and replyId fields, which list listeners set before
 * opening the comment popup and dismiss clears. One VideoView is reused for recommendation videos,
 * while h5 fullscreen video is hosted in fl_video by the chrome client.
 */
package com.dorvatia.ui.news.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.AppContext;
import com.dorvatia.BaseVideoActivity;
import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.http.NetworkUtils;
import com.dorvatia.model.CommentDetailBean;
import com.dorvatia.model.InfomationDetailBean;
import com.dorvatia.model.NewsRecommendBean;
import com.dorvatia.model.ReplayBean;
import com.dorvatia.model.ShareInfo;
import com.dorvatia.pop.CommentPop;
import com.dorvatia.pop.PublicToastPop;
import com.dorvatia.pop.ShareImgPopup;
import com.dorvatia.pop.SharePop;
import com.dorvatia.ui.mine.activity.LoginActivity;
import com.dorvatia.ui.news.viewholder.BigImgAdvViewholder;
import com.dorvatia.ui.news.viewholder.NewsItemVideoViewholder;
import com.dorvatia.ui.news.viewholder.NewsKxViewholder;
import com.dorvatia.ui.news.viewholder.NewsSmallImgAdvViewholder;
import com.dorvatia.ui.news.viewholder.NewsSmallImgViewholder;
import com.dorvatia.ui.news.viewholder.NewsTxtViewholder;
import com.dorvatia.widget.JustifyTextView;

import app.api.ContentApi;
import app.api.CultureApi;

import callback.ResultCallback;

import event.EventMessage;

import org.greenrobot.eventbus.Subscribe;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;
import function.enums.PageType;
import function.widget.decortion.DividerItemDecoration;
import function.widget.shapeview.view.SuperShapeLinearLayout;
import function.widget.shapeview.view.SuperShapeTextView;
import function.widget.webview.SimpleWebView;

import app.auth.HtmlContentFormatter;

import image.ImageLoader;

import java.util.ArrayList;

import app.ui.ImageSaver;
import app.ui.VideoUtils;

import org.json.JSONArray;

import com.lxj.xpopup.XPopup;

import app.statusbar.StatusBarCompat;

import support.ActivityNavigator;
import app.support.CommentDialog;
import app.support.FontHelper;
import app.support.ShareHelper;

import app.api.ApiUrls;

import app.util.DateUtils;
import app.util.JsonHelper;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 *
 * @describe 咨询详情页面
 */
public class InfoMationDetailActivity extends BaseVideoActivity<VideoView> implements CommentPop.CommentListener, SharePop.OnShareActionListener {


    /**
     * 视频播放相关
     */
    public VideoView videoView;

    /**
     * Built once in setupVideoPlayer with error, complete, control, gesture and title components;
     * a recommendation video click also adds that row's prepare view to it before playback starts.
     */
    public StandardVideoController videoController;
    public ErrorView errorView;
    public CompleteView completeView;

    /**
     * Content id from the "keyword" intent extra, 0 when the extra is absent; it is sent unchanged
     * to the view-record, detail and comment requests.
     */
    public int newsId = 0;
    /**
     * Page type from the "type" intent extra, 0 when absent; applyPageTypeVisibility compares it
     * with PageType values to choose which header block to show.
     */
    public int pageType = 0;
    /**
     * Created in initView and used only by shareDetail, which passes this activity as the share
     * action listener.
     */
    public ShareHelper shareHelper;

    @Override
    public void initParams() {
        // 设置沉浸式状态栏
        StatusBarCompat.setTranslucentStatus(this);
    }

    /**
     * Reads the intent extras first, then builds the reusable player, applies fonts and shows the
     * header block for the page type; no network request is made here.
     */
    @Override
    public void initView() {
        // Both extras fall back to 0, so a launch without extras still reaches initData, which
        // then requests content id 0.
        newsId = getIntent().getIntExtra("keyword", 0);
        pageType = getIntent().getIntExtra("type", 0);
        shareHelper = new ShareHelper(this);
        setupVideoPlayer();
        applyFonts();
        applyPageTypeVisibility();
    }

    /**
     * With no network only the no-network layout is shown and nothing is requested. Otherwise the
     * load chain starts: loadNewsInfo, then fetchDetail, then bindDetail, loadComments and
     * loadRecommend.
     */
    @Override
    public void initData() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ll_noNet.setVisibility(View.VISIBLE);
        } else {
            loadNewsInfo();
        }
    }


    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    /**
     * Left empty; creating the comment bar view needs no setup on this screen.
     */
    @Override
    public void onCommentBarCreated(View view) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_infomation_detail;
    }

    /**
     * Records a view of newsId. The detail is fetched only when this request succeeds, so a failed
     * response leaves the page showing just what the layout shows by default.
     */
    public final void loadNewsInfo() {
        ContentApi contentApi = new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse data) {
                // Responses can arrive after the activity is gone; returning here keeps the chain
                // from touching released views or the destroyed web view.
                if (destroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(data)) {
                    fetchDetail();
                }

            }
        });
        contentApi.addContentView(newsId);
    }


    /**
     * @describe 全屏监听
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Keeps the window flags in step with orientation, which the video controller and the h5
        // fullscreen client both change.
        super.onConfigurationChanged(newConfig);
        View decorView = getWindow().getDecorView();
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                //竖屏取消全屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // FULLSCREEN is cleared and FORCE_NOT_FULLSCREEN added so the status bar comes
                // back in portrait; the two flags are never left set together.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                //取消全面屏适配
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                // Resetting the system UI visibility to VISIBLE undoes the translucent status bar
                // set in initParams, so it is applied again here.
                StatusBarCompat.setTranslucentStatus(this);
                isStatusBarTransparent();
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                //横屏全屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                // The opposite flag is cleared first because FORCE_NOT_FULLSCREEN would keep the
                // status bar showing. The sticky immersive flags then hide both the status bar and
                // the navigation bar; a swipe brings them back only for a moment.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //全面屏适配
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                break;
        }
    }

    /**
     * Tears down in this order: release the player, drop the shared "list" registration, clear
     * cookies, then detach and destroy the web view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer(videoView);
        // Compares references so the "list" entry is removed only when it still holds this
        // activity's player.
        if (VideoViewManager.instance().get("list") == videoView) {
            VideoViewManager.instance().remove("list");
        }
        //清空所有Cookie
        CookieSyncManager.createInstance(this);
        // The createInstance call above must come before CookieSyncManager.getInstance, which
        // throws IllegalStateException otherwise. removeAllCookie clears cookies for every WebView
        // in the app process, not just this page.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if (webView != null) {
            // The clients are detached and JavaScript is turned off before destroy, so the
            // destroyed view makes no further calls into this activity or its chrome client.
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.destroy();
        }
    }

    /**
     * The player is released rather than paused, so playback does not carry on after returning.
     * releasePlayer also exits player fullscreen and asks for portrait.
     */
    @Override
    public void onPause() {
        super.onPause();
        releasePlayer(videoView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Null until fetchDetail parses a successful response; click handlers check it before using
     * the id or the collect flag.
     */
    public InfomationDetailBean infomationDetail = null;
    public int pageIndex = 0;

    /**
     * Non-null only while an h5 video is in fullscreen; FullscreenChromeClient uses it to refuse a
     * second fullscreen request and to know when there is something to hide.
     */
    public View customView;//webView全屏

    //区分是否需要回复
    public int replyParentId = 0;
    /**
     * Reply target for the next posted comment. 0 and 0 post a top-level comment. A top-level
     * comment sets both to its own id; a child reply sets the parent comment id and the reply's
     * id.
     */
    public int replyId = 0;

    /**
     * Resets the reply target to 0 and 0, so a comment later opened from the bottom bar through
     * showReplyPop(null) is not posted as a reply to the last selected comment.
     */
    @Override
    public void dismiss() {
        replyParentId = 0;
        replyId = 0;
    }


    /**
     * Back closes the screen and more opens sharing. Collect, comment entry and send all require
     * login and otherwise open LoginActivity.
     */
    @OnClick({R.id.et_elv, R.id.img_send, R.id.img_back, R.id.img_more, R.id.img_zan, R.id.tv_allElvNum, R.id.img_attention2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_more:
                shareDetail();
                break;
            case R.id.img_zan:
                if (AppContext.getInstance().isLoggedIn()) {
                    if (infomationDetail != null) {
                        // Asks for the opposite of the current collect flag. Before the detail has
                        // loaded, infomationDetail is null and the click does nothing.
                        toggleCollect(!infomationDetail.isCollectFlag());
                    }
                } else {
                    ActivityNavigator.startActivity(activity, LoginActivity.class);
                }

                break;
            case R.id.et_elv:
            case R.id.img_send:
                if (AppContext.getInstance().isLoggedIn()) {
                    // A null ReplayBean opens the popup without a quoted comment; the reply ids
                    // keep whatever value they hold at that moment.
                    showReplyPop(null);
                } else {
                    ActivityNavigator.startActivity(activity, LoginActivity.class);
                }
                break;
            case R.id.tv_allElvNum:
                // commentList is set only when loadComments gets a non-empty list, so the full
                // comment dialog opens only after at least one comment was shown; otherwise a
                // toast is shown.
                if (commentList == null || commentList.size() == 0) {
                    ToastUtils.showToast("暂无更多评论!");
                    break;
                }
                CommentDialog.getInstance().show(activity, newsId);
                break;
        }
    }

    /**
     * collected is the target state, not the current one. The icon and bean flag change only on
     * success. Example: the flag is false, the icon is tapped, toggleCollect(true) sends
     * collectContent(id), and on success a "收藏成功" toast shows, imgZan becomes selected and the
     * bean flag becomes true.
     */
    public final void toggleCollect(Boolean collected) {
        ContentApi contentApi = new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse data) {
                if (destroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(data)) {
                    new XPopup.Builder(activity).isRequestFocus(false).asCustom(new PublicToastPop(activity, collected ? "收藏成功" : "取消成功", 0)).show();
                    imgZan.setSelected(collected);
                    if (infomationDetail != null) {
                        infomationDetail.setCollectFlag(collected);
                    }
                }
            }
        });
        // The request is chosen by the target state: true collects, false uncollects.
        if (collected) {
            contentApi.collectContent(infomationDetail.getId());
        } else {
            contentApi.uncollectContent(infomationDetail.getId());
        }

    }

    /**
     * On success the whole detail is fetched again instead of patching views, so the follow label,
     * colours and click target are rebuilt from the server's likeFlag. The comment and
     * recommendation lists reload with it.
     */
    public final void followCulture(String userId, Boolean follow) {
        CultureApi cultureApi = new CultureApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse data) {
                if (destroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(data)) {
                    ToastUtils.showToast(follow ? "关注成功" : "取消成功");
                    fetchDetail();
                }
            }
        });
        if (follow) {
            cultureApi.followCultural(userId);
        } else {
            cultureApi.unfollowCultural(userId);
        }

    }

    /**
     * Posts content together with the current replyParentId and replyId; 0 and 0 make it a
     * top-level comment. On success only a toast is shown, and the comment list is not reloaded in
     * this callback.
     */
    public final void submitComment(String content) {
        new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse data) {
                if (destroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(data)) {
                    if (destroyed) {
                        return;
                    }
                    if (HttpResultChecker.isSuccess(data)) {
                        new XPopup.Builder(activity).isRequestFocus(false).asCustom(new PublicToastPop(activity, getResources().getString(R.string.elv_success_hint), 0)).show();
                    }
                }
            }
        }).postComment(infomationDetail.getId(), content, replyParentId, replyId);
    }

    /**
     * Creates the single VideoView that recommendation rows borrow when played, and its controller
     * with error, completion, control, gesture and title components.
     */
    public void setupVideoPlayer() {
        videoView = new VideoView(activity);
        videoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == VideoView.STATE_IDLE) {
                    // When playback returns to idle, player is detached from its parent view so it
                    // does not stay inside a list row.
                    VideoUtils.removeFromParent(player);
                }
            }
        });
        //创建控制器
        videoController = new StandardVideoController(activity);

        errorView = new ErrorView(activity);
        videoController.addControlComponent(errorView);

        completeView = new CompleteView(activity);
        videoController.addControlComponent(completeView);
        videoController.addControlComponent(new VodControlView(activity));
        videoController.addControlComponent(new GestureView(activity));
        //根据屏幕方向自动进入/退出全屏
        videoController.setEnableOrientation(true);
        TitleView titleView = new TitleView(activity);
        videoController.addControlComponent(titleView);
        videoView.setVideoController(videoController);

    }

    /**
     * Does nothing for null. Otherwise it releases the player, leaves player fullscreen if active,
     * and requests portrait only when a different orientation is set. It is called for both player
     * and videoView before a new video starts.
     */
    public final void releasePlayer(VideoView videoView) {
        if (videoView != null) {
            videoView.release();
            if (videoView.isFullScreen()) {
                videoView.stopFullScreen();
            }
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Hosts h5 fullscreen video in fl_video, using customView as the "showing" state. Showing
     * switches to landscape and hiding switches back to portrait; geolocation prompts are answered
     * with a denial.
     */
    public class FullscreenChromeClient extends WebChromeClient {
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Nothing is in fullscreen, so there is nothing to remove and the orientation is left
            // alone.
            if (customView == null) {
                return;
            }
            // The view is hidden and removed, customView is cleared, and the container is hidden;
            // clearing customView lets the next onShowCustomView be accepted.
            customView.setVisibility(View.GONE);
            fl_video.removeView(customView);
            customView = null;
            fl_video.setVisibility(View.GONE);
            // Any exception from the page's callback is swallowed so the portrait request below
            // still runs.
            try {
                customViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // A request that arrives while one view is already shown is turned down at once
            // through its own callback; the current view stays.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            customView.setVisibility(View.VISIBLE);
            customViewCallback = callback;
            // fl_video is shown and brought to the front so the h5 video covers the page, then
            // landscape is requested.
            fl_video.addView(customView);
            fl_video.setVisibility(View.VISIBLE);
            fl_video.bringToFront();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Every origin is denied, and retain is false, so the decision is not remembered
            // between prompts.
            callback.invoke(origin, false, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int i) {
            super.onProgressChanged(view, i);
        }
    }

    /**
     * Set in onShowCustomView and told the view is hidden in onHideCustomView.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Lists top-level comments. Each row holds a nested RecyclerView of its replies, which shows
     * one reply or all replies depending on the comment's open flag.
     */
    public class CommentAdapter extends BaseRecyclerViewAdapter {
        public CommentAdapter(Context context, ArrayList<CommentDetailBean> commentList) {
            super(context, commentList);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaseViewHolder(InfoMationDetailActivity.this.inflateView(R.layout.item_elv));
        }

        /**
         * Every bind sets fonts and null-safe text and attaches fresh listeners for the current
         * bean, so a recycled row never acts on a comment it showed earlier.
         */
        @Override
        public void bindItemView(RecyclerView.ViewHolder holder, int position, int type, Object o) {
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            CommentDetailBean bean = (CommentDetailBean) o;
            ImageView imgHead = (ImageView) viewHolder.getView(R.id.img_userHead);
            TextView tvUserName = (TextView) viewHolder.getView(R.id.tv_elvName);
            JustifyTextView tvUserElv = (JustifyTextView) viewHolder.getView(R.id.tv_elvContent);
            TextView tvUserElvTime = (TextView) viewHolder.getView(R.id.tv_elvTime);
            TextView tvUserElvNum = (TextView) viewHolder.getView(R.id.tv_elvNum);
            TextView tvElvLogo = (TextView) viewHolder.getView(R.id.tv_elv);
            TextView tvOpen = (TextView) viewHolder.getView(R.id.tv_open);
            FontHelper.getInstance().applyFont(tvUserName, "SourceHanSerifCN-Bold.otf");
            FontHelper.getInstance().applyFont(tvUserElv, "FZ_BY_JT.TTF");
            FontHelper.getInstance().applyFont(tvUserElvTime, "FZ_BY_JT.TTF");
            FontHelper.getInstance().applyFont(tvUserElvNum, "FZ_BY_JT.TTF");
            FontHelper.getInstance().applyFont(tvOpen, "SourceHanSerifCN-Bold.otf");
            String avatar = StringUtils.emptyIfNull(bean.getUserImg());
            ImageLoader.display(context, imgHead, avatar, R.mipmap.ic_defaul_userhead);
            tvUserName.setText(StringUtils.emptyIfNull(bean.getUserName()));
            tvUserElv.setText(StringUtils.emptyIfNull(bean.getContent()));
            tvUserElvTime.setText(StringUtils.emptyIfNull(bean.getCommentTime()));
            tvUserElvNum.setText(StringUtils.emptyIfNull(bean.getLikeNum()));

            // The open flag drives both the toggle label and its selected state;
            // ExpandClickListener flips it.
            tvOpen.setText(bean.getOpen() ? "收起所有回复" : "展开所有回复");
            tvOpen.setSelected(bean.getOpen());
            tvElvLogo.setSelected(bean.getLikeFlag());

            // The like listener keeps the icon and count views so it can update them in place when
            // its request succeeds.
            viewHolder.getView(R.id.ll_zan).setOnClickListener(new LikeClickListener(this, bean, tvElvLogo, tvUserElvNum));

            // The avatar and the time row both open a reply to this comment, with replyParentId
            // and replyId both set to the comment id.
            tvOpen.setOnClickListener(new ExpandClickListener(this, bean));
            imgHead.setOnClickListener(new ReplyClickListener(this, bean));
            viewHolder.getView(R.id.rl_time).setOnClickListener(new AvatarReplyClickListener(this, bean));
            RecyclerView recycleView = (RecyclerView) viewHolder.getView(R.id.recycleview_child);

            // A new layout manager is set on every bind, replacing the one a recycled row already
            // had.
            recycleView.setLayoutManager(new LinearLayoutManager(context));//创建布局管理
            ArrayList<CommentDetailBean.ChildListBean> dataList = bean.getChildList();
            // With no replies the toggle is hidden and the adapter cleared, so a recycled row does
            // not keep showing another comment's replies.
            if (dataList == null || dataList.size() == 0) {
                tvOpen.setVisibility(View.GONE);
                recycleView.setAdapter(null);
                return;
            }
            // 收起时只显示第一条回复
            ArrayList<CommentDetailBean.ChildListBean> listData = new ArrayList<>();
            // Collapsed comments with more than one reply show only the first. Example: 3 replies
            // with open false show 1 and the toggle reads "展开所有回复"; with open true all 3 show. A
            // single reply is shown and the toggle is hidden.
            if (dataList.size() > 1 && !bean.getOpen()) {
                listData.add(dataList.get(0));
            } else {
                // Uses the bean's own list rather than a copy when all replies are shown.
                listData = dataList;
            }
            tvOpen.setVisibility(dataList.size() > 1 ? View.VISIBLE : View.GONE);

            recycleView.setAdapter(new ChildCommentAdapter(this, context, listData, bean));
        }
        /**
         * Lists the replies under one comment. The bean field is the parent comment, whose id
         * becomes replyParentId when a reply is answered.
         */
        public class ChildCommentAdapter extends BaseRecyclerViewAdapter {
            CommentAdapter parentAdapter;
            CommentDetailBean bean;

            public ChildCommentAdapter(CommentAdapter parentAdapter, Context context, ArrayList datasList, CommentDetailBean bean) {
                super(context, datasList);
                this.parentAdapter = parentAdapter;
                this.bean = bean;
            }

            @Override
            public void bindItemView(RecyclerView.ViewHolder holder, int position, int type, Object o) {
                BaseViewHolder viewHolder = (BaseViewHolder) holder;
                // The local bean is the child reply and hides the parent field; the listeners
                // below receive this child, and reach the parent through the adapter.
                CommentDetailBean.ChildListBean bean = (CommentDetailBean.ChildListBean) o;
                ImageView imgHead = (ImageView) viewHolder.getView(R.id.img_userHead);
                TextView tvUserName = (TextView) viewHolder.getView(R.id.tv_elvName);
                TextView tvChildUserName = (TextView) viewHolder.getView(R.id.tv_elvChildName);
                JustifyTextView tvUserElv = (JustifyTextView) viewHolder.getView(R.id.tv_elvContent);
                TextView tvUserElvTime = (TextView) viewHolder.getView(R.id.tv_elvTime);
                TextView tvUserElvNum = (TextView) viewHolder.getView(R.id.tv_elvNum);
                TextView tvElvLogo = (TextView) viewHolder.getView(R.id.tv_elv);
                FontHelper.getInstance().applyFont(tvUserName, "SourceHanSerifCN-Bold.otf");
                FontHelper.getInstance().applyFont(tvUserElv, "FZ_BY_JT.TTF");
                FontHelper.getInstance().applyFont(tvUserElvTime, "FZ_BY_JT.TTF");
                FontHelper.getInstance().applyFont(tvUserElvNum, "FZ_BY_JT.TTF");
                FontHelper.getInstance().applyFont(tvChildUserName, "SourceHanSerifCN-Bold.otf");
                String avatar = StringUtils.emptyIfNull(bean.getUserImg());
                ImageLoader.display(context, imgHead, avatar, R.mipmap.ic_defaul_userhead);
                String childUserName = StringUtils.emptyIfNull(bean.getReUserName());
                // The name of the user being replied to is shown only when it is non-empty.
                tvChildUserName.setVisibility(StringUtils.isNotEmpty(childUserName) ? View.VISIBLE : View.GONE);
                tvChildUserName.setText(childUserName);
                tvUserName.setText(StringUtils.emptyIfNull(bean.getUserName()));
                tvUserElv.setText(StringUtils.emptyIfNull(bean.getContent()));
                tvUserElvTime.setText(StringUtils.emptyIfNull(bean.getCommentTime()));
                tvUserElvNum.setText(StringUtils.emptyIfNull(bean.getLikeNum()));
                tvElvLogo.setSelected(bean.getLikeFlag());

                // As in the parent row, both the avatar and the time row open a reply; only the
                // like area sends a request.
                viewHolder.getView(R.id.ll_zan).setOnClickListener(new ChildLikeClickListener(this, bean, tvElvLogo, tvUserElvNum));
                imgHead.setOnClickListener(new ChildAvatarClickListener(this, bean));
                viewHolder.getView(R.id.rl_time).setOnClickListener(new ChildReplyClickListener(this, bean));
            }

            /**
             * Sets the reply target to this reply under its parent comment before checking login,
             * so the target is already set even when the user is sent to log in.
             */
            public class ChildReplyClickListener implements View.OnClickListener {
                ChildCommentAdapter childCommentAdapter;
                CommentDetailBean.ChildListBean bean;

                public ChildReplyClickListener(ChildCommentAdapter childCommentAdapter, CommentDetailBean.ChildListBean bean) {
                    this.childCommentAdapter = childCommentAdapter;
                    this.bean = bean;
                }

                @Override
                public void onClick(View view) {
                    InfoMationDetailActivity.this.replyParentId = childCommentAdapter.bean.getId();
                    InfoMationDetailActivity.this.replyId = bean.getId();
                    if (AppContext.getInstance().isLoggedIn()) {
                        ReplayBean replayBean = new ReplayBean();
                        replayBean.setUserHead(bean.getUserImg());
                        replayBean.setUserName(bean.getUserName());
                        replayBean.setUserContent(bean.getContent());
                        replayBean.setUserTime(bean.getCommentTime());
                        InfoMationDetailActivity.this.showReplyPop(replayBean);
                    } else {
                        ActivityNavigator.startActivity(childCommentAdapter.context, LoginActivity.class);
                    }
                }
            }

            public class ChildAvatarClickListener implements View.OnClickListener {
                ChildCommentAdapter childCommentAdapter;
                CommentDetailBean.ChildListBean bean;

                public ChildAvatarClickListener(ChildCommentAdapter childCommentAdapter, CommentDetailBean.ChildListBean bean) {
                    this.childCommentAdapter = childCommentAdapter;
                    this.bean = bean;
                }

                @Override
                public void onClick(View view) {
                    InfoMationDetailActivity.this.replyParentId = childCommentAdapter.bean.getId();
                    InfoMationDetailActivity.this.replyId = bean.getId();
                    if (AppContext.getInstance().isLoggedIn()) {
                        ReplayBean replayBean = new ReplayBean();
                        replayBean.setUserHead(bean.getUserImg());
                        replayBean.setUserName(bean.getUserName());
                        replayBean.setUserContent(bean.getContent());
                        replayBean.setUserTime(bean.getCommentTime());
                        InfoMationDetailActivity.this.showReplyPop(replayBean);
                    } else {
                        ActivityNavigator.startActivity(childCommentAdapter.context, LoginActivity.class);
                    }
                }
            }

            /**
             * Sends unlike or like based on the flag before the tap; the flag flips only once the
             * request succeeds, so a failed request leaves the icon and count unchanged.
             */
            public class ChildLikeClickListener implements View.OnClickListener {
                ChildCommentAdapter childCommentAdapter;
                CommentDetailBean.ChildListBean bean;
                TextView tvLogo;
                TextView tvNum;

                public ChildLikeClickListener(ChildCommentAdapter childCommentAdapter, CommentDetailBean.ChildListBean bean, TextView tvElvLogo, TextView tvUserElvNum) {
                    this.childCommentAdapter = childCommentAdapter;
                    this.bean = bean;
                    this.tvLogo = tvElvLogo;
                    this.tvNum = tvUserElvNum;
                }

                @Override
                public void onClick(View view) {
                    if (AppContext.getInstance().isLoggedIn()) {
                        ContentApi contentApi = new ContentApi(childCommentAdapter.context, new ResultCallback<HttpResponse>() {
                            @Override
                            public void onResult(HttpResponse data) {
                                if (InfoMationDetailActivity.this.destroyed) {
                                    return;
                                }
                                if (HttpResultChecker.isSuccess(data)) {
                                    bean.setLikeFlag(!bean.getLikeFlag());
                                    tvLogo.setSelected(bean.getLikeFlag());
                                    // The count is kept as a string on the bean and changed by one
                                    // locally, with no reload. Example: "12", not liked, tap, like
                                    // succeeds, flag becomes true and the text becomes "13".
                                    // Integer.parseInt throws NumberFormatException for a
                                    // non-integer string.
                                    int likeNum = Integer.parseInt(StringUtils.valueOrZero(bean.getLikeNum(), true));
                                    if (bean.getLikeFlag()) {
                                        likeNum++;
                                    } else {
                                        likeNum--;
                                    }
                                    bean.setLikeNum(likeNum + "");
                                    tvNum.setText(StringUtils.emptyIfNull(bean.getLikeNum()));
                                }
                            }
                        });
                        if (bean.getLikeFlag()) {
                            contentApi.unlikeComment(bean.getId(), true);
                        } else {
                            contentApi.likeComment(bean.getId(), true);
                        }
                    } else {
                        ActivityNavigator.startActivity(childCommentAdapter.context, LoginActivity.class);
                    }
                }
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BaseViewHolder(InfoMationDetailActivity.this.inflateView(R.layout.item_elv_child));
            }
        }
        /**
         * Attached to the time row. For a top-level comment both reply ids are the comment's own
         * id.
         */
        public class AvatarReplyClickListener implements View.OnClickListener {
            CommentAdapter commentAdapter;
            CommentDetailBean bean;

            public AvatarReplyClickListener(CommentAdapter commentAdapter, CommentDetailBean bean) {
                this.commentAdapter = commentAdapter;
                this.bean = bean;
            }

            @Override
            public void onClick(View view) {
                InfoMationDetailActivity.this.replyParentId = bean.getId();
                InfoMationDetailActivity.this.replyId = bean.getId();
                if (AppContext.getInstance().isLoggedIn()) {
                    ReplayBean replayBean = new ReplayBean();
                    replayBean.setUserHead(bean.getUserImg());
                    replayBean.setUserName(bean.getUserName());
                    replayBean.setUserContent(bean.getContent());
                    replayBean.setUserTime(bean.getCommentTime());
                    InfoMationDetailActivity.this.showReplyPop(replayBean);
                } else {
                    ActivityNavigator.startActivity(commentAdapter.context, LoginActivity.class);
                }
            }
        }

        /**
         * Attached to the avatar. It sets the same ids and ReplayBean fields as
         * AvatarReplyClickListener, then opens the reply popup or the login screen.
         */
        public class ReplyClickListener implements View.OnClickListener {
            CommentAdapter commentAdapter;
            CommentDetailBean bean;

            public ReplyClickListener(CommentAdapter commentAdapter, CommentDetailBean bean) {
                this.commentAdapter = commentAdapter;
                this.bean = bean;
            }

            @Override
            public void onClick(View view) {
                InfoMationDetailActivity.this.replyParentId = bean.getId();
                InfoMationDetailActivity.this.replyId = bean.getId();
                if (AppContext.getInstance().isLoggedIn()) {
                    ReplayBean replayBean = new ReplayBean();
                    replayBean.setUserHead(bean.getUserImg());
                    replayBean.setUserName(bean.getUserName());
                    replayBean.setUserContent(bean.getContent());
                    replayBean.setUserTime(bean.getCommentTime());
                    InfoMationDetailActivity.this.showReplyPop(replayBean);
                } else {
                    ActivityNavigator.startActivity(commentAdapter.context, LoginActivity.class);
                }
            }
        }

        /**
         * Flips the open flag and rebinds every row, so bindItemView picks one or all replies
         * again and relabels the toggle.
         */
        public class ExpandClickListener implements View.OnClickListener {
            CommentAdapter commentAdapter;
            CommentDetailBean bean;

            public ExpandClickListener(CommentAdapter commentAdapter, CommentDetailBean bean) {
                this.commentAdapter = commentAdapter;
                this.bean = bean;
            }

            @Override
            public void onClick(View view) {
                bean.setOpen(!bean.getOpen());
                commentAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Same flow as ChildLikeClickListener, for a top-level comment: choose the request from
         * the current flag, then on success flip the flag and move the count by one.
         */
        public class LikeClickListener implements View.OnClickListener {
            CommentAdapter commentAdapter;
            CommentDetailBean bean;
            TextView tvLogo;
            TextView tvNum;

            public LikeClickListener(CommentAdapter commentAdapter, CommentDetailBean bean, TextView tvElvLogo, TextView tvUserElvNum) {
                this.commentAdapter = commentAdapter;
                this.bean = bean;
                this.tvLogo = tvElvLogo;
                this.tvNum = tvUserElvNum;
            }

            @Override
            public void onClick(View view) {
                if (AppContext.getInstance().isLoggedIn()) {
                    ContentApi contentApi = new ContentApi(commentAdapter.context, new ResultCallback<HttpResponse>() {
                        @Override
                        public void onResult(HttpResponse data) {
                            if (InfoMationDetailActivity.this.destroyed) {
                                return;
                            }
                            if (HttpResultChecker.isSuccess(data)) {
                                bean.setLikeFlag(!bean.getLikeFlag());
                                tvLogo.setSelected(bean.getLikeFlag());
                                int likeNum = Integer.parseInt(StringUtils.valueOrZero(bean.getLikeNum(), true));
                                if (bean.getLikeFlag()) {
                                    likeNum++;
                                } else {
                                    likeNum--;
                                }
                                bean.setLikeNum(likeNum + "");
                                tvNum.setText(StringUtils.emptyIfNull(bean.getLikeNum()));
                            }
                        }
                    });
                    if (bean.getLikeFlag()) {
                        contentApi.unlikeComment(bean.getId(), true);
                    } else {
                        contentApi.likeComment(bean.getId(), true);
                    }
                } else {
                    ActivityNavigator.startActivity(commentAdapter.context, LoginActivity.class);
                }

            }
        }
    }

    /**
     * WebView from h5
     */
    @BindView(R.id.webView)
    public SimpleWebView webView;
    /**
     * Made visible 500 ms after bindDetail runs.
     */
    @BindView(R.id.ll_list)
    public LinearLayout ll_list;
    /**
     * Shown by initData when no network is available; it is not hidden again in this code.
     */
    @BindView(R.id.ll_noNet)
    public LinearLayout ll_noNet;

    @BindView(R.id.tv_title)
    public JustifyTextView tvTitle;
    @BindView(R.id.tv_videoPlay_num)
    public TextView tvVideoPlayNum;
    @BindView(R.id.tv_videoPlay_time)
    public TextView tvVideoPlayTime;
    @BindView(R.id.tv_videoDetail_souse)
    public TextView tv_videoDetail_souse;
    /**
     * Its selected state mirrors the collect flag from bindDetail and successful toggleCollect
     * calls.
     */
    @BindView(R.id.img_zan)
    public ImageView imgZan;
    @BindView(R.id.tv_editor)
    public TextView tvEditor;
    @BindView(R.id.tv_auditor)
    public TextView tvAuditor;
    @BindView(R.id.elv_recycleview)
    public RecyclerView elvRecycleview;
    /**
     * Shows "全部（N）" from totalElements; it is hidden when there are no comments or the request
     * fails.
     */
    @BindView(R.id.tv_allElvNum)
    public TextView tvAllElvNum;
    @BindView(R.id.et_elv)
    public SuperShapeTextView etElv;
    @BindView(R.id.bottom_recycleview)
    public RecyclerView bottomRecycleview;
    /**
     * Holds the h5 fullscreen view; it is visible only while customView is set.
     */
    @BindView(R.id.fl_video)
    public FrameLayout fl_video;
    /**
     * Shown in place of the comment count when the list is empty or the request fails.
     */
    @BindView(R.id.tv_noElvNum)
    public LinearLayout tv_noElvNum;
    @BindView(R.id.tv_mostNew)
    public TextView tv_mostNew;
    @BindView(R.id.tv_recommend)
    public TextView tv_recommend;
    @BindView(R.id.tv_gdft)
    public TextView tvGdft;
    @BindView(R.id.tv_specialSouseName)
    public TextView tvSpecialSouseName;
    @BindView(R.id.tv_specialName)
    public TextView tvSpecialName;
    @BindView(R.id.tv_cultureDetail_Name)
    public TextView tvCultureDetailName;
    @BindView(R.id.tv_cultureDetail_content)
    public TextView tvCultureDetailContent;
    @BindView(R.id.tv_cultureDetail_attention)
    public SuperShapeTextView tvCultureDetailAttention;
    @BindView(R.id.img_cultureDetail_logo)
    public ImageView imgCultureDetailLogo;
    @BindView(R.id.ll_special_detail)
    public LinearLayout llSpecialDetail;
    @BindView(R.id.rl_cultureDetail)
    public RelativeLayout rlCultureDetail;
    @BindView(R.id.rl_rwft_detail)
    public RelativeLayout rlRwftDetail;
    @BindView(R.id.img_rwft_detail_head)
    public ImageView imgRwftDetailHead;
    @BindView(R.id.tv_rwft_detail_name)
    public TextView tvRwftDetailName;
    @BindView(R.id.tv_rwft_detail_identity)
    public TextView tvRwftDetailIdentity;
    @BindView(R.id.rl_parent)
    public RelativeLayout rl_parent;
    @BindView(R.id.ll_gdft)
    public LinearLayout ll_gdft;
    @BindView(R.id.tv_gdft_title)
    public TextView tv_gdft_title;
    /**
     * Its fill colour follows the follow state set in bindDetail.
     */
    @BindView(R.id.ll_attention)
    public SuperShapeLinearLayout ll_attention;
    @BindView(R.id.img_attention)
    public ImageView img_attention;

    /**
     * Text from the comment popup is posted with whatever reply target the fields hold at send
     * time.
     */
    @Override
    public void onSend(String text) {
        submitComment(text);
    }

    /**
     * The report action in the share popup only shows a placeholder toast.
     */
    @Override
    public void onShareDismiss() {
        ToastUtils.showToast("举报功能敬请期待");
    }

    /**
     * Opens the poster popup for the current content id; a save request downloads the given image
     * URL. Nothing happens before the detail has loaded.
     */
    @Override
    public void onPosterShare() {
        if (infomationDetail != null) {
            new XPopup.Builder(activity).isRequestFocus(true).asCustom(new ShareImgPopup(activity, infomationDetail.getId() + "", new ShareImgPopup.ShareListener() {
                @Override
                public void onSaveImage(String url) {
                    ImageSaver.getInstance().saveImageFromUrl(activity, url);
                }
            })).show();
        }
    }

    /**
     * The collect action from the share popup toggles the same flag as the bottom bar icon.
     */
    @Override
    public void onLike() {
        toggleCollect(!infomationDetail.isCollectFlag());

    }

    /**
     * Passes this activity as both context and listener, so onSend and dismiss come back here.
     */
    public final void showReplyPop(ReplayBean replayBean) {
        CommentPop commentPop = new CommentPop(this, this, replayBean);
        new XPopup.Builder(this).dismissOnBackPressed(true).dismissOnTouchOutside(true).isRequestFocus(true).asCustom(commentPop).show();

    }

    /**
     * like is the target state. On success the whole first comment page is reloaded instead of
     * patching a row.
     */
    public final void setCommentLike(int id, Boolean like) {
        ContentApi contentApi = new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse data) {
                if (destroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(data)) {
                    loadComments();
                }
            }
        });
        if (like) {
            contentApi.likeComment(id, true);
        } else {
            contentApi.unlikeComment(id, true);
        }
    }

    /**
     * Does nothing before the detail has loaded. The share link comes from the content id, and the
     * image URL is the icon URL followed by the image quality suffix.
     */
    public final void shareDetail() {
        if (infomationDetail == null) {
            return;
        }
        ShareInfo shareInfo = new ShareInfo(infomationDetail.getTitle(), ApiUrls.buildTjUrl(infomationDetail.getId() + ""), infomationDetail.getIconUrl() + ApiUrls.getImageQualitySuffix(), infomationDetail.getDescription());
        shareHelper.share(shareInfo, this, true);
    }

    /**
     * EventBus handler: when the event type is PageType.评论弹窗消失, the first comment page is reloaded
     * so new comments appear.
     */
    @Subscribe
    public void onPageEvent(EventMessage message) {
        if (message.getType() == PageType.评论弹窗消失) {
            loadComments();
        }
    }

    /**
     * Fetches page 1 with 3 items of the PageType.最新 list for newsId. An empty list or a failed
     * request shows the no-comment view; otherwise the list is stored and bound.
     */
    public final void loadComments() {
        ContentApi contentApi = new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse data) {
                if (destroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(data)) {
                    // totalElements defaults to "0" when missing, so the header can read "全部（0）"
                    // even when list items came back.
                    String totalCount = JsonHelper.getStringOrDefault(data.data, "totalElements", "0");
                    JSONArray dataList = JsonHelper.getJsonArray(data.data, "list", null);
                    if (StringUtils.isEmptyJsonArray(dataList)) {
                        tvAllElvNum.setVisibility(View.GONE);
                        tv_noElvNum.setVisibility(View.VISIBLE);
                    } else {
                        // commentList changes only here, so an empty response keeps the previous
                        // list, which is what the "全部" click check reads.
                        commentList = JsonHelper.toObjectList(dataList, CommentDetailBean.class);
                        bindCommentList(totalCount, commentList);
                    }
                } else {
                    tvAllElvNum.setVisibility(View.GONE);
                    tv_noElvNum.setVisibility(View.VISIBLE);
                }

            }
        });
        contentApi.fetchComments(newsId, PageType.最新.getLabel(), 1, 3);
    }

    public ArrayList<CommentDetailBean> commentList = null;

    /**
     * Example: totalCount "27" sets the header to "全部（27）" and shows it. A new adapter replaces
     * any earlier one on each reload.
     */
    public final void bindCommentList(String totalCount, ArrayList<CommentDetailBean> commentList) {
        tvAllElvNum.setText("全部（" + totalCount + "）");
        tvAllElvNum.setVisibility(View.VISIBLE);
        tv_noElvNum.setVisibility(View.GONE);
        elvRecycleview.setLayoutManager(new LinearLayoutManager(activity));//创建布局管理
        CommentAdapter adapter = new CommentAdapter(activity, commentList);
        elvRecycleview.setAdapter(adapter);
    }

    /**
     * Closes the screen on failure. On success it parses the detail, and when parsing gives a bean
     * it binds it and then loads comments and recommendations. It runs after the view record and
     * again after each follow change.
     */
    public final void fetchDetail() {
        ContentApi contentApi = new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse data) {
                if (destroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(data)) {
                    // A null parse result stops here: nothing is bound and the dependent loads are
                    // not started.
                    infomationDetail = JsonHelper.fromJsonObject(data.data, InfomationDetailBean.class);
                    if (infomationDetail != null) {
                        bindDetail(infomationDetail);
                        loadComments();
                        loadRecommend();
                    }
                } else {
                    finish();
                }
            }
        });
        contentApi.fetchContentDetailById(newsId + "");
    }

    /**
     * Fetches page 1 with 5 items of the detail's channel, using the PageType.推荐参数 value. The
     * request is sent only when the detail is loaded; an empty or failed result hides the
     * recommendation header.
     */
    public final void loadRecommend() {
        ContentApi contentApi = new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse data) {
                if (destroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(data)) {
                    JSONArray adapterData = JsonHelper.getJsonArray(data.data, "content", null);
                    if (StringUtils.isEmptyJsonArray(adapterData)) {
                        tv_recommend.setVisibility(View.GONE);
                    } else {
                        ArrayList<NewsRecommendBean> arrayList = JsonHelper.toObjectList(adapterData, NewsRecommendBean.class);
                        if (arrayList == null || arrayList.size() == 0) {
                            tv_recommend.setVisibility(View.GONE);
                        } else {
                            bindRecommendListItems(arrayList);
                        }
                    }
                } else {
                    tv_recommend.setVisibility(View.GONE);
                }
            }
        });
        if (infomationDetail != null) {
            contentApi.fetchContentByChannel(infomationDetail.getChannelId() + "", 1, 5, PageType.推荐参数.getValue());
        }
    }

    /**
     * A new adapter replaces the old one on each reload, but the divider is added only when none
     * exists, because item decorations stack and a repeat load would double the spacing.
     */
    public final void bindRecommendListItems(ArrayList<NewsRecommendBean> arrayList) {
        tv_recommend.setVisibility(View.VISIBLE);
        bottomRecycleview.setLayoutManager(new LinearLayoutManager(activity));//创建布局管理
        ListItemAdapter adapter = new ListItemAdapter(activity, arrayList);
        bottomRecycleview.setAdapter(adapter);
        if (bottomRecycleview.getItemDecorationCount() == 0) {
            bottomRecycleview.addItemDecoration(new DividerItemDecoration(activity, 1, R.drawable.divider_10dp_white));
        }

    }

    /**
     * Maps each recommendation's content type label to a view type, then to a holder and layout;
     * the list is kept so getItemViewType can read a bean by position.
     */
    public class ListItemAdapter extends BaseRecyclerViewAdapter {
        ArrayList<NewsRecommendBean> recommendList;

        ListItemAdapter(Context context, ArrayList<NewsRecommendBean> datasList) {
            super(context, datasList);
            this.recommendList = datasList;
        }

        @Override
        public void bindItemView(RecyclerView.ViewHolder holder, int position, int type, Object o) {
            NewsRecommendBean bean = (NewsRecommendBean) o;
            if (holder instanceof NewsKxViewholder) {
                ((NewsKxViewholder) holder).loadData();
            }
            if (holder instanceof BigImgAdvViewholder) {
                ((BigImgAdvViewholder) holder).bind(bean);
            } else if (holder instanceof NewsSmallImgAdvViewholder) {
                ((NewsSmallImgAdvViewholder) holder).bind(bean);
            } else if (holder instanceof NewsSmallImgViewholder) {
                ((NewsSmallImgViewholder) holder).bind(bean, null);
            } else if (holder instanceof NewsItemVideoViewholder) {
                // The holder is stored as the row's tag so the click handler can read it back from
                // itemView.
                NewsItemVideoViewholder videoHolder = (NewsItemVideoViewholder) holder;
                videoHolder.bind(bean);
                videoHolder.itemView.setTag(videoHolder);
                ImageView thumb = videoHolder.getView(R.id.prepare_view).findViewById(R.id.thumb);
                ImageLoader.loadImage(context, thumb, bean.getIconUrl(), R.mipmap.ic_defaul_200);
                videoHolder.getView(R.id.player_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both players are released first, so only one video plays; the shared
                        // videoView then takes this row's URL.
                        releasePlayer(player);
                        releasePlayer(videoView);
                        videoView.setUrl(bean.getVideoUpload());
                        // 把列表中预置的PrepareView添加到控制器中，注意isDissociate此处只能为true, 请点进去看isDissociate的解释
                        View itemView = holder.itemView;
                        if (itemView == null) return;
                        BaseViewHolder viewHolder = (BaseViewHolder) itemView.getTag();
                        // The cast requires the row's prepare_view to implement IControlComponent.
                        videoController.addControlComponent((IControlComponent) viewHolder.getView(R.id.prepare_view), true);
                        // 播放之前将VideoView从当前列表中移除
                        VideoUtils.removeFromParent(videoView);
                        // Any parent is dropped first because a view can have only one parent.
                        // Index 0 puts the player below the container's other children.
                        FrameLayout playerContainer = (FrameLayout) viewHolder.getView(R.id.player_container);
                        playerContainer.addView(videoView, 0);
                        // Registered under "list", the same tag onDestroy checks before removing
                        // the entry.
                        VideoViewManager.instance().add(videoView, "list");
                        videoView.start();
                    }
                });
            } else if (holder instanceof NewsTxtViewholder) {
                ((NewsTxtViewholder) holder).bindData(bean);
            }

        }

        /**
         * Returns 0 for an empty list or an unmatched label. Any value not handled by
         * onCreateViewHolder's first branches gets the text holder.
         */
        @Override
        public int getItemViewType(int position) {
            int type = 0;
            if (recommendList == null || recommendList.size() == 0) {
                return type;
            }
            NewsRecommendBean bean = recommendList.get(position);
            String newsTypeStr = StringUtils.emptyIfNull(bean.getContentType());
            if (newsTypeStr.equals(PageType.新闻类型_单图.getLabel())) {
                type = PageType.新闻类型_单图.getValue();
            } else if (newsTypeStr.equals(PageType.新闻类型_无图.getLabel())) {
                type = PageType.新闻类型_无图.getValue();
            } else if (newsTypeStr.equals(PageType.新闻类型_视频.getLabel())) {
                type = PageType.新闻类型_视频.getValue();
            } else if (newsTypeStr.equals(PageType.新闻类型_多图.getLabel())) {
                type = PageType.新闻类型_多图.getValue();
            } else if (newsTypeStr.equals(PageType.新闻类型_小图广告.getLabel())) {
                type = PageType.新闻类型_小图广告.getValue();
            } else if (newsTypeStr.equals(PageType.新闻类型_大图广告.getLabel())) {
                type = PageType.新闻类型_大图广告.getValue();
            }
            return type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Single-image and multi-image items share one holder and layout.
            if (viewType == PageType.新闻类型_单图.getValue() || viewType == PageType.新闻类型_多图.getValue()) {
                return new NewsSmallImgViewholder(InfoMationDetailActivity.this.inflateView(R.layout.news_item1_layout), context);
            } else if (viewType == PageType.新闻类型_小图广告.getValue()) {
                // Small-image ads use the same layout as single-image news but their own holder.
                return new NewsSmallImgAdvViewholder(InfoMationDetailActivity.this.inflateView(R.layout.news_item1_layout), context);
            } else if (viewType == PageType.新闻类型_大图广告.getValue()) {
                return new BigImgAdvViewholder(InfoMationDetailActivity.this.inflateView(R.layout.item_adv_img), context);
            } else if (viewType == PageType.新闻类型_视频.getValue()) {
                return new NewsItemVideoViewholder(InfoMationDetailActivity.this.inflateView(R.layout.news_item3_layout), context);
            } else {
                // Text-only items and all unmatched view types use the text layout.
                return new NewsTxtViewholder(InfoMationDetailActivity.this.inflateView(R.layout.news_item2_layout), context);
            }
        }
    }

    /**
     * Sets up the chrome client, renders the HTML body and the header fields, fills the optional
     * person, culture and interview blocks when present, then shows the page.
     */
    public final void bindDetail(InfomationDetailBean infomationDetail) {
        // 初始化 WebChromeClient 处理 h5 的全屏与定位请求
        webView.setWebChromeClient(new FullscreenChromeClient());
        //加载及显示页面
        String htmlBody = StringUtils.emptyIfNull(infomationDetail.getTxt());
        // The body is wrapped in the shared head and tail markup. A null base URL makes the
        // WebView use about:blank, so relative links in the body have no base.
        webView.loadDataWithBaseURL(null, HtmlContentFormatter.HTML_HEAD + htmlBody + HtmlContentFormatter.HTML_TAIL, "text/html", "utf-8", null);
        LogUtils.logWithTag("htmlUrl", HtmlContentFormatter.HTML_HEAD + htmlBody + HtmlContentFormatter.HTML_TAIL);
        LogUtils.logWithTag("htmlUrl", htmlBody);
        String mTitle = StringUtils.emptyIfNull(infomationDetail.getTitle());
        tvTitle.setText(StringUtils.normalizeBrackets(mTitle));
        tv_videoDetail_souse.setText(infomationDetail.getSourceName());
        tvVideoPlayNum.setText(StringUtils.emptyIfNull(infomationDetail.getViews()) + "次阅读");
        // The read count is visible only when isView_on_off is true.
        tvVideoPlayNum.setVisibility(infomationDetail.isView_on_off()?View.VISIBLE:View.GONE);
        tvVideoPlayTime.setText(DateUtils.formatDate(infomationDetail.getReleaseTime(), "yyyy-MM-dd"));
        imgZan.setSelected(infomationDetail.isCollectFlag());
        tvEditor.setText("编辑：" + StringUtils.emptyIfNull(infomationDetail.getEditor()));

        tvAuditor.setText("审核：" + StringUtils.emptyIfNull(infomationDetail.getAuditor()));
        tvSpecialSouseName.setText(StringUtils.emptyIfNull(infomationDetail.getSourceName()) + "\u318d");
        tvSpecialName.setText(StringUtils.emptyIfNull(infomationDetail.getChannelName()));
        // The person block is filled only when that part is present; whether it shows was set by
        // applyPageTypeVisibility.
        InfomationDetailBean.RWBean rwBean = infomationDetail.getRW();
        if (rwBean != null) {
            String avatar = StringUtils.emptyIfNull(rwBean.getCharacterPhoto());
            ImageLoader.display(activity, imgRwftDetailHead, avatar, R.mipmap.ic_defaul_userhead);
            tvRwftDetailName.setText(StringUtils.emptyIfNull(rwBean.getCharacter()));
            tvRwftDetailIdentity.setText(StringUtils.emptyIfNull(rwBean.getRank()));
        }
        InfomationDetailBean.WLHBean wlhBean = infomationDetail.getWLH();
        if (wlhBean != null) {
            String wlhBeanCulturalAvatar = StringUtils.emptyIfNull(wlhBean.getCulturalAvatar());
            ImageLoader.display(activity, imgCultureDetailLogo, wlhBeanCulturalAvatar, R.mipmap.ic_defaul_userhead);
            tvCultureDetailName.setText(StringUtils.emptyIfNull(wlhBean.getCulturalName()));
            tvCultureDetailContent.setText(StringUtils.emptyIfNull(wlhBean.getCulturalSignature()));
            // The flag is captured once per bind and the click sends its opposite. Example: true
            // shows "已关注" with the icon hidden, and a tap unfollows; followCulture then refetches
            // and rebinds with a new listener.
            Boolean likeFlag = wlhBean.getLikeFlag();
            tvCultureDetailAttention.setText(likeFlag ? "已关注" : "关注");
            tvCultureDetailAttention.setTextColor(likeFlag ? getResources().getColor(R.color.color_BFBFBF) : getResources().getColor(R.color.color_4D4D4D));
            ll_attention.getSuperManager().setSolidColor(likeFlag ? getResources().getColor(R.color.color_D8D8D8) : getResources().getColor(R.color.color_808080));
            img_attention.setVisibility(likeFlag ? View.GONE : View.VISIBLE);
            tvCultureDetailAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    followCulture(wlhBean.getCulturalUserId() + "", !likeFlag);
                }
            });
        }
        // Visibility depends on the text: a missing block or empty interview text hides the
        // section, even when applyPageTypeVisibility showed it for PageType.观点访谈.
        InfomationDetailBean.GDBean gdBean = infomationDetail.getGD();
        if (gdBean != null) {
            tvGdft.setText(StringUtils.emptyIfNull(gdBean.getInterviewInfo()));
            ll_gdft.setVisibility(StringUtils.isNotEmpty(gdBean.getInterviewInfo()) ? View.VISIBLE : View.GONE);
        } else {
            ll_gdft.setVisibility(View.GONE);
        }
        // The header area shows at once, while ll_list waits 500 ms via postDelayed.
        rl_parent.setVisibility(View.VISIBLE);
        ll_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_list.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    /**
     * Each check is independent and only sets VISIBLE; blocks for other page types keep the
     * visibility the layout gives them.
     */
    public final void applyPageTypeVisibility() {
        if (pageType == PageType.文旅号详情.getValue()) {
            rlCultureDetail.setVisibility(View.VISIBLE);
        }
        if (pageType == PageType.专题详情.getValue()) {
            llSpecialDetail.setVisibility(View.VISIBLE);
        }
        if (pageType == PageType.人物访谈详情.getValue()) {
            rlRwftDetail.setVisibility(View.VISIBLE);
        }
        if (pageType == PageType.观点访谈.getValue()) {
            ll_gdft.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Titles and section headings get the bold serif font file and body text gets the other file;
     * the no-comment group is set as a whole through applyFontToGroup.
     */
    public final void applyFonts() {
        FontHelper.getInstance().applyFont(tvTitle, "SourceHanSerifCN-Bold.otf"); //标题
        FontHelper.getInstance().applyFont(tv_videoDetail_souse, "FZ_BY_JT.TTF"); //来源
        FontHelper.getInstance().applyFont(tvVideoPlayTime, "FZ_BY_JT.TTF");//发布时间
        FontHelper.getInstance().applyFont(tvVideoPlayNum, "FZ_BY_JT.TTF");//阅读人数
        FontHelper.getInstance().applyFont(tvEditor, "FZ_BY_JT.TTF");//编辑
        FontHelper.getInstance().applyFont(tvAuditor, "FZ_BY_JT.TTF");//审核
        FontHelper.getInstance().applyFont(tvAllElvNum, "FZ_BY_JT.TTF");//全部
        FontHelper.getInstance().applyFont(etElv, "FZ_BY_JT.TTF");//输入
        FontHelper.getInstance().applyFontToGroup(tv_noElvNum, "FZ_BY_JT.TTF");//没有评论
        FontHelper.getInstance().applyFont(tv_mostNew, "SourceHanSerifCN-Bold.otf");//最新评论
        FontHelper.getInstance().applyFont(tv_recommend, "SourceHanSerifCN-Bold.otf");//推荐
        FontHelper.getInstance().applyFont(tv_gdft_title, "SourceHanSerifCN-Bold.otf");//观点访谈标题
        FontHelper.getInstance().applyFont(tvGdft, "FZ_BY_JT.TTF");//观点详情

        FontHelper.getInstance().applyFont(tvSpecialSouseName, "FZ_BY_JT.TTF");//专题来源名
        FontHelper.getInstance().applyFont(tvSpecialName, "FZ_BY_JT.TTF");//专题名

        FontHelper.getInstance().applyFont(tvCultureDetailName, "FZ_BY_JT.TTF");//文旅名
        FontHelper.getInstance().applyFont(tvCultureDetailContent, "FZ_BY_JT.TTF");//文旅描述
        FontHelper.getInstance().applyFont(tvCultureDetailAttention, "FZ_BY_JT.TTF");//文旅关注
        FontHelper.getInstance().applyFont(tvRwftDetailName, "FZ_BY_JT.TTF");//人物访谈名
        FontHelper.getInstance().applyFont(tvRwftDetailIdentity, "FZ_BY_JT.TTF");//人物访谈职位
    }
}
