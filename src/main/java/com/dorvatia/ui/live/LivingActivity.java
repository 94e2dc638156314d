/*
 * Runs the live-broadcast screen: initView sets up the toolbar fade, fonts and share helper, then
 * calls fetchLiveDetail, whose response is passed to bindLiveDetail. bindLiveDetail fills the
 * header views, picks the playback URL or the "ended" panel from the detail status, and always
 * ends by calling setupPlayer, which builds the controller, starts playback and polls the status
 * once. After that, the timer started in onResume polls the status every fifth tick and replays
 * the stream every sixtieth, and onPause cancels it. Status answers and the player's STATE_PLAYING
 * callback both toggle between rl_liveOver and videoPlayer, so the last one to fire decides what
 * is shown. Comments go from CommentPop through onSend to sendComment.
 */
package com.dorvatia.ui.live;

import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import callback.ResultCallback;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvatia.AppContext;
import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.LiveDetailBean;
import com.dorvatia.model.ShareInfo;
import com.dorvatia.pop.CommentPop;
import com.dorvatia.pop.PublicToastPop;
import com.dorvatia.pop.ShareImgPopup;
import com.dorvatia.pop.SharePop;
import com.dorvatia.ui.live.fragment.LiveElvFragment;
import com.dorvatia.ui.live.fragment.LiveSynopsisFragment;
import com.dorvatia.ui.mine.activity.LoginActivity;
import com.dorvatia.widget.ErrorView;
import com.dorvatia.widget.LivePrepareView;

import com.lxj.xpopup.XPopup;

import event.EventMessage;

import app.statusbar.StatusBarCompat;

import function.base.activity.BaseTabPagerActivity;
import function.enums.PageType;
import function.widget.shapeview.view.SuperShapeTextView;

import image.ImageLoader;

import java.util.ArrayList;

import app.ui.ImageSaver;

import app.api.UserApi;

import support.ActivityNavigator;
import app.support.CountDownTimer;
import app.support.FontHelper;
import app.support.ShareHelper;

import app.util.JsonHelper;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.L;

/**
 * @Description:直播页面
 */
