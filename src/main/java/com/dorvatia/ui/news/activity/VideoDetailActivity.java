/*
 * Shows one content item as a video page: a top player, the HTML body in a web view, up to three
 * latest comments with nested replies, and up to five recommended items from the same channel.
 * Loading is chained: the addContentView request for the intent's content id must succeed before
 * the detail is fetched, and only a parsed detail starts the comment and recommendation requests
 * and binds and starts the top player. Two VideoView instances exist, the top player and one list
 * player that moves into whichever recommended video row is tapped; the inherited player field is
 * set to the one being started, and both are released on pause and destroy. Comment, reply, like
 * and collect actions go through ContentApi callbacks that return early once the activity is
 * destroyed. Reply targets reach the comment popup's send through the shared commentId and replyId
 * fields.
 */
package com.dorvatia.ui.news.activity;

import image.ImageLoader;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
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
import com.dorvatia.model.NewsRecommendBean;
import com.dorvatia.model.ReplayBean;
import com.dorvatia.model.ShareInfo;
import com.dorvatia.model.VideoDetailBean;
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

import app.statusbar.StatusBarCompat;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;
import function.enums.PageType;
import function.widget.decortion.DividerItemDecoration;
import function.widget.shapeview.view.SuperShapeTextView;
import function.widget.tag.TagCloudLayout;
import function.widget.tag.TagFlowLayout;
import function.widget.webview.SimpleWebView;

import org.greenrobot.eventbus.Subscribe;

import callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;

import adapter.ListViewAdapter;
import app.api.ApiUrls;
import app.api.ContentApi;
import app.auth.HtmlContentFormatter;
import app.holder.CommonViewHolder;
import support.ActivityNavigator;
import app.support.CommentDialog;
import app.support.FontHelper;
import app.support.ShareHelper;
import app.ui.ImageSaver;
import app.ui.VideoUtils;
import app.util.ArrayUtils;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.JsonHelper;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import event.EventMessage;

import com.lxj.xpopup.XPopup;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Serves as the listener for the comment popup (onSend, dismiss, onCommentBarCreated) and for the
 * share popup (onLike, onPosterShare, onShareDismiss), so both popups act on this activity's
 * videoDetail and reply fields.
 */
public class VideoDetailActivity extends BaseVideoActivity<VideoView> implements CommentPop.CommentListener, SharePop.OnShareActionListener {
    @BindView(R.id.bottom_recycleview)
    public RecyclerView bottomRecycleview;
    @BindView(R.id.elv_recycleview)
    public RecyclerView elvRecycleview;
    @BindView(R.id.et_elv)
    public SuperShapeTextView etElv;
    @BindView(R.id.img_send)
    public ImageView imgSend;
    @BindView(R.id.img_zan)
    public ImageView imgZan;
    @BindView(R.id.ll_elv)
    public LinearLayout ll_elv;
    @BindView(R.id.ll_list)
    public LinearLayout ll_list;
    @BindView(R.id.ll_noNet)
    public LinearLayout ll_noNet;
    @BindView(R.id.mainFrameLayout)
    public FrameLayout mainFrameLayout;
    /**
     * Created only in initTopPlayer, which runs after a detail response binds, so this and
     * topController stay null until then; a new instance replaces the old one on each bind.
     */
    public VideoView topPlayer;
    public StandardVideoController topController;
    @BindView(R.id.rl_bar)
    public RelativeLayout rlBar;
    @BindView(R.id.rl_bar_real)
    public RelativeLayout rl_bar_real;
    @BindView(R.id.rl_parent)
    public RelativeLayout rl_parent;
    public ErrorView topErrorView;
    @BindView(R.id.scrollview)
    public NestedScrollView scrollview;
    public CompleteView topCompleteView;
    @BindView(R.id.tag_content)
    public TagFlowLayout tagContent;
    @BindView(R.id.tag_cloudLayout)
    public TagCloudLayout tag_cloudLayout;
    @BindView(R.id.topPrepareView)
    public PrepareView topPrepareView;
    @BindView(R.id.tv_allElvNum)
    public TextView tvAllElvNum;
    @BindView(R.id.tv_auditor)
    public TextView tvAuditor;
    @BindView(R.id.tv_editor)
    public TextView tvEditor;
    @BindView(R.id.tv_videoPlay_num)
    public TextView tvVideoPlayNum;
    @BindView(R.id.tv_videoPlay_time)
    public TextView tvVideoPlayTime;
    @BindView(R.id.tv_videoTitle)
    public JustifyTextView tvVideoTitle;
    @BindView(R.id.tv_mostNew)
    public TextView tv_mostNew;
    @BindView(R.id.tv_noElvNum)
    public LinearLayout tv_noElvNum;
    @BindView(R.id.tv_recommend)
    public TextView tv_recommend;
    @BindView(R.id.tv_videoDetail_souse)
    public TextView tv_videoDetail_souse;
    public ShareHelper shareHelper;
    /**
     * One player shared by every video row of the recommendation list; a row tap detaches it from
     * its previous container and adds it to the tapped row.
     */
    public VideoView listPlayer;
    @BindView(R.id.webView)
    public SimpleWebView webView;
    public StandardVideoController listController;

    public ErrorView listErrorView;


    public CompleteView listCompleteView;
    /**
     * Read once in initData from the "keyword" extra and passed to every content, comment and
     * comment-dialog request.
     */
    public int contentId;

    /**
     * Together with replyId, sent by submitComment to postComment. Both are reset to 0 by
     * dismiss() and set by the reply and time listeners before the comment popup opens.
     */
    public int commentId = 0;
    public int replyId = 0;

    /**
     * Stays null until fetchVideoDetail parses a response; share, poster, collect and comment
     * actions read it, and most of them return early while it is null.
     */
    public VideoDetailBean videoDetail = null;
    /**
     * Holds the first comment page (up to three requested) and is checked by the tv_allElvNum
     * click to decide between a toast and the full comment dialog.
     */
    public ArrayList<CommentDetailBean> comments = null;

