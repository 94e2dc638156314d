/*
 * Shows one news channel as a refreshable list whose row layouts follow each item's content type,
 * with a scrolling bar of text ads above it and one shared video player that moves into whichever
 * video row is tapped. loadData asks ContentApi for a page of the channel, and the callback may
 * splice a flash-news row in as the fifth item before handing the list to setRefreshData.
 * getItemViewTypeAt, createViewHolder and bindItem then turn each item into a row.
 * initVideoPlayer, run from onActivityCreated, has to come before any video tap, because the tap
 * handler uses videoView and videoController. Pausing, resuming, hiding, destroying and a home-tab
 * switch all go through releaseVideo, which stops playback and returns the screen to portrait.
 */
package com.dorvatia.ui.news.fragment;

import image.ImageLoader;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvatia.AppContext;
import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.NewsRecommendBean;
import com.dorvatia.model.TxtAdvBean;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;
import com.dorvatia.ui.news.activity.VideoDetailActivity;
import com.dorvatia.ui.news.viewholder.BigImgAdvViewholder;
import com.dorvatia.ui.news.viewholder.NewsItemVideoViewholder;
import com.dorvatia.ui.news.viewholder.NewsKxViewholder;
import com.dorvatia.ui.news.viewholder.NewsSmallImgAdvViewholder;
import com.dorvatia.ui.news.viewholder.NewsSmallImgViewholder;
import com.dorvatia.ui.news.viewholder.NewsTxtViewholder;

import function.adapter.viewholder.BaseViewHolder;
import function.base.fragment.RefreshFragment;
import function.enums.PageType;
import function.widget.ListRefreshState;
import function.widget.MarqueeView;

import app.api.ContentApi;
import support.ActivityNavigator;
import app.ui.VideoUtils;
import app.util.JsonHelper;
import app.util.LogUtils;
import app.util.StringUtils;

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
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 推荐Fragment
 */
public class RecommendItemFragment extends RefreshFragment {

    /**
     * initVideoPlayer creates one player and one controller, and every video row reuses them; a
     * tap moves videoView into the tapped row's container.
     */
    public VideoView videoView;
    public StandardVideoController videoController;
    public ErrorView errorView;
    public CompleteView completeView;

    //频道ID
    public int channelId;

