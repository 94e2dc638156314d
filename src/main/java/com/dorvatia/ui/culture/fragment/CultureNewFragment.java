/*
 * Shows a mixed-type news feed for culture accounts and plays videos inline with one shared
 * VideoView. loadData picks its request from pageType, and pageType and cultureId arrive through
 * newInstance arguments. Each item's contentType label is mapped to a PageType value in
 * getItemViewTypeAt, createViewHolder picks the matching holder, and bindItem fills it in. A tap
 * on a video row moves the single videoView into that row's container and starts it. initPlayer
 * runs from onActivityCreated, and releasePlayer is called on pause, resume, visibility change and
 * destroy to stop playback and return the screen to portrait.
 */
package com.dorvatia.ui.culture.fragment;

import image.ImageLoader;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.CultureMostBean;
import com.dorvatia.ui.culture.viewholder.CultureBigImgAdvViewholder;
import com.dorvatia.ui.culture.viewholder.CultureItemVideoViewholder;
import com.dorvatia.ui.culture.viewholder.CultureSmallImgAdvViewholder;
import com.dorvatia.ui.culture.viewholder.CultureSmallImgViewholder;
import com.dorvatia.ui.culture.viewholder.CultureTxtViewholder;

import app.api.CultureApi;
import app.ui.VideoUtils;
import app.util.JsonHelper;
import app.util.StringUtils;

import function.adapter.viewholder.BaseViewHolder;
import function.base.fragment.RefreshFragment;
import function.enums.PageType;

import org.greenrobot.eventbus.Subscribe;

import callback.ResultCallback;

import java.util.ArrayList;

import event.EventMessage;