    @Override
    public void initData() {


        // A missing extra yields 0, which is still sent as the content id in every request.
        contentId = getIntent().getIntExtra("keyword", 0);

        // Without a network no request is made and only the no-network layout is shown; no retry
        // is scheduled here.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ll_noNet.setVisibility(View.VISIBLE);
        } else {
            loadInitialData();
        }
        // The tag cloud uses fixed labels, so it is filled whether or not a network is present.
        initTagCloud();
    }

    @Override
    public void onShareDismiss() {
        // Only shows a toast; no field or view state changes here.
        ToastUtils.showToast("举报功能敬请期待");
    }

    /**
     * Resetting both ids here means the next comment typed from the bottom bar is sent as a plain
     * comment and not as a reply to the last comment tapped.
     */
    @Override
    public void dismiss() {
        this.commentId = 0;
        this.replyId = 0;
    }

    public final void loadInitialData() {
        // The response body isn't read; only its success decides whether the detail is fetched.
        new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                // Callbacks can arrive after the activity is gone; returning here keeps them from
                // touching views of a destroyed screen.
                if (destroyed) return;
                if (HttpResultChecker.isSuccess(response)) {
                    // On failure nothing further loads, so the detail, comments and player stay
                    // absent.
                    fetchVideoDetail();
                }
            }
        }).addContentView(contentId);
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initView() {
        // The translucent status bar lets the content draw under it, which is why rl_bar_real
        // fades in over the top area as the page scrolls.
        StatusBarCompat.setTranslucentStatus(this);
        shareHelper = new ShareHelper(this);
        // Building listPlayer and listController here, before any list exists, lets the row click
        // handler in initRecommendList use them without null checks.
        initVideoPlayer();

        //scrollview滑动监听
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade distance is 60dp in pixels; with 60dp converting to 180px, the bar
                // reaches full opacity at scrollY 180.
                int heightPixels = DensityUtil.dp2px(activity, 60.0F);
                if (scrollY <= 0) { //设置标题的背景颜色
                    rl_bar_real.setAlpha((float) 0);
                } else if (scrollY > 0 && scrollY < heightPixels) { //滑动过程中渐变
                    // Linear fade over the threshold: with a 180px threshold, scrollY 90 gives
                    // alpha 90 / 180 = 0.5.
                    float alpha = (float) scrollY / heightPixels * 1;
                    rl_bar_real.setAlpha(alpha);
                } else {    //过顶部后恢复
                    // At or past the threshold the bar stays fully opaque, so fast flings that
                    // skip intermediate values still end at alpha 1.
                    rl_bar_real.setAlpha(1f);
                }
                //处理监听
                if (scrollY > oldScrollY) {
                    //向下滑动
                    LogUtils.debugWithTag("=====", "下滑");
                }
                if (scrollY < oldScrollY) {
                    //向上滑动
                    LogUtils.debugWithTag("=====", "上滑");
                }
                if (scrollY == 0) {
                    LogUtils.debugWithTag("=====", "滑倒顶部");
                }
                // The child's height minus the viewport height is the largest scroll offset, so
                // equality means the view sits at its bottom edge.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    LogUtils.debugWithTag("=====", "滑倒底部");
                }
            }
        });
    }


    @Override
    public int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    public void onCommentBarCreated(View view) {
    }

    @Subscribe
    public void onPopDismissEvent(EventMessage event) {
        event.getType();
    }


    /**
     * 评论列表
     */
    public final void loadCommentList() {
        // Requests page 1 with 3 items sorted by the label of PageType.最新, which is why only a
        // preview of comments appears here and the full list opens in CommentDialog.
        new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (destroyed) return;
                if (HttpResultChecker.isSuccess(response)) {
                    // totalElements falls back to "0" when absent; with 12 total and 3 returned
                    // the header later reads 全部（12）.
                    String total = JsonHelper.getStringOrDefault(response.data, "totalElements", "0");
                    JSONArray jsonArray = JsonHelper.getJsonArray(response.data, "list", null);
                    if (!StringUtils.isEmptyJsonArray(jsonArray)) {
                        // Stored in the field before building the list so the tv_allElvNum click
                        // can tell whether any comments exist.
                        comments = JsonHelper.toObjectList(jsonArray, CommentDetailBean.class);
                        initCommentList(total, comments);
                    } else {
                        // An empty list and a failed response end in the same state: the count
                        // header hidden and the no-comment layout shown.
                        tvAllElvNum.setVisibility(View.GONE);
                        tv_noElvNum.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvAllElvNum.setVisibility(View.GONE);
                    tv_noElvNum.setVisibility(View.VISIBLE);
                }
            }
        }).fetchComments(contentId, PageType.最新.getLabel(), 1, 3);
    }

    /**
     * 推荐列表
     */
    public final void loadRecommendList() {
        // The callback is attached before the null check, but the request goes out only when
        // videoDetail is set, which fetchVideoDetail guarantees before calling here.
        ContentApi api = new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (destroyed) return;
                if (HttpResultChecker.isSuccess(response)) {
                    JSONArray jsonArray = JsonHelper.getJsonArray(response.data, "content", null);
                    if (!StringUtils.isEmptyJsonArray(jsonArray)) {
                        ArrayList<NewsRecommendBean> recommends = JsonHelper.toObjectList(jsonArray, NewsRecommendBean.class);
                        // Both an empty JSON array and an empty parse result hide the
                        // recommendation header, so it appears only when at least one item will be
                        // listed.
                        if (recommends != null && recommends.size() != 0) {
                            initRecommendList(recommends);
                        } else {
                            tv_recommend.setVisibility(View.GONE);
                        }
                    } else {
                        tv_recommend.setVisibility(View.GONE);
                    }
                } else {
                    tv_recommend.setVisibility(View.GONE);
                }
            }
        });
        if (videoDetail != null) {
            // Asks for page 1 with 5 items from the video's channel, the channel id turned into a
            // string by concatenation.
            api.fetchContentByChannel(videoDetail.getChannelId() + "", 1, 5, PageType.推荐参数.getValue());
        }
    }

    public final void fetchVideoDetail() {
        new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (destroyed) return;

                if (HttpResultChecker.isSuccess(response)) {
                    // Assigned to the field before the follow-up calls because loadRecommendList
                    // reads videoDetail for its channel id.
                    videoDetail = JsonHelper.fromJsonObject(response.data, VideoDetailBean.class);
                    if (videoDetail != null) {
                        // The comment and recommendation requests start first; bindVideoDetail
                        // then fills the header and creates and starts the top player.
                        loadCommentList();
                        loadRecommendList();
                        bindVideoDetail(videoDetail);
                    }

                }
            }
        }).fetchContentDetailById(contentId + "");
    }

    @Override
    public void onLike() {
        // Requests the opposite of the current collect flag, e.g. a collected item asks to
        // un-collect; like toggleCollect it needs videoDetail already loaded.
        toggleCollect(!videoDetail.isCollectFlag());
    }

    @Override
    public void onPosterShare() {
        // The poster popup is built from the content id, so nothing is shown before the detail has
        // loaded.
        if (videoDetail == null) return;

        new XPopup.Builder(activity)
                .hasShadowBg(true)
                .asCustom(new ShareImgPopup(activity, videoDetail.getId() + "", new ShareImgPopup.ShareListener() {
                    @Override
                    public void onSaveImage(String url) {
                        // The popup hands back the generated image URL, and saving it is left to
                        // ImageSaver.
                        ImageSaver.getInstance().saveImageFromUrl(activity, url);
                    }
                }))
                .show();
    }

    /**
     * 初始化精选数据
     */
    public final void initRecommendList(ArrayList<NewsRecommendBean> recommends) {
        // Called only with a non-empty list, so the header is revealed here and hidden in every
        // other path of loadRecommendList.
        tv_recommend.setVisibility(View.VISIBLE);
        bottomRecycleview.setLayoutManager(new LinearLayoutManager(activity));
        // The view type from getItemViewType picks the holder class in onCreateViewHolder, and
        // bindItemView dispatches on that holder class.
        BaseRecyclerViewAdapter homeListAdapter = new BaseRecyclerViewAdapter<NewsRecommendBean, RecyclerView.ViewHolder>(activity, recommends) {
            @Override
            public void bindItemView(RecyclerView.ViewHolder holder, int position, int viewType, final NewsRecommendBean t) {
                if (holder instanceof NewsKxViewholder) {
                    NewsKxViewholder kxViewholder = ((NewsKxViewholder) holder);
                    kxViewholder.loadData();
                }
                if (holder instanceof BigImgAdvViewholder) {
                    BigImgAdvViewholder bigImgAdvViewholder = ((BigImgAdvViewholder) holder);
                    bigImgAdvViewholder.bind(t);
                } else if (holder instanceof NewsSmallImgAdvViewholder) {
                    NewsSmallImgAdvViewholder smallImgAdvViewholder = ((NewsSmallImgAdvViewholder) holder);
                    smallImgAdvViewholder.bind(t);
                } else if (holder instanceof NewsSmallImgViewholder) {
                    NewsSmallImgViewholder smallImgViewholder = ((NewsSmallImgViewholder) holder);
                    smallImgViewholder.bind(t, null);
                } else if (holder instanceof NewsItemVideoViewholder) {
                    NewsItemVideoViewholder videoViewholder = (NewsItemVideoViewholder) holder;
                    videoViewholder.bind(t);
                    // The holder is stored on its own itemView so the click handler below can read
                    // it back from holder.itemView.
                    videoViewholder.itemView.setTag(videoViewholder);
                    PrepareView prepareView = videoViewholder.getView(R.id.prepare_view);
                    ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
                    // The cover image goes into the thumb inside the row's prepare view, shown
                    // until the player starts.
                    ImageLoader.loadImage(context, thumb, t.getIconUrl(), R.mipmap.ic_defaul_200);

                    videoViewholder.getView(R.id.player_container).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Whatever is playing, the top player through player or listPlayer in
                            // another row, is released before listPlayer is reused here.
                            releasePlayer(player);
                            releasePlayer(listPlayer);
                            listPlayer.setUrl(t.getVideoUpload());

                            View itemView = holder.itemView;
                            if (itemView == null) return;
                            BaseViewHolder viewHolder = (BaseViewHolder) itemView.getTag();
                            // The row's own prepare view is attached with the flag set, so the
                            // controller drives it without moving it out of the row layout.
                            listController.addControlComponent((IControlComponent) viewHolder.getView(R.id.prepare_view), true);
                            // listPlayer may still sit in an earlier row; removing it first lets
                            // it be added to this row's container.
                            VideoUtils.removeFromParent(listPlayer);
                            FrameLayout playerContainer = viewHolder.getView(R.id.player_container);
                            // Index 0 places the player beneath the container's other children,
                            // such as the prepare view with its cover.
                            playerContainer.addView(listPlayer, 0);

                            // Registered under the same "list" tag the top player uses, so this
                            // replaces the top player's registration.
                            VideoViewManager.instance().add(listPlayer, "list");

                            // 当前播放的是列表播放器：暂停、返回键（退出全屏）都交给它
                            player = listPlayer;
                            listPlayer.start();
                        }
                    });
                } else if (holder instanceof NewsTxtViewholder) {
                    NewsTxtViewholder txtViewholder = ((NewsTxtViewholder) holder);
                    txtViewholder.bindData(t);
                }
            }

            @Override
            public int getItemViewType(int position) {
                if (recommends != null && recommends.size() != 0) {
                    // A null type becomes empty and matches no label, so the method returns 0,
                    // which onCreateViewHolder maps to the text-only holder.
                    String contentType = StringUtils.emptyIfNull(recommends.get(position).getContentType());
                    if (contentType.equals(PageType.新闻类型_单图.getLabel())) {//单图
                        return PageType.新闻类型_单图.getValue();
                    }
                    if (contentType.equals(PageType.新闻类型_无图.getLabel())) {//无图
                        return PageType.新闻类型_无图.getValue();
                    }
                    if (contentType.equals(PageType.新闻类型_视频.getLabel())) {//视频
                        return PageType.新闻类型_视频.getValue();
                    }
                    if (contentType.equals(PageType.新闻类型_多图.getLabel())) {//多图
                        return PageType.新闻类型_多图.getValue();
                    }
                    if (contentType.equals(PageType.新闻类型_小图广告.getLabel())) {//小图广告
                        return PageType.新闻类型_小图广告.getValue();
                    }
                    if (contentType.equals(PageType.新闻类型_大图广告.getLabel())) {//大图广告
                        return PageType.新闻类型_大图广告.getValue();
                    }
                }
                // Reached for an empty list or an unknown content type; 0 selects the final else
                // branch in onCreateViewHolder.
                return 0;
            }

            @Override
            @NonNull
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                RecyclerView.ViewHolder holder = null;
                // Any view type not matched below, including 0, falls to the text-only holder, so
                // every position gets a holder.
                if (viewType == PageType.新闻类型_单图.getValue() || viewType == PageType.新闻类型_多图.getValue()) {//单图或者多图 视同
                    holder = new NewsSmallImgViewholder(inflateView(R.layout.news_item1_layout), context);
                } else if (viewType == PageType.新闻类型_小图广告.getValue()) {//小图广告
                    holder = new NewsSmallImgAdvViewholder(inflateView(R.layout.news_item1_layout), context);
                } else if (viewType == PageType.新闻类型_大图广告.getValue()) {//大图广告
                    holder = new BigImgAdvViewholder(inflateView(R.layout.item_adv_img), context);
                } else if (viewType == PageType.新闻类型_视频.getValue()) {//视频
                    holder = new NewsItemVideoViewholder(inflateView(R.layout.news_item3_layout), context);
                } else {//无图
                    holder = new NewsTxtViewholder(inflateView(R.layout.news_item2_layout), context);
                }
                return holder;
            }
        };
        bottomRecycleview.setAdapter(homeListAdapter);
        // Divider resource drawn between rows.
        bottomRecycleview.addItemDecoration(new DividerItemDecoration(activity, 1, R.drawable.divider_10dp_white));
    }

    public void initVideoPlayer() {

        // Built once with its controller; rows only move this instance between containers and
        // change its URL.
        listPlayer = new VideoView(activity);
        listPlayer.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // On the idle state the view held in player at that moment is detached from its
                // container.
                if (playState == VideoView.STATE_IDLE) {
                    VideoUtils.removeFromParent(player);
                }
            }
        });

        listController = new StandardVideoController(activity);
        listErrorView = new ErrorView(activity);
        // Error, complete, playback controls and gesture views are stacked on the controller in
        // this order; the prepare view is attached per row on click.
        listController.addControlComponent(listErrorView);
        listCompleteView = new CompleteView(activity);
        listController.addControlComponent(listCompleteView);
        listController.addControlComponent(new VodControlView(activity));
        GestureView gestureControlView = new GestureView(activity);
        listController.addControlComponent(gestureControlView);
        // 根据屏幕方向自动进入/退出全屏
        listController.setEnableOrientation(true);


        TitleView titleView = new TitleView(this);
        listController.addControlComponent(titleView);
        // The controller attaches to the player here, so later addControlComponent calls on
        // listController affect this player.
        listPlayer.setVideoController(listController);


    }


    @Override
    public void onDestroy() {
        // Both players are released after the base class runs its own teardown.
        super.onDestroy();
        releasePlayer(topPlayer);
        releasePlayer(listPlayer);
        // The "list" registration is removed only if it still holds one of this activity's
        // players, leaving any other registration under that tag in place.
        if (VideoViewManager.instance().get("list") == topPlayer || VideoViewManager.instance().get("list") == listPlayer) {
            VideoViewManager.instance().remove("list");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing releases both players, and onResume does not restart them; a tap on
        // mainFrameLayout starts the top player again.
        releasePlayer(topPlayer);
        releasePlayer(listPlayer);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Light mode is turned off on each start, matching the black status bar color returned by
        // getStatusBarColor.
        StatusBarCompat.setStatusBarLightMode(this, false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }


    @OnClick({R.id.img_back, R.id.img_back_bar_real, R.id.img_more, R.id.img_more_bar_real, R.id.et_elv, R.id.img_send, R.id.img_zan, R.id.tv_allElvNum, R.id.mainFrameLayout})
    public void onViewClicked(View view) {
        // The back and more buttons each exist twice, once on the transparent bar and once on
        // rl_bar_real, and each pair maps to the same action.
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.img_back_bar_real:
                finish();
                break;
            case R.id.img_more:
            case R.id.img_more_bar_real:
                shareVideo();
                break;
            case R.id.et_elv:
            case R.id.img_send:
                // Commenting requires login; otherwise the login screen opens and no popup is
                // shown.
                if (AppContext.getInstance().isLoggedIn()) {
                    // A null ReplayBean opens the popup with no quoted comment; commentId and
                    // replyId are sent as they stand.
                    showCommentPop(null);
                } else {
                    ActivityNavigator.startActivity(activity, LoginActivity.class);
                }
                break;
            case R.id.img_zan:
                if (AppContext.getInstance().isLoggedIn()) {
                    // The tap is ignored until the detail has loaded, since the request needs the
                    // content id and current flag.
                    if (videoDetail != null) {
                        toggleCollect(!videoDetail.isCollectFlag());
                    }
                } else {
                    ActivityNavigator.startActivity(activity, LoginActivity.class);
                }
                break;
            case R.id.mainFrameLayout:
                // Replays the top video: topPlayer and topController are created only in
                // initTopPlayer, so this branch relies on a detail having loaded.
                releasePlayer(listPlayer);
                topController.addControlComponent(topPrepareView, true);
                VideoUtils.removeFromParent(topPlayer);
                // topPlayer detaches itself on idle, so it is added back to mainFrameLayout at
                // index 0, under the prepare view.
                mainFrameLayout.addView(topPlayer, 0);
                VideoViewManager.instance().add(topPlayer, "list");
                player = topPlayer;
                topPlayer.start();
                break;
            case R.id.tv_allElvNum:
                // An empty or absent preview list means there is nothing more to open, so only a
                // toast is shown.
                if (comments == null || comments.size() == 0) {
                    ToastUtils.showToast("暂无更多评论!");
                } else {
                    // The full comment dialog loads by content id, independent of the three
                    // comments shown here.
                    CommentDialog.getInstance().show(activity, contentId);
                }
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Posted on the default EventBus each time the window regains focus, such as after a
            // popup closes.
            EventBus.getDefault().post(new EventMessage(PageType.评论弹窗消失));
        }
    }


    /**
     * Binds top-level comment rows, each with its own ChildCommentAdapter for replies; the
     * listener classes inside write to the activity's commentId and replyId and read its destroyed
     * flag.
     */
    public class CommentAdapter extends BaseRecyclerViewAdapter<CommentDetailBean, RecyclerView.ViewHolder> {


        public CommentAdapter(Context context, ArrayList list) {
            super(context, list);
        }

        @Override
        public void bindItemView(RecyclerView.ViewHolder holder, int position, int viewType, final CommentDetailBean t) {
            BaseViewHolder viewHolder = ((BaseViewHolder) holder);
            ImageView img_userHead = viewHolder.getView(R.id.img_userHead);
            TextView tv_elvName = viewHolder.getView(R.id.tv_elvName);
            TextView tv_elvContent = viewHolder.getView(R.id.tv_elvContent);
            TextView tv_elvTime = viewHolder.getView(R.id.tv_elvTime);
            TextView tv_elvNum = viewHolder.getView(R.id.tv_elvNum);
            TextView tv_elv = viewHolder.getView(R.id.tv_elv);
            TextView tv_open = viewHolder.getView(R.id.tv_open);
            // Fonts are applied by asset name on every bind.
            FontHelper.getInstance().setTypeface(tv_elvName, "SourceHanSerifCN-Bold.otf");
            FontHelper.getInstance().setTypeface(tv_elvContent, "FZ_BY_JT.TTF");
            FontHelper.getInstance().setTypeface(tv_elvTime, "FZ_BY_JT.TTF");
            FontHelper.getInstance().setTypeface(tv_elvNum, "FZ_BY_JT.TTF");
            FontHelper.getInstance().setTypeface(tv_open, "SourceHanSerifCN-Bold.otf");
            String userImg = StringUtils.emptyIfNull(t.getUserImg());
            ImageLoader.loadAvatar(context, img_userHead, userImg, R.mipmap.ic_defaul_userhead);
            tv_elvName.setText(StringUtils.emptyIfNull(t.getUserName()));
            tv_elvContent.setText(StringUtils.emptyIfNull(t.getContent()));
            tv_elvTime.setText(StringUtils.emptyIfNull(t.getCommentTime()));
            tv_elvNum.setText(StringUtils.emptyIfNull(t.getLikeNum()));
            // The open flag drives both the expand label and the selected state of tv_open, and
            // the nested list below is cut according to the same flag.
            tv_open.setText(t.getOpen() ? "收起所有回复" : "展开所有回复");
            tv_open.setSelected(t.getOpen());
            // The like icon's selected state mirrors the comment's like flag until a like callback
            // flips both.
            tv_elv.setSelected(t.getLikeFlag());
            // Each bind creates listeners that hold this row's comment bean and views, so a later
            // callback updates the bean it was created for.
            viewHolder.getView(R.id.ll_zan).setOnClickListener(new CommentLikeClickListener(this, t, tv_elv, tv_elvNum));
            tv_open.setOnClickListener(new ExpandClickListener(this, t));
            img_userHead.setOnClickListener(new CommentReplyClickListener(this, t));
            viewHolder.getView(R.id.rl_time).setOnClickListener(new CommentTimeClickListener(this, t));

            RecyclerView childRecyclerView = (RecyclerView) viewHolder.getView(R.id.recycleview_child);
            childRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            ArrayList<CommentDetailBean.ChildListBean> childList = t.getChildList();
            if (childList != null && childList.size() != 0) {
                ArrayList<CommentDetailBean.ChildListBean> tempList = new ArrayList<>();

                // Collapsed rows show only the first reply: with 3 replies and open false one is
                // shown, with open true all 3.
                if (childList.size() > 1 && !t.getOpen()) {
                    tempList.add(childList.get(0));
                } else {
                    // Otherwise the child adapter receives the comment's own reply list, not a
                    // copy.
                    tempList = childList;
                }


                // The toggle is visible only when there is more than one reply, since a single
                // reply is always shown in full.
                tv_open.setVisibility(childList.size() > 1 ? View.VISIBLE : View.GONE);

                ChildCommentAdapter childCommentAdapter = new ChildCommentAdapter(context, tempList, t);
                childRecyclerView.setAdapter(childCommentAdapter);
            } else {
                tv_open.setVisibility(View.GONE);
                // Clearing the adapter keeps a recycled row from showing the previous comment's
                // replies.
                childRecyclerView.setAdapter(null);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every comment row uses the same layout; the view type isn't consulted.
            return new BaseViewHolder(inflateView(R.layout.item_elv));
        }

        //点赞
        public class CommentLikeClickListener implements View.OnClickListener {
            /**
             * Holds the adapter for its context, the comment bean to update, and the icon and
             * count views to refresh after a successful request.
             */
            final CommentAdapter adapter;
            final CommentDetailBean comment;
            final TextView likeView;
            final TextView numView;

            public CommentLikeClickListener(CommentAdapter adapter, CommentDetailBean comment, TextView likeView, TextView numView) {
                this.adapter = adapter;
                this.comment = comment;
                this.likeView = likeView;
                this.numView = numView;
            }

            @Override
            public void onClick(View v) {
                if (AppContext.getInstance().isLoggedIn()) {
                    ContentApi contentApi = new ContentApi(adapter.context, new CommentLikeCallback(this));
                    // The current flag picks the request; the flag itself changes only in
                    // CommentLikeCallback after the server succeeds.
                    if (comment.getLikeFlag()) {
                        contentApi.unlikeComment(comment.getId(), true);
                    } else {
                        contentApi.likeComment(comment.getId(), true);
                    }
                } else {
                    // Logged-out users are sent to login and no request is made.
                    ActivityNavigator.startActivity(adapter.context, LoginActivity.class);
                }
            }

            //点赞
            public class CommentLikeCallback implements ResultCallback<HttpResponse> {
                final CommentLikeClickListener listener;

                CommentLikeCallback(CommentLikeClickListener listener) {
                    this.listener = listener;
                }

                @Override
                public void onResult(HttpResponse response) {


                    // Reads the activity's destroyed flag, so late responses after teardown are
                    // ignored.
                    if (destroyed) return;

                    if (HttpResultChecker.isSuccess(response)) {
                        // The flag is flipped first, and the count then moves in the direction of
                        // the new flag.
                        listener.comment.setLikeFlag(!listener.comment.getLikeFlag());

                        listener.likeView.setSelected(listener.comment.getLikeFlag());
                        // A missing count becomes "0" before parsing; e.g. "5" with the flag now
                        // true becomes 6, and with the flag now false becomes 4.
                        int likeCount = Integer.parseInt(StringUtils.valueOrZero(listener.comment.getLikeNum(), true));
                        if (listener.comment.getLikeFlag()) {
                            likeCount += 1;
                        } else {
                            likeCount -= 1;
                        }
                        // The new count is stored back on the bean as a string, so a rebind of the
                        // row shows it too.
                        listener.comment.setLikeNum(likeCount + "");
                        listener.numView.setText(StringUtils.emptyIfNull(listener.comment.getLikeNum()));
                    }
                }
            }
        }

        //展开收起
        public class ExpandClickListener implements View.OnClickListener {
            final CommentAdapter adapter;
            final CommentDetailBean comment;

            public ExpandClickListener(CommentAdapter adapter, CommentDetailBean comment) {
                this.adapter = adapter;
                this.comment = comment;
            }

            @Override
            public void onClick(View v) {

                // Flipping the flag and rebinding every row rebuilds each child adapter, which
                // applies the new collapsed or expanded cut.
                comment.setOpen(!comment.getOpen());
                adapter.notifyDataSetChanged();
            }
        }

        //回复
        public class CommentReplyClickListener implements View.OnClickListener {
            final CommentAdapter adapter;
            final CommentDetailBean comment;

            public CommentReplyClickListener(CommentAdapter adapter, CommentDetailBean comment) {
                this.adapter = adapter;
                this.comment = comment;
            }

            @Override
            public void onClick(View v) {
                // For a top-level comment both ids are its own id; they are set before the login
                // check.
                commentId = comment.getId();
                replyId = comment.getId();
                if (AppContext.getInstance().isLoggedIn()) {
                    // The ReplayBean carries the replied-to comment's avatar, name, text and time
                    // for display in the popup.
                    ReplayBean replayBean = new ReplayBean();
                    replayBean.setUserHead(comment.getUserImg());
                    replayBean.setUserName(comment.getUserName());
                    replayBean.setUserContent(comment.getContent());
                    replayBean.setUserTime(comment.getCommentTime());
                    showCommentPop(replayBean);
                } else {
                    ActivityNavigator.startActivity(adapter.context, LoginActivity.class);
                }
            }
        }

        //回复
        public class CommentTimeClickListener implements View.OnClickListener {
            final CommentAdapter adapter;
            final CommentDetailBean comment;

            public CommentTimeClickListener(CommentAdapter adapter, CommentDetailBean comment) {
                this.adapter = adapter;
                this.comment = comment;
            }

            @Override
            public void onClick(View v) {
                // Tapping the time area acts exactly like tapping the avatar: same ids, same
                // popup.
                commentId = comment.getId();
                replyId = comment.getId();
                if (AppContext.getInstance().isLoggedIn()) {
                    ReplayBean replayBean = new ReplayBean();
                    replayBean.setUserHead(comment.getUserImg());
                    replayBean.setUserName(comment.getUserName());
                    replayBean.setUserContent(comment.getContent());
                    replayBean.setUserTime(comment.getCommentTime());
                    showCommentPop(replayBean);
                } else {
                    ActivityNavigator.startActivity(adapter.context, LoginActivity.class);
                }
            }
        }


        /**
         * Keeps the parent comment so the reply listeners can send its id as commentId while the
         * child's own id becomes replyId.
         */
        public class ChildCommentAdapter extends BaseRecyclerViewAdapter<CommentDetailBean.ChildListBean, RecyclerView.ViewHolder> {
            final CommentDetailBean comment;

            public ChildCommentAdapter(Context context, ArrayList list, CommentDetailBean comment) {
                super(context, list);
                this.comment = comment;
            }

            @Override
            public void bindItemView(RecyclerView.ViewHolder holder, int position, int viewType, CommentDetailBean.ChildListBean t) {
                BaseViewHolder viewHolder = ((BaseViewHolder) holder);

                ImageView img_userHead = viewHolder.getView(R.id.img_userHead);
                TextView tv_elvName = viewHolder.getView(R.id.tv_elvName);
                TextView tv_elvChildName = viewHolder.getView(R.id.tv_elvChildName);
                TextView tv_elvContent = viewHolder.getView(R.id.tv_elvContent);
                TextView tv_elvTime = viewHolder.getView(R.id.tv_elvTime);
                TextView tv_elvNum = viewHolder.getView(R.id.tv_elvNum);
                TextView tv_elv = viewHolder.getView(R.id.tv_elv);
                FontHelper.getInstance().setTypeface(tv_elvName, "SourceHanSerifCN-Bold.otf");
                FontHelper.getInstance().setTypeface(tv_elvContent, "FZ_BY_JT.TTF");
                FontHelper.getInstance().setTypeface(tv_elvTime, "FZ_BY_JT.TTF");
                FontHelper.getInstance().setTypeface(tv_elvNum, "FZ_BY_JT.TTF");
                FontHelper.getInstance().setTypeface(tv_elvChildName, "SourceHanSerifCN-Bold.otf");
                String userImg = StringUtils.emptyIfNull(t.getUserImg());
                ImageLoader.loadAvatar(context, img_userHead, userImg, R.mipmap.ic_defaul_userhead);
                String replyToName = StringUtils.emptyIfNull(t.getReUserName());
                // The reply-to name is shown only when present, so direct replies to the parent
                // show no target name.
                tv_elvChildName.setVisibility(StringUtils.isNotEmpty(replyToName) ? View.VISIBLE : View.GONE);
                tv_elvChildName.setText(replyToName);
                tv_elvName.setText(StringUtils.emptyIfNull(t.getUserName()));
                tv_elvContent.setText(StringUtils.emptyIfNull(t.getContent()));
                tv_elvTime.setText(StringUtils.emptyIfNull(t.getCommentTime()));
                tv_elvNum.setText(StringUtils.emptyIfNull(t.getLikeNum()));
                // Child likes follow the same flag-then-count update as top-level likes, through
                // ChildLikeCallback.
                tv_elv.setSelected(t.getLikeFlag());
                viewHolder.getView(R.id.ll_zan).setOnClickListener(new ChildLikeClickListener(this, t, tv_elv, tv_elvNum));
                img_userHead.setOnClickListener(new ChildReplyClickListener(this, t));
                viewHolder.getView(R.id.rl_time).setOnClickListener(new ChildTimeClickListener(this, t));
            }


            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // All reply rows share the child layout.
                return new BaseViewHolder(inflateView(R.layout.item_elv_child));
            }

            //点赞
            public class ChildLikeClickListener implements View.OnClickListener {
                final ChildCommentAdapter adapter;
                final CommentDetailBean.ChildListBean comment;
                final TextView likeView;
                final TextView numView;

                public ChildLikeClickListener(ChildCommentAdapter adapter, CommentDetailBean.ChildListBean comment, TextView likeView, TextView numView) {
                    this.adapter = adapter;
                    this.comment = comment;
                    this.likeView = likeView;
                    this.numView = numView;
                }

                @Override
                public void onClick(View v) {
                    if (AppContext.getInstance().isLoggedIn()) {
                        ContentApi contentApi = new ContentApi(adapter.context, new ChildLikeCallback(this));
                        // The current flag decides like or unlike; the flag flips only after a
                        // successful response.
                        if (comment.getLikeFlag()) {
                            contentApi.unlikeComment(comment.getId(), true);
                        } else {
                            contentApi.likeComment(comment.getId(), true);
                        }
                    } else {
                        ActivityNavigator.startActivity(adapter.context, LoginActivity.class);
                    }
                }

                //点赞
                public class ChildLikeCallback implements ResultCallback<HttpResponse> {
                    final ChildLikeClickListener listener;

                    ChildLikeCallback(ChildLikeClickListener listener) {
                        this.listener = listener;
                    }

                    @Override
                    public void onResult(HttpResponse response) {


                        // Same destroyed check as the top-level callback; the update below is
                        // skipped for late responses.
                        if (destroyed) return;

                        if (HttpResultChecker.isSuccess(response)) {
                            listener.comment.setLikeFlag(!listener.comment.getLikeFlag());

                            listener.likeView.setSelected(listener.comment.getLikeFlag());
                            // An empty count is treated as "0", then adjusted by one in the
                            // direction of the new flag, e.g. "0" liked becomes 1.
                            int likeCount = Integer.parseInt(StringUtils.valueOrZero(listener.comment.getLikeNum(), true));
                            if (listener.comment.getLikeFlag()) {
                                likeCount += 1;
                            } else {
                                likeCount -= 1;
                            }
                            listener.comment.setLikeNum(likeCount + "");
                            listener.numView.setText(StringUtils.emptyIfNull(listener.comment.getLikeNum()));
                        }
                    }
                }
            }

            //回复
            public class ChildReplyClickListener implements View.OnClickListener {
                final ChildCommentAdapter adapter;
                final CommentDetailBean.ChildListBean comment;

                public ChildReplyClickListener(ChildCommentAdapter adapter, CommentDetailBean.ChildListBean comment) {
                    this.adapter = adapter;
                    this.comment = comment;
                }

                @Override
                public void onClick(View v) {
                    // The parent's id goes to commentId and the child's to replyId; with parent 10
                    // and reply 25 the post carries commentId 10 and replyId 25.
                    commentId = adapter.comment.getId();
                    replyId = comment.getId();
                    if (AppContext.getInstance().isLoggedIn()) {
                        ReplayBean replayBean = new ReplayBean();
                        replayBean.setUserHead(comment.getUserImg());
                        replayBean.setUserName(comment.getUserName());
                        replayBean.setUserContent(comment.getContent());
                        replayBean.setUserTime(comment.getCommentTime());
                        showCommentPop(replayBean);
                    } else {
                        ActivityNavigator.startActivity(adapter.context, LoginActivity.class);
                    }
                }
            }

            //回复
            public class ChildTimeClickListener implements View.OnClickListener {
                final ChildCommentAdapter adapter;
                final CommentDetailBean.ChildListBean comment;

                public ChildTimeClickListener(ChildCommentAdapter adapter, CommentDetailBean.ChildListBean comment) {
                    this.adapter = adapter;
                    this.comment = comment;
                }

                @Override
                public void onClick(View v) {
                    // Same ids and popup as ChildReplyClickListener, triggered from the time area.
                    commentId = adapter.comment.getId();
                    replyId = comment.getId();
                    if (AppContext.getInstance().isLoggedIn()) {
                        ReplayBean replayBean = new ReplayBean();
                        replayBean.setUserHead(comment.getUserImg());
                        replayBean.setUserName(comment.getUserName());
                        replayBean.setUserContent(comment.getContent());
                        replayBean.setUserTime(comment.getCommentTime());
                        showCommentPop(replayBean);
                    } else {
                        ActivityNavigator.startActivity(adapter.context, LoginActivity.class);
                    }
                }
            }
        }
    }

    public final void initCommentList(String total, ArrayList<CommentDetailBean> commentDetails) {
        // The total arrives as the server string, e.g. "12" gives 全部（12）.
        tvAllElvNum.setText("全部（" + total + "）");
        elvRecycleview.setLayoutManager(new LinearLayoutManager(activity));
        // A new adapter and layout manager replace any previous ones on each call.
        CommentAdapter commentAdapter = new CommentAdapter(activity, commentDetails);

        elvRecycleview.setAdapter(commentAdapter);
    }

    public final void initTagCloud() {
        // Three fixed labels split on commas; nothing from the detail response feeds this cloud.
        String[] str = "星火行动,农业,科技".split(",");
        Context context = this;
        tag_cloudLayout.setAdapter(new ListViewAdapter<String>(context, R.layout.item_text_only, ArrayUtils.toList(str)) {
            @Override
            public void convert(CommonViewHolder helper, String text, int position) {
                TextView view = helper.getView(R.id.tv_lable);
                // Each label gets the same red text, 12 size and red rounded background.
                view.setTextColor(getResources().getColor(R.color.color_oberseve_red));
                view.setTextSize(12);
                view.setBackgroundResource(R.drawable.shape_risklevel_red3dp);
                view.setText(text);
            }
        });
    }


    public final void bindVideoDetail(VideoDetailBean videoDetail) {


        // Fonts are applied before the text is set, using the same two asset files as the comment
        // rows.
        FontHelper.getInstance().setTypeface(tvVideoTitle, "SourceHanSerifCN-Bold.otf");
        FontHelper.getInstance().setTypeface(tv_videoDetail_souse, "FZ_BY_JT.TTF");
        FontHelper.getInstance().setTypeface(tvVideoPlayTime, "FZ_BY_JT.TTF");
        FontHelper.getInstance().setTypeface(tvVideoPlayNum, "FZ_BY_JT.TTF");
        FontHelper.getInstance().setTypeface(tvEditor, "FZ_BY_JT.TTF");
        FontHelper.getInstance().setTypeface(tvAuditor, "FZ_BY_JT.TTF");
        FontHelper.getInstance().setTypeface(tvAllElvNum, "FZ_BY_JT.TTF");
        FontHelper.getInstance().setTypeface(etElv, "FZ_BY_JT.TTF");
        FontHelper.getInstance().applyFontToGroup(tv_noElvNum, "FZ_BY_JT.TTF");
        FontHelper.getInstance().setTypeface(tv_mostNew, "SourceHanSerifCN-Bold.otf");
        FontHelper.getInstance().setTypeface(tv_recommend, "SourceHanSerifCN-Bold.otf");

        String data = StringUtils.emptyIfNull(videoDetail.getTxt());
        // The body is wrapped between the formatter's head and tail markup and loaded with no base
        // URL, as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, HtmlContentFormatter.HTML_HEAD + data + HtmlContentFormatter.HTML_TAIL, "text/html", "utf-8", null);

        String videoUrl = StringUtils.emptyIfNull(videoDetail.getVideoUpload());
        String iconUrl = StringUtils.emptyIfNull(videoDetail.getIconUrl());
        String title = StringUtils.emptyIfNull(videoDetail.getTitle());
        tvVideoTitle.setText(title);
        tv_videoDetail_souse.setText(videoDetail.getSourceName());
        // The view count is always filled but shown only when the detail's isView_on_off flag is
        // set.
        tvVideoPlayNum.setText(StringUtils.emptyIfNull(videoDetail.getViews()) + "次阅读");
        tvVideoPlayNum.setVisibility(videoDetail.isView_on_off() ? View.VISIBLE : View.GONE);
        // The release time is shown as a date only, in yyyy-MM-dd form.
        tvVideoPlayTime.setText(DateUtils.formatDate(videoDetail.getReleaseTime(), "yyyy-MM-dd"));
        tvEditor.setText("编辑：" + StringUtils.emptyIfNull(videoDetail.getEditor()));
        tvAuditor.setText("审核：" + StringUtils.emptyIfNull(videoDetail.getAuditor()));
        // The collect icon starts from the server flag and afterwards changes only through
        // toggleCollect's callback.
        imgZan.setSelected(videoDetail.isCollectFlag());
        // The page container is shown right away, while ll_list follows after the delay below.
        rl_parent.setVisibility(View.VISIBLE);

        // A Handler created here posts on the calling thread's looper; ll_list appears 500 ms
        // after the header is bound.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_list.setVisibility(View.VISIBLE);
            }
        }, 500);

        // Created and started as the last step, so playback begins automatically once the detail
        // is bound.
        initTopPlayer(videoUrl, iconUrl);
    }

    public final void initTopPlayer(String url, String iconUrl) {
        // A new player is created on each call, so the field always points at the player from the
        // latest bind.
        topPlayer = new VideoView(activity);
        topPlayer.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // On the idle state the top player detaches itself; the mainFrameLayout click adds
                // it back before starting.
                if (playState == VideoView.STATE_IDLE) {
                    VideoUtils.removeFromParent(topPlayer);
                }
            }
        });

        topController = new StandardVideoController(activity);
        topErrorView = new ErrorView(activity);
        topController.addControlComponent(topErrorView);
        topCompleteView = new CompleteView(activity);
        topController.addControlComponent(topCompleteView);
        topController.addControlComponent(new VodControlView(activity));
        GestureView gestureControlView = new GestureView(activity);
        topController.addControlComponent(gestureControlView);
        // 根据屏幕方向自动进入/退出全屏
        topController.setEnableOrientation(true);

        TitleView titleView = new TitleView(this);
        topController.addControlComponent(titleView);
        topPlayer.setVideoController(topController);
        ImageView thumb = topPrepareView.findViewById(R.id.thumb);//封面图
        // The cover in topPrepareView is loaded before start so it shows until playback begins.
        ImageLoader.loadImage(activity, thumb, iconUrl, R.mipmap.ic_defaul_200);

        topPlayer.setUrl(url);
        // The layout's own prepare view is attached with the flag set, so it stays in its layout
        // while the controller drives it.
        topController.addControlComponent(topPrepareView, true);
        // Detaching first lets the same call work whether or not the player already has a parent.
        VideoUtils.removeFromParent(topPlayer);
        mainFrameLayout.addView(topPlayer, 0);

        // Takes the shared "list" tag, which the list player's click handler also uses.
        VideoViewManager.instance().add(topPlayer, "list");

        // 当前播放的是顶部播放器：暂停、返回键（退出全屏）都交给它
        player = topPlayer;
        topPlayer.start();
    }


    public final void releasePlayer(VideoView videoPlayer) {

        // The null check lets onPause and onDestroy call this before topPlayer exists.
        if (videoPlayer != null) {
            // The player is released first, then full screen is left and the orientation forced
            // back to portrait, so no landscape state survives a release.
            videoPlayer.release();
            if (videoPlayer.isFullScreen()) {
                videoPlayer.stopFullScreen();
            }
            // Only requests portrait when another orientation is set, avoiding a needless request.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

    }

    @Override
    public void onSend(String comment) {
        // The popup hands over the typed text; the reply target comes from commentId and replyId.
        submitComment(comment);
    }

    public final void showCommentPop(ReplayBean replayBean) {
        // This activity is both the context and the listener, so onSend and dismiss come back
        // here; replayBean null means no quoted comment.
        CommentPop pop = new CommentPop(this, this, replayBean);
        // The keyboard opens as soon as the popup shows, behind a shadowed background.
        new XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .hasShadowBg(true)
                .asCustom(pop)
                .show();

    }

    public final void toggleCommentLike(final int id, Boolean likeFlag) {
        // On success the comment preview is reloaded from the server instead of adjusting a single
        // row.
        ContentApi contentApi = new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {

                if (destroyed) return;
                if (HttpResultChecker.isSuccess(response)) {
                    loadCommentList();

                }
            }
        });
        // likeFlag is the requested state: true sends a like and false an unlike.
        if (likeFlag) {
            contentApi.likeComment(id, true);
        } else {
            contentApi.unlikeComment(id, true);
        }
    }

    public final void shareVideo() {
        // Sharing needs the loaded title, id, icon and description, so it is skipped until then.
        if (videoDetail == null) return;

        // The share link is built from the content id, and the image URL gets the quality suffix
        // appended.
        ShareInfo info = new ShareInfo(videoDetail.getTitle(), ApiUrls.buildTjUrl(videoDetail.getId() + ""), videoDetail.getIconUrl() + ApiUrls.getImageQualitySuffix(), videoDetail.getDescription());
        // ShareHelper was created in initView, so this works any time after the view is set up.
        shareHelper.share(info, VideoDetailActivity.this, Boolean.TRUE);
    }


    /**
     * 收藏
     */
    public final void toggleCollect(final Boolean collect) {
        // collect is the state being requested, not the current one. The icon and videoDetail
        // change only after the server accepts. videoDetail must be non-null before calling,
        // because it is read below.
        ContentApi contentApi = new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {

                if (destroyed) return;
                if (HttpResultChecker.isSuccess(response)) {
                    // The toast text follows the requested state: 收藏成功 after collecting, 取消成功
                    // after removing.
                    new XPopup.Builder(activity)
                            .hasShadowBg(false)
                            .asCustom(new PublicToastPop(activity, collect ? "收藏成功" : "取消成功", 0))
                            .show();
                    // The icon and the stored flag both take the requested state, so the next tap
                    // asks for the opposite.
                    imgZan.setSelected(collect);
                    if (videoDetail != null) {

                        videoDetail.setCollectFlag(collect);
                    }

                }
            }
        });
        /*
         * 根据isLike 做不同的事情
         * */
        if (collect) {
            // The collect or uncollect request is keyed by the content id from the loaded detail.
            contentApi.collectContent(videoDetail.getId());
        } else {
            contentApi.uncollectContent(videoDetail.getId());
        }
    }

    /**
     * 添加评论
     */
    public final void submitComment(String comment) {
        // A comment needs the content id from the detail, so nothing is sent before it loads.
        if (videoDetail == null) return;

        // Sends the text with commentId and replyId as they stand when onSend fires: 0 and 0 for a
        // bottom-bar comment after dismiss(), or the values a reply listener set.
        new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {

                if (destroyed) return;

                if (HttpResultChecker.isSuccess(response)) {
                    if (destroyed) return;
                    if (HttpResultChecker.isSuccess(response)) {
                        // On success only the confirmation toast from the string resource is
                        // shown.
                        new XPopup.Builder(activity)
                                .hasShadowBg(false)
                                .asCustom(new PublicToastPop(activity, getResources().getString(R.string.elv_success_hint), 0))
                                .show();
                    }

                }
            }
        }).postComment(videoDetail.getId(), comment, commentId, replyId);
    }

}