    //当前跑马灯条目的索引
    public int currentIndex = 0;
    //文字广告集合
    public ArrayList<TxtAdvBean> txtAdvList = null;
    //是否是推荐
    public boolean isRecommend = false;
    /**
     * The values are stored under "id" and "isRecommend" and read back in onAttach. isRecommend is
     * unboxed for putBoolean, so passing null throws a NullPointerException.
     */
    public static RecommendItemFragment newInstance(int channelId, Boolean isRecommend) {
        RecommendItemFragment fragment = new RecommendItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", channelId);
        bundle.putBoolean("isRecommend", isRecommend);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_item;
    }
    @Override
    public boolean needsEventBus() {
        return true;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With no arguments, channelId stays 0 and isRecommend stays false, so the fragment asks
        // for channel "0" as a channel that is not the recommend channel.
        if (getArguments() != null) {
            channelId = getArguments().getInt("id");
            isRecommend = getArguments().getBoolean("isRecommend");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化播放器
        initVideoPlayer();
        //文字广告
        loadTxtAdvList();
        // The arrow button opens the ad the marquee is showing at that moment; the animation
        // listener set in showMarquee keeps currentIndex in step with it.
        imgNewsMore.setOnClickListener(v -> {
            // Nothing happens before the ads have loaded, or when the index is not inside the
            // stored list.
            if (txtAdvList == null || currentIndex >= txtAdvList.size()) {
                return;
            }
            // The ad's type string picks the target. Video goes to VideoDetailActivity, and three
            // detail types pass their PageType value to InfoMationDetailActivity. Any other type,
            // including a null one turned into an empty string, opens InfoMationDetailActivity
            // without a type.
            String type = StringUtils.emptyIfNull(txtAdvList.get(currentIndex).getType());
            if (type.equals(PageType.新闻类型_视频.getLabel())) {
                ActivityNavigator.open(activity, VideoDetailActivity.class, txtAdvList.get(currentIndex).getId());
            } else if (type.equals(PageType.文旅号详情.getLabel())) {
                ActivityNavigator.openWithType(activity, InfoMationDetailActivity.class, txtAdvList.get(currentIndex).getId(), PageType.文旅号详情.getValue());
            } else if (type.equals(PageType.专题详情.getLabel())) {
                ActivityNavigator.openWithType(activity, InfoMationDetailActivity.class, txtAdvList.get(currentIndex).getId(), PageType.专题详情.getValue());
            } else if (type.equals(PageType.人物访谈详情.getLabel())) {
                ActivityNavigator.openWithType(activity, InfoMationDetailActivity.class, txtAdvList.get(currentIndex).getId(), PageType.人物访谈详情.getValue());
            } else {
                ActivityNavigator.open(activity, InfoMationDetailActivity.class, txtAdvList.get(currentIndex).getId());
            }
        });
    }

    /**
     * 加载资讯列表
     */
    public final void loadNewsList() {
        // The request sends channelId as a string, together with the base class's current
        // pageIndex and pageSize, and passes 0 as the last argument.
        new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse httpResponse) {
                // A reply that arrives after the fragment is destroyed is dropped, so no view is
                // touched.
                if (destroyed)
                    return;
                // Every path except the destroyed one ends in setRefreshData. A failed reply, a
                // missing or empty content array, or an empty parsed list each give an empty list,
                // so the list always receives a result.
                if (HttpResultChecker.isSuccess(httpResponse)) {
                    JSONArray contentArray = JsonHelper.getJsonArray(httpResponse.data, "content", null);
                    if (!StringUtils.isEmptyJsonArray(contentArray)) {
                        ArrayList<NewsRecommendBean> list = JsonHelper.toObjectList(contentArray, NewsRecommendBean.class);
                        if (list != null && list.size() != 0) {
                            ArrayList<NewsRecommendBean> items = new ArrayList<NewsRecommendBean>();
                            // The flash-news placeholder goes in just before server item i == 4.
                            // For example, a first page of 10 items becomes 11 rows with the
                            // placeholder at index 4. It is added only on the recommend channel,
                            // never on load-more, and only when the setting is on. A page of four
                            // or fewer items gets no placeholder, because i never reaches 4.
                            for (int i = 0; i < list.size(); i++) {
                                //推荐频道首次加载时在第5条插入快讯
                                if (i == 4 && isRecommend && refreshState != ListRefreshState.LS_LoadMore) {
                                    if (AppContext.getInstance().getSettings().isNewsFlashEnabled()) {
                                        // The placeholder holds only its content type.
                                        // getItemViewTypeAt maps that type to the flash-news row,
                                        // and NewsKxViewholder loads its own content.
                                        NewsRecommendBean recommendBean = new NewsRecommendBean();
                                        recommendBean.setContentType(PageType.快讯.getLabel());
                                        items.add(recommendBean);
                                    }
                                }
                                items.add(list.get(i));
                            }
                            setRefreshData(items);
                        } else {
                            setRefreshData(new ArrayList<NewsRecommendBean>());
                        }
                    } else {
                        setRefreshData(new ArrayList<NewsRecommendBean>());
                    }
                } else {
                    setRefreshData(new ArrayList<NewsRecommendBean>());
                }
            }
        }).fetchContentByChannel(channelId + "", pageIndex, pageSize, 0);
    }
    /**
     * 插入快讯数据
     */
    public final void insertKxItem(ArrayList<NewsRecommendBean> items) {
        // Fetches flash news and, only if the reply has a non-empty content array, inserts a
        // placeholder at index 4 of the given list. The insert happens later, in the callback. A
        // list with fewer than four items makes add(4, …) throw IndexOutOfBoundsException.
        new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse httpResponse) {
                if (HttpResultChecker.isSuccess(httpResponse)) {
                    JSONArray jsonArray = JsonHelper.getJsonArray(httpResponse.data, "content", null);
                    if (!StringUtils.isEmptyJsonArray(jsonArray)) {
                        NewsRecommendBean recommendBean = new NewsRecommendBean();
                        recommendBean.setContentType(PageType.快讯.getLabel());
                        items.add(4, recommendBean);
                    }
                }
            }
        }).fetchFlashNews();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int type, Object item) {
        // Every item is cast to NewsRecommendBean, which is what loadNewsList passes to
        // setRefreshData.
        NewsRecommendBean recommendBean = (NewsRecommendBean) item;
        //快讯
        if (holder instanceof NewsKxViewholder) {
            ((NewsKxViewholder) holder).loadData();
        }
        // At most one bind call in this chain runs, chosen by holder class; single-image and
        // multi-image news share NewsSmallImgViewholder and are bound with a null second argument.
        if (holder instanceof BigImgAdvViewholder) {
            ((BigImgAdvViewholder) holder).bind(recommendBean);
        } else if (holder instanceof NewsSmallImgAdvViewholder) {
            ((NewsSmallImgAdvViewholder) holder).bind(recommendBean);
        } else if (holder instanceof NewsSmallImgViewholder) {
            ((NewsSmallImgViewholder) holder).bind(recommendBean, null);
        } else if (holder instanceof NewsItemVideoViewholder) {
            NewsItemVideoViewholder videoViewholder = (NewsItemVideoViewholder) holder;
            videoViewholder.bind(recommendBean);
            // The holder is stored as the row's tag, so the click handler below can get it back
            // from itemView.
            videoViewholder.itemView.setTag(videoViewholder);
            // The thumbnail sits inside the row's own PrepareView, which the controller shows
            // until playback starts.
            ImageView thumb = ((PrepareView) videoViewholder.getView(R.id.prepare_view)).findViewById(R.id.thumb);
            ImageLoader.loadImage(activity, thumb, recommendBean.getIconUrl(), R.mipmap.ic_defaul_200);
            // A tap stops whatever was playing, points the shared player at this item's video, and
            // moves the player into this row.
            videoViewholder.getView(R.id.player_container).setOnClickListener(v -> {
                releaseVideo();
                videoView.setUrl(recommendBean.getVideoUpload());
                View itemView = holder.itemView;
                if (itemView == null) return;
                // The tag set above returns this row's holder, which supplies the PrepareView and
                // the container.
                BaseViewHolder viewHolder = (BaseViewHolder) itemView.getTag();
                //把列表中预置的PrepareView添加到控制器中，注意isPrivate此处只能为true。
                videoController.addControlComponent((IControlComponent) viewHolder.getView(R.id.prepare_view), true);
                // The player has to be detached from its previous row before addView, because a
                // View with a parent cannot be added to another one.
                VideoUtils.removeFromParent(videoView);
                FrameLayout videoViewContainer = (FrameLayout) viewHolder.getView(R.id.player_container);
                // Index 0 draws the player beneath the container's other children, such as the
                // PrepareView.
                videoViewContainer.addView(videoView, 0);
                // Registering the player under the "list" key lets onDestroy find it and remove
                // this same player.
                VideoViewManager.instance().add(videoView, "list");
                //开始播放
                videoView.start();
            });
        } else if (holder instanceof NewsTxtViewholder) {
            ((NewsTxtViewholder) holder).bindData(recommendBean);
        }
    }
    /**
     * 加载文字广告列表
     */
    public final void loadTxtAdvList() {
        new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse httpResponse) {
                if (destroyed)
                    return;
                // On failure or an empty array, the previous txtAdvList and the marquee stay as
                // they were.
                if (HttpResultChecker.isSuccess(httpResponse)) {
                    JSONArray contentArray = JsonHelper.getJsonArray(httpResponse.data, "content", null);
                    if (!StringUtils.isEmptyJsonArray(contentArray)) {
                        // The parsed list is kept so the arrow button can index into it with
                        // currentIndex.
                        txtAdvList = JsonHelper.toObjectList(contentArray, TxtAdvBean.class);
                        showMarquee(txtAdvList);
                    }
                }
            }
        }).fetchTextAds();
    }

    /**
     * 设置跑马灯展示
     */
    public final void showMarquee(ArrayList<TxtAdvBean> list) {
        //设置数据源
        if (list != null && list.size() != 0) {
            // Titles are copied in list order, so a marquee position maps straight back to an
            // index in list.
            ArrayList<String> items = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                items.add(list.get(i).getTitle());
            }
            if (items.size() != 0) {
                marqueeView.setItems(items);
            }
            // itemPosition indexes the list passed in, which is the same order as the titles given
            // to setItems.
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int itemPosition, TextView textView) {
                    // A null type counts as empty and falls through to the generic detail page;
                    // the branches match the arrow button's.
                    String type = StringUtils.emptyIfNull(list.get(itemPosition).getType());
                    if (type.equals(PageType.新闻类型_视频.getLabel())) {
                        ActivityNavigator.open(activity, VideoDetailActivity.class, list.get(itemPosition).getId());
                    } else if (type.equals(PageType.文旅号详情.getLabel())) {
                        ActivityNavigator.openWithType(activity, InfoMationDetailActivity.class, list.get(itemPosition).getId(), PageType.文旅号详情.getValue());
                    } else if (type.equals(PageType.专题详情.getLabel())) {
                        ActivityNavigator.openWithType(activity, InfoMationDetailActivity.class, list.get(itemPosition).getId(), PageType.专题详情.getValue());
                    } else if (type.equals(PageType.人物访谈详情.getLabel())) {
                        ActivityNavigator.openWithType(activity, InfoMationDetailActivity.class, list.get(itemPosition).getId(), PageType.人物访谈详情.getValue());
                    } else {
                        ActivityNavigator.open(activity, InfoMationDetailActivity.class, list.get(itemPosition).getId());
                    }
                }
            });
            //记录当前展示的条目索引
            marqueeView.setAnimationListener(new MarqueeView.AnimationListener() {
                @Override
                public void onItemChanged(int itemPosition) {
                    // Keeping currentIndex on the visible title makes the arrow button open the
                    // same ad the user is reading.
                    currentIndex = itemPosition;
                }
            });
        }
    }
    /**
     * 初始化视频播放器
     */
    public void initVideoPlayer() {
        //  创建VideoView
        videoView = new VideoView(getActivity());
        // When the player goes idle, for example after release, it is taken out of whatever row
        // holds it, so no row keeps a stopped player.
        videoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == VideoView.STATE_IDLE) {
                    //空闲时把VideoView从原容器中移除
                    VideoUtils.removeFromParent(videoView);
                }
            }
        });
        //  创建StandardVideoController
        videoController = new StandardVideoController(getActivity());
        //ErrorView
        errorView = new ErrorView(getActivity());
        // No PrepareView is added here; each tap adds the tapped row's own PrepareView as a
        // private component.
        videoController.addControlComponent(errorView);
        //CompleteView
        completeView = new CompleteView(getActivity());
        videoController.addControlComponent(completeView);
        //VodControlView
        VodControlView vodControlView = new VodControlView(getActivity());
        videoController.addControlComponent(vodControlView);
        //GestureView
        GestureView gestureView = new GestureView(getActivity());
        videoController.addControlComponent(gestureView);
        //根据屏幕方向自动进入/退出全屏
        videoController.setEnableOrientation(true);
        //设置标题栏
        TitleView titleView = new TitleView(activity);
        videoController.addControlComponent(titleView);
        // The controller is attached only after all its shared components are added.
        videoView.setVideoController(videoController);
    }

    /**
     * 处理视频播放和切换Tab的冲突问题
     */
    @Subscribe
    public void onTabSwitchEvent(EventMessage eventMessage) {
        // Only the home-tab switch message releases the player; every other event type is ignored.
        if (eventMessage.getType() == PageType.首页table切换) {
            releaseVideo();
        }
    }

    /**
     * 释放视频资源
     */
    public final void releaseVideo() {
        // videoView is null until initVideoPlayer runs, so a call before onActivityCreated, such
        // as an early visibility change, does nothing.
        if (videoView != null) {
            videoView.release();
            if (videoView.isFullScreen()) {
                videoView.stopFullScreen();
            }
            // The controller may rotate the activity for full screen, so the activity is put back
            // in portrait whenever it is in another orientation.
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }
    @Override
    public void loadData() {
        loadNewsList();
    }
    @Override
    public View getCustomEmptyView() {
        return inflateLayout(R.layout.empty_layout_half);
    }

    @Override
    public int getItemViewTypeAt(int position) {
        // The row type comes from the item's contentType, matched against PageType labels. An
        // unknown or null type, or an empty list, gives 0. createViewHolder builds a text row for
        // any type it does not match.
        ArrayList dataList = adapter.getItems();
        if (dataList != null && dataList.size() != 0) {
            String contentType = StringUtils.emptyIfNull(((NewsRecommendBean) dataList.get(position)).getContentType());
            if (contentType.equals(PageType.快讯.getLabel())) {
                return PageType.快讯.getValue();
            } else if (contentType.equals(PageType.新闻类型_单图.getLabel())) {
                return PageType.新闻类型_单图.getValue();
            } else if (contentType.equals(PageType.新闻类型_无图.getLabel())) {
                return PageType.新闻类型_无图.getValue();
            } else if (contentType.equals(PageType.新闻类型_视频.getLabel())) {
                return PageType.新闻类型_视频.getValue();
            } else if (contentType.equals(PageType.新闻类型_多图.getLabel())) {
                return PageType.新闻类型_多图.getValue();
            } else if (contentType.equals(PageType.新闻类型_小图广告.getLabel())) {
                return PageType.新闻类型_小图广告.getValue();
            } else if (contentType.equals(PageType.新闻类型_大图广告.getLabel())) {
                return PageType.新闻类型_大图广告.getValue();
            }
        }
        return 0;
    }
    @Override
    public int getItemSpacing() {
        return getResources().getDimensionPixelSize(R.dimen.widget_size_20);
    }
    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        //快讯
        if (viewType == PageType.快讯.getValue()) {
            // Single-image and multi-image news share one holder and layout, and small-image ads
            // reuse that layout with an ad holder. Every other type, including no-image news,
            // becomes a NewsTxtViewholder.
            return new NewsKxViewholder(inflateLayout(R.layout.item_news_kx_layout), activity);
        } else if (viewType == PageType.新闻类型_单图.getValue() ||
            viewType == PageType.新闻类型_多图.getValue()) {
            return new NewsSmallImgViewholder(inflateLayout(R.layout.news_item1_layout), activity);
        } else if (viewType == PageType.新闻类型_小图广告.getValue()) {
            return new NewsSmallImgAdvViewholder(inflateLayout(R.layout.news_item1_layout), activity);
        } else if (viewType == PageType.新闻类型_大图广告.getValue()) {
            return new BigImgAdvViewholder(inflateLayout(R.layout.item_adv_img), activity);
        } else if (viewType == PageType.新闻类型_视频.getValue()) {
            return new NewsItemVideoViewholder(inflateLayout(R.layout.news_item3_layout), activity);
        } else {
            return new NewsTxtViewholder(inflateLayout(R.layout.news_item2_layout), activity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debugWithTag("----->", "onDestroy");
        releaseVideo();
        // The "list" entry is removed only while it still holds this fragment's player, so a
        // player registered there later by another list stays.
        if (VideoViewManager.instance().get("list") == videoView) {
            VideoViewManager.instance().remove("list");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.debugWithTag("----->", "onPause");
        // Leaving the screen stops playback.
        releaseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debugWithTag("----->", "onResume");
        // Resuming also releases the player, so a video never continues on return and the user has
        // to tap it again.
        releaseVideo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.debugWithTag("----->", "isVisibleToUser");
        // Only becoming hidden stops playback; becoming visible leaves the player alone.
        if (!isVisibleToUser) {
            releaseVideo();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * RecommendItemFragment_ViewBinding assigns these fields from the layout ids.
     */
    @BindView(R.id.marqueeView)
    public MarqueeView marqueeView;
    @BindView(R.id.img_news_more)
    public ImageView imgNewsMore;

}