import org.json.JSONArray;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class CultureNewFragment extends RefreshFragment {



    public PageType pageType = null;
    /**
     * Used only by the 文旅号主页_最新 request in loadData.
     */
    public int cultureId=0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            pageType = (PageType) getArguments().getSerializable("pageType");
            // When "id" is absent, cultureId stays 0.
            cultureId=getArguments().getInt("id");
        }
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Subscribe
    public void onLoginSuccess(EventMessage eventMessage){
        if(eventMessage.getType()==PageType.登录成功_刷新文旅号){
            loadData();
        }
    }



    /**
     * The "pageType" and "id" keys written here must match the keys onAttach reads.
     */
    public static CultureNewFragment newInstance(PageType pageType,int id)
    {
        CultureNewFragment fragment = new CultureNewFragment();
        Bundle args = new Bundle();
        args.putSerializable("pageType", pageType);
        args.putInt("id",id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemViewTypeAt(int position) {
        ArrayList<CultureMostBean> newsBeans = adapter.getItems();
        // An empty or null item list returns 0, the same fallback used for an unrecognised
        // contentType.
        if(newsBeans==null||newsBeans.size()==0)
            return 0;
        // emptyIfNull lets a null contentType go through equals without throwing. For example, a
        // label equal to 新闻类型_视频's label returns that type's value, which createViewHolder turns
        // into CultureItemVideoViewholder. A label that matches none of the six returns 0.
        String contentType = StringUtils.emptyIfNull(newsBeans.get(position).getContentType());
        if(contentType.equals(PageType.新闻类型_单图.getLabel()))
        {
            return PageType.新闻类型_单图.getValue();
        }
        else  if(contentType.equals(PageType.新闻类型_无图.getLabel()))
        {
            return PageType.新闻类型_无图.getValue();
        }
        else  if(contentType.equals(PageType.新闻类型_视频.getLabel()))
        {
            return PageType.新闻类型_视频.getValue();
        }
        else  if(contentType.equals(PageType.新闻类型_多图.getLabel()))
        {
            return PageType.新闻类型_多图.getValue();
        }
        else  if(contentType.equals(PageType.新闻类型_小图广告.getLabel()))
        {
            return PageType.新闻类型_小图广告.getValue();
        }else  if(contentType.equals(PageType.新闻类型_大图广告.getLabel()))
        {
            return PageType.新闻类型_大图广告.getValue();
        }
        return 0;
    }

    /**
     * ItemDecoration的宽度(单位px)。
     *该方法用于绘制分割线
     */
    @Override
    public int getItemSpacing() {
        // The spacing comes from a dimension resource, already converted to pixels.
        return getResources().getDimensionPixelSize(R.dimen.widget_size_10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_culture_new;
    }



    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        // Single-image and multi-image items share one holder and one layout. bindItem passes
        // pageType only to this holder type.
        if (viewType==PageType.新闻类型_单图.getValue() || viewType==PageType.新闻类型_多图.getValue())//单图 or 多图
            return new CultureSmallImgViewholder(inflateLayout(R.layout.news_item1_layout_culture), activity);
        else if(viewType==PageType.新闻类型_小图广告.getValue())//小图广告
            return new CultureSmallImgAdvViewholder(inflateLayout(R.layout.news_item1_layout), activity);
        else if(viewType==PageType.新闻类型_大图广告.getValue())//大图广告
            return new CultureBigImgAdvViewholder(inflateLayout(R.layout.news_item4_layout), activity);
        else if(viewType==PageType.新闻类型_视频.getValue())//视频
            return new CultureItemVideoViewholder(inflateLayout(R.layout.news_item3_layout), activity);
        else//文字
            return new CultureTxtViewholder(inflateLayout(R.layout.news_item2_layout), activity);
    }

    @Override
    public void loadData() {
        // Failed or empty responses still call setRefreshData with an empty list. A response that
        // arrives after the view is destroyed is dropped.
        ResultCallback<HttpResponse> callback = new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                // A response that arrives after the view is destroyed is dropped before any
                // parsing.
                if(destroyed)
                    return;

                //处理响应
                if (HttpResultChecker.isSuccess(response)) {  //数据成功
                    JSONArray jsonArray = JsonHelper.getJsonArray(response.data, "content", null);
                    if (!StringUtils.isEmptyJsonArray(jsonArray)) {
                        ArrayList<CultureMostBean> newsBeans = JsonHelper.toObjectList(jsonArray, CultureMostBean.class);
                        if (newsBeans != null && newsBeans.size() != 0)
                        {
                            setRefreshData(newsBeans);
                        } else {
                            setRefreshData(new ArrayList<>());
                        }
                    } else {
                        setRefreshData(new ArrayList<>());
                    }
                } else {
                    setRefreshData(new ArrayList<>());
                }
            }
        };
        CultureApi cultureApi=new CultureApi(activity,callback);
        // These are three separate checks. A pageType that matches none of them, including null,
        // sends no request, so setRefreshData is not called for that load.
        if(pageType==PageType.文旅号_我关注的){//我关注的文旅号
            cultureApi.fetchFollowedContentPage(pageIndex,10);
        }
        if(pageType==PageType.文旅号主页_最新){//特定的文旅号
            // cultureId is sent as a string.
            cultureApi.fetchUserCulturalPage(cultureId +"",pageIndex,10,0);
        }
        if(pageType==PageType.文旅号_最新){//最新的文旅号
            cultureApi.fetchCulturalChannelPage(0,pageIndex,10);
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
        final CultureMostBean newsBeanRecommend = (CultureMostBean) item;
        // Dispatch uses the holder's class rather than viewType. The checks run in this order and
        // the first match wins.
        if (holder instanceof CultureBigImgAdvViewholder) {//大图广告
            ((CultureBigImgAdvViewholder) holder).bind(newsBeanRecommend);
        } else if (holder instanceof CultureSmallImgAdvViewholder) {//小图广告
            ((CultureSmallImgAdvViewholder) holder).bind(newsBeanRecommend);
        } else if (holder instanceof CultureSmallImgViewholder) {//单图 or 多图
            ((CultureSmallImgViewholder) holder).bind(newsBeanRecommend, pageType);
        } else if (holder instanceof CultureItemVideoViewholder) {//视频
            CultureItemVideoViewholder videoViewHolder = ((CultureItemVideoViewholder) holder);
            videoViewHolder.bind(newsBeanRecommend);
            // The holder is stored as the item view's tag so that the click handler can read it
            // back from holder.itemView.
            holder.itemView.setTag(videoViewHolder);

            // The cover image goes into the PrepareView's thumb, with ic_defaul_200 as the default
            // image.
            ImageView videoCover = ((PrepareView) videoViewHolder.getView(R.id.prepare_view)).findViewById(R.id.thumb);
            ImageLoader.load(activity, videoCover, newsBeanRecommend.getIconUrl(), R.mipmap.ic_defaul_200);
            videoViewHolder.getView(R.id.player_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Stops whatever the shared videoView is playing before it is pointed at this
                    // row's URL.
                    releasePlayer();
                    videoView.setUrl(newsBeanRecommend.getVideoUpload());

                    View itemView = holder.itemView;
                    if (itemView == null) return;
                    BaseViewHolder viewHolder = (BaseViewHolder) itemView.getTag();

                    // Attaches this row's PrepareView to the shared controller, so the prepare and
                    // cover state appears in the row being played.
                    videoController.addControlComponent((PrepareView) viewHolder.getView(R.id.prepare_view), true);

                    // A View can have only one parent, so adding videoView while it is still
                    // inside another row's container would throw IllegalStateException. It must be
                    // detached first.
                    VideoUtils.removeFromParent(videoView);

                    FrameLayout playerContainer = (FrameLayout) viewHolder.getView(R.id.player_container);
                    // Index 0 places the video beneath the container's other children.
                    playerContainer.addView(videoView, 0);
                    // Registers the player under the "list" tag, which onDestroy checks before it
                    // removes the entry.
                    VideoViewManager.instance().add(videoView, "list");
                    videoView.start();
                }
            });
        } else {//文字
            // 普通新闻列表
            ((CultureTxtViewholder) holder).bind(newsBeanRecommend);
        }
    }


    /**
     * 使用半屏空视图。
     */
    @Override
    public View getCustomEmptyView() {
        return inflateLayout(R.layout.empty_layout_half_half);
    }



    /**
     * Does nothing until initPlayer has created videoView. Exits fullscreen and forces portrait,
     * undoing any rotation the controller allowed.
     */
    public final void releasePlayer() {
        if (videoView != null) {
            videoView.release();
            if (videoView.isFullScreen()) {
                videoView.stopFullScreen();
            }
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Releasing on resume as well means a returning user sees the covers, not a half-played
        // video.
        releasePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
        // The "list" entry is removed only while it still points at this fragment's videoView, so
        // a registration made under that tag by another player is left alone.
        if (videoView != null && VideoViewManager.instance().get("list") == videoView) {
            VideoViewManager.instance().remove("list");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any visibility change, including becoming visible, stops playback. The null check in
        // releasePlayer covers calls made before initPlayer has run.
        releasePlayer();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initPlayer builds a new VideoView and controller each time this runs.
        initPlayer();
    }







    /**
     * One VideoView is shared by all video rows and moved into whichever row was tapped last.
     */
    public VideoView videoView;

    public CompleteView completeView;
    public ErrorView errorView;
    public StandardVideoController videoController;
    public void initPlayer() {
        videoView = new VideoView(getActivity());
        // When the player returns to the idle state, as after release, it removes itself from its
        // row, so that row goes back to showing its cover.
        videoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == VideoView.STATE_IDLE) {
                    VideoUtils.removeFromParent(videoView);
                }
            }
        });
        videoController = new StandardVideoController(getActivity());

        errorView = new ErrorView(getActivity());
        videoController.addControlComponent(errorView);
        completeView = new CompleteView(getActivity());
        videoController.addControlComponent(completeView);
        videoController.addControlComponent(new VodControlView(getActivity()));
        //手势控制
        videoController.addControlComponent(new GestureView(getActivity()));
        // Lets the controller rotate into fullscreen, which is why releasePlayer resets the
        // orientation to portrait.
        videoController.setEnableOrientation(true);
        TitleView titleView = new TitleView(activity);
        videoController.addControlComponent(titleView);
        videoView.setVideoController(videoController);
    }
}