public class LivingActivity extends BaseTabPagerActivity implements SharePop.OnShareActionListener, CommentPop.CommentListener {
    @BindView(R.id.videoView)
    public VideoView videoPlayer;
    @BindView(R.id.rl_parent)
    public RelativeLayout rl_parent;
    @BindView(R.id.tv_liveTitle)
    public TextView tvLiveTitle;
    @BindView(R.id.img_head)
    public ImageView  imgHead;
    @BindView(R.id.tv_liveName)
    public TextView   tvLiveName;
    @BindView(R.id.tv_live_fireNum)
    public TextView  tvLiveFireNum;
    @BindView(R.id.rl_bar)
    public RelativeLayout  rlBar;
    @BindView(R.id.toolBar)
    public Toolbar toolBar;
    @BindView(R.id.appBarLayout)
    public AppBarLayout  appBarLayout;
    @BindView(R.id.img_thumb)
    public ImageView   img_thumb;
    @BindView(R.id.rl_liveOver)
    public RelativeLayout  rl_liveOver;
    @BindView(R.id.et_elv)
    public SuperShapeTextView et_elv;
    @BindView(R.id.tv_live_state)
    public TextView tv_live_state;
    /**
     * Created lazily by startTimer and reused on later resumes; onPause and onDestroy cancel it
     * but keep the instance.
     */
    public CountDownTimer timer;
    /**
     * Taken from the "keyword" intent extra, defaulting to 0; getFragments, fetchLiveDetail and
     * onResume each read it again.
     */
    public int  liveId;                 //直播id
    public ArrayList<Fragment>  fragments=null;                   //fragment数据源
    public LiveDetailBean  liveDetail=null;  //直播详情
    /**
     * Only a detail status of 1 changes this, so for any other status setupPlayer receives the
     * previous value, which is "" on first load.
     */
    public String playUrl="";//播放地址
    public String coverUrl="";//封面地址
    public StandardVideoController controller=null;//控制器view
    public boolean   isDetailLoaded;
    public boolean   isStateLoaded;
    /**
     * Replaced by each setupPlayer call; while it is null, a status-1 answer in fetchLiveStatus
     * cannot show the error component.
     */
    public ErrorView errorView=null;  //异常状态view
    /**
     * Must exist before shareLive runs; initView creates it.
     */
    public ShareHelper shareHelper;//分享工具类
    //列表标题滑动监听
    public AppBarLayout.OnOffsetChangedListener offsetListener=new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            //处理toolBar的渐变
            float value=(float)Math.abs(verticalOffset)/(float)appBarLayout.getTotalScrollRange();
            int  alpha=(int)(255*value);
            rlBar.setAlpha(value);
            rlBar.setBackgroundColor(Color.argb(alpha,255,255,255));
        }
    };
    @Override
    public ArrayList<Fragment> getFragments() {
        // Each fragment receives the live id through newInstance, so the id is read here instead
        // of relying on the one set in initView.
        liveId=getIntent().getIntExtra("keyword",0);
        if(fragments==null){
            fragments=new ArrayList<>();
        }
        // The order of the fragments must match getTitles; every call appends both fragments to
        // the same list.
        fragments.add(LiveSynopsisFragment.newInstance(liveId));
        fragments.add(LiveElvFragment.newInstance(liveId));
        return fragments;
    }
    @Override
    public String[] getTitles() {
        return new String[]{"简介","评论"};
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_living;
    }
    @Override
    public void initParams() {

    }

    /**
     * Counts timer ticks. It is never reset, so the 5- and 60-tick schedule continues across pause
     * and resume instead of starting over.
     */
    public long elapsedSeconds = 0;
    /**
     * 启动定时任务
     */
    public final void startTimer() {
        if (timer == null) {
            timer = new CountDownTimer();
        }
        timer.start(1000, new CountDownTimer.TimerCallback() {
            @Override
            public void onTick(long millis) {
                if (isDestroyed) return;
                // 每5秒获取一次直播状态
                if (elapsedSeconds % 5 == 0) {
                    fetchLiveStatus();
                }
                // 每分钟刷新一次播放器
                if (videoPlayer != null && elapsedSeconds != 0 && elapsedSeconds % 60 == 0) {
                    videoPlayer.replay(false);
                }
                // 增加经过的时间
                elapsedSeconds++;
                LogUtils.logWithTag("进入直播页面的时间:",""+elapsedSeconds);
            }
        });
    }

    /**
     * 详情数据
     */
    public final void fetchLiveDetail() {
        liveId=getIntent().getIntExtra("keyword",0);
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (isDestroyed) return;
                // A failed request leaves liveDetail and the views unchanged, and no retry is
                // made.
                if (HttpResultChecker.isSuccess(response)) {
                    liveDetail=JsonHelper.fromJsonObject(response.data,LiveDetailBean.class);
                    bindLiveDetail();
                }
            }
        }).fetchLiveDetail(liveId);
    }
    /**
     * 直播状态
     */
    public final void fetchLiveStatus() {
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResult(HttpResponse response) {
                if (isDestroyed) return;
                // A failed response or a missing "data" field changes nothing. 0 means not
                // started, 1 live, 2 and 4 ended and 3 interrupted. Any other value changes nothing.
                if (!HttpResultChecker.isSuccess(response)) return;
                // A missing "data" field gives -1, which matches no branch below.
                int state=JsonHelper.getInt(response.data,"data",-1);
                LogUtils.logWithTag("直播状态=",state+"");
                if(state==0){
                    tv_live_state.setText("暂未开始");
                    showLiveOver();
                }else if(state==1){
                    // The panel and player visibility flip here; the error component is shown only
                    // when the player is not already playing.
                    rl_liveOver.setVisibility(View.GONE);
                    videoPlayer.setVisibility(View.VISIBLE);
                    if(videoPlayer!=null&&!videoPlayer.isPlaying()&&errorView!=null){
                        if(isDestroyed) return;
                        errorView.showError();
                    }
                }else if(state==2){
                    tv_live_state.setText("直播已结束");
                    showLiveOver();
                }else if(state==3){
                    tv_live_state.setText("直播中断");
                    showLiveOver();
                }else if(state==4){
                    tv_live_state.setText("直播已结束");
                    showLiveOver();
                }
            }
        }).fetchLiveState(liveId);
    }
    /**
     * 数据绑定
     */
    public final void bindLiveDetail(){
        if(liveDetail==null) return;
        tvLiveTitle.setText(StringUtils.emptyIfNull(liveDetail.getLiveTitle()));
        // The quality suffix is appended even when the avatar URL is empty.
        String avatarUrl=StringUtils.emptyIfNull(liveDetail.getAuthorityAvatar())+ApiUrls.getImageQualitySuffix();
        ImageLoader.loadAvatar(activity, imgHead, avatarUrl, R.mipmap.ic_rmwl_small);
        tvLiveName.setText(StringUtils.emptyIfNull(liveDetail.getAuthorityName()));
        tvLiveFireNum.setText(StringUtils.emptyIfNull(liveDetail.getPlayCount()));
        // Status 4 and any unknown value fall into the final else and show the "ended" text, the
        // same as 2.
        int  state=liveDetail.getStatus();
        liveDetail.getBackURL();
        if(state==0){
            videoPlayer.setVisibility(View.GONE);                                            //暂未直播
            rl_liveOver.setVisibility(View.VISIBLE);
            tv_live_state.setText("暂未开始");
        }else if(state==1){
            playUrl=StringUtils.emptyIfNull(liveDetail.getPlayRTMP());               //加载播放地址
        }else if(state==2){
            videoPlayer.setVisibility(View.GONE);                                           //直播已结束
            rl_liveOver.setVisibility(View.VISIBLE);
            tv_live_state.setText("直播已结束");
        }else if(state==3){
            videoPlayer.setVisibility(View.GONE);                                           //直播中断
            rl_liveOver.setVisibility(View.VISIBLE);
            tv_live_state.setText("直播中断");
        }else{
            videoPlayer.setVisibility(View.GONE);                                           //直播已结束
            rl_liveOver.setVisibility(View.VISIBLE);
            tv_live_state.setText("直播已结束");
        }
        // The outer container becomes visible only after the first successful detail load.
        rl_parent.setVisibility(View.VISIBLE);
        coverUrl=StringUtils.emptyIfNull(liveDetail.getCoverImage());
        ImageLoader.loadImage(activity, img_thumb,coverUrl, R.mipmap.ic_defaul_200);//加载封面图
        LogUtils.logWithTag("直播地址",""+playUrl);
        LogUtils.logWithTag("直播地址","-封面图"+playUrl);
        // The player is set up for every status, including the hidden, non-live cases.
        setupPlayer(playUrl, coverUrl);
    }

    /**
     * 初始化播放器
     */
    public final void setupPlayer(String playUrl, String coverUrl) {
        // A fresh controller and fresh components are built on each call, so errorView always
        // points at the error component now attached to the player.
        controller=new StandardVideoController(this);
        controller.setEnableOrientation(false);
        //准备
        LivePrepareView prepareView = new LivePrepareView(this);
        // Components are added in this order: prepare view with cover, complete, error, title,
        // live control bar, gestures.
        prepareView.setClickStart();
        ImageView thumb=prepareView.findViewById(R.id.thumb);
        //加载封面
        ImageLoader.load(activity,thumb,coverUrl);
        controller.addControlComponent(prepareView);
        //完成
        controller.addControlComponent(new CompleteView(this));
        //异常
        errorView=new ErrorView(activity);
        controller.addControlComponent(errorView);

        //标题
        TitleView titleView = new TitleView(this);
        controller.addControlComponent(titleView);

        //直播底部控制条
        LiveControlView  liveControlView=new LiveControlView(this);
        controller.addControlComponent(liveControlView);
        //手势控制
        GestureView  gestureView=new GestureView(this);
        controller.addControlComponent(gestureView);
        // Seeking is disabled, which suits a live stream.
        controller.setCanChangePosition(false);
        titleView.setTitle( "");
        videoPlayer.setVideoController(controller);
        videoPlayer.setUrl(playUrl);
        // Registered before start() so that the switch to STATE_PLAYING is not missed.
        videoPlayer.addOnStateChangeListener(stateListener);
        videoPlayer.start();
        // Polls once right away instead of waiting for the next timer tick.
        fetchLiveStatus();
    }
    /**
     * 状态改变监听
     */
     public  VideoView.OnStateChangeListener stateListener=new VideoView.SimpleOnStateChangeListener(){
        @Override
        public void onPlayStateChanged(int playState) {
            LogUtils.logWithTag("playState=",playState+"");
            switch (playState) {
                case VideoView.STATE_PLAYING:
                    //获取视频分辨率
                    int[] videoSize = videoPlayer.getVideoSize();
                    L.d("视频宽：" + videoSize[0]);
                    L.d("视频高：" + videoSize[1]);
                    // Reaching playback shows the player whatever status was polled last; the next
                    // poll that returns a non-live state hides it again.
                    rl_liveOver.setVisibility(View.GONE);
                    videoPlayer.setVisibility(View.VISIBLE);
                    break;
            }
        }
        @Override
        public void onPlayerStateChanged(int playerState) {}
    };
    /**
     * 直播结束
     */
    @SuppressLint("WrongConstant")
    public final void showLiveOver() {
        rl_liveOver.setVisibility(View.VISIBLE);
        videoPlayer.setVisibility(View.GONE);
        // Only while playing does this leave fullscreen and force portrait orientation, so a
        // stopped player keeps its current orientation.
        if(videoPlayer!=null&&videoPlayer.isPlaying()){
            videoPlayer.stopFullScreen();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    /**
     * 分享
     */
    public final void shareLive() {
        if(liveDetail!=null){
            // The share link is built from the live id, and title, cover and description come
            // straight from the loaded detail; the final true is passed to ShareHelper as given.
            shareHelper.share(new ShareInfo(
                    liveDetail.getLiveTitle(),
                    ApiUrls.buildLiveUrl(""+liveDetail.getId()),
                    liveDetail.getCoverImage(),
                    liveDetail.getLiveDescription()
            ), this,true);
        }else{
            ToastUtils.showToast("数据错误,请退出重试");
        }
    }
    @Override
    public int getStatusBarColor() {
        return R.color.black;
    }
    @Override
    public void initView() {
        super.initView();
        // Drives the rlBar fade computed in offsetListener.
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        FontHelper.getInstance().setFont(tvLiveTitle, "SourceHanSerifCN-Bold.otf");
        FontHelper.getInstance().setFont(tvLiveName, "FZ_BY_JT.TTF");
        FontHelper.getInstance().setFont(tvLiveFireNum, "FZ_BY_JT.TTF");
        FontHelper.getInstance().setFont(et_elv, "FZ_BY_JT.TTF");
        shareHelper=new ShareHelper(this);
        // Starts the chain described above: detail, then bindLiveDetail, then setupPlayer.
        fetchLiveDetail();
    }
    @Override
    public void onDestroy() {
        // Released before super.onDestroy, whose unbind sets videoPlayer to null.
        if(videoPlayer!=null) videoPlayer.release();
        super.onDestroy();
        if(timer!=null){
            timer.cancel();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        StatusBarCompat.setStatusBarLightMode(this, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is cancelled and the player paused on every pause; onResume restarts both.
        // (A released player would leave the minute refresh without a media player.)
        if(timer!=null){
            timer.cancel();
        }
        if(videoPlayer!=null) videoPlayer.pause();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reads the id again only when no earlier step has set it.
        if(liveId==0){
            liveId=getIntent().getIntExtra("keyword",0);
        }
        // Runs on every resume and reuses the existing timer, continuing from the current
        // elapsedSeconds.
        startTimer();
        if(videoPlayer!=null) videoPlayer.resume();

    }
    @Override
    public void onCommentBarCreated(View view) {
    }
    /**
     * The binding class routes all six ids here through debounced listeners.
     */
    @OnClick({R.id.et_elv, R.id.img_back, R.id.img_more,R.id.img_send,R.id.img_back_bar,R.id.img_more_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_elv:
            case R.id.img_send:
                // Writing a comment requires a logged-in user; otherwise the login screen opens
                // and no popup is shown.
                if(AppContext.getInstance().isLoggedIn()){
                    // This activity acts as the CommentListener, so sending from the popup comes
                    // back through onSend.
                    CommentPop pop=new CommentPop(this,this,null);
                    new XPopup.Builder(this)
                            .autoOpenSoftInput(true)
                            .hasShadowBg(true)
                            .asCustom(pop)
                            .show();
                }else{
                    ActivityNavigator.startActivity(activity, LoginActivity.class);
                }
                break;
            case R.id.img_back:
            case R.id.img_back_bar:
                finish();
                break;
            case R.id.img_more:
            case R.id.img_more_bar:
                shareLive();
                break;
            default:
                break;
        }
    }
    @Override
    public void dismiss() {
    }
    @Override
    public void onPosterShare() {
        if(liveDetail!=null){
            new XPopup.Builder(activity)
                    .hasShadowBg(true)
                    .asCustom(new ShareImgPopup(activity, liveDetail.getId()+"&contentType=live", new ShareImgPopup.ShareListener() {
                        @Override
                        public void onSaveImage(String imageUrl) {
                            ImageSaver.getInstance().saveImageFromUrl(activity, imageUrl);
                        }
                    }))
                    .show();
        }
    }
    @Override
    public void onLike() {
    }

    @Override
    public void onShareDismiss() {
        // Shows a fixed toast and performs no other action.
        ToastUtils.showToast("举报功能敬请期待");
    }
    /**
     * 发表评论
     */
    public final void sendComment(String comment) {
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (isDestroyed) return;
                if (HttpResultChecker.isSuccess(response)) {
                    // commentSet decides what happens after a successful post: 1 posts a refresh
                    // event on EventBus, 2 shows the success hint popup, and 0 (including when the
                    // detail never loaded) does nothing.
                    int commentSet= liveDetail!=null?liveDetail.getCommentSet():0;
                   if( commentSet==1){
                       EventBus.getDefault().post(new EventMessage(PageType.刷新直播品论列表));
                   }
                   if(commentSet==2){
                       new XPopup.Builder(activity)
                               .hasShadowBg(false)
                               .asCustom(new PublicToastPop(activity,getResources().getString(R.string.elv_success_hint),0))
                               .show();
                   }
                }
            }
        }).postLiveComment(liveId, comment);
    }
    @Override
    public void onSend(String comment) {
        // Called by CommentPop with the entered text.
        sendComment(comment);
    }
}
