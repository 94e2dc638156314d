/*
 * Lists the news items of one channel, passed in the intent's "data" extra as a
 * SpecialHomeBean.ListBean, and plays videos inline in the list. fetchData asks ContentApi for one
 * page of the channel and passes the parsed NewsRecommendBean list to setData, or an empty list
 * when the request fails or returns no content. getListItemViewType maps each item's content type
 * text to a PageType value, createViewHolder picks a holder and layout from that value, and
 * onBindItem fills the holder with the bean. One VideoView and its controller, built once in
 * initView, are moved into whichever video row's player container is tapped. releasePlayer stops
 * that player and sets portrait orientation back, and it runs before each new play, on pause and
 * on destroy.
 */
package com.dorvatia.ui.news.activity;

import image.ImageLoader;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.NewsRecommendBean;
import com.dorvatia.model.SpecialHomeBean;
import com.dorvatia.ui.news.viewholder.BigImgAdvViewholder;
import com.dorvatia.ui.news.viewholder.NewsItemVideoViewholder;
import com.dorvatia.ui.news.viewholder.NewsKxViewholder;
import com.dorvatia.ui.news.viewholder.NewsSmallImgAdvViewholder;
import com.dorvatia.ui.news.viewholder.NewsSmallImgViewholder;
import com.dorvatia.ui.news.viewholder.NewsTxtViewholder;

import app.statusbar.StatusBarCompat;

import function.adapter.viewholder.BaseViewHolder;
import function.base.activity.RefreshActivity;
import function.enums.PageType;

import callback.ResultCallback;

import java.util.ArrayList;

import app.ui.VideoUtils;

import org.json.JSONArray;

import app.util.JsonHelper;
import app.util.StringUtils;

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

import app.api.ContentApi;

/**
 *
 *  专题列表
 */
public class SpecialChildListActivity extends RefreshActivity {
    /**
     * Set by SpecialChildListActivity_ViewBinding, and shows the channel name once initData has
     * read the bean.
     */
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * Channel whose content is listed. It stays null until initData or fetchData reads it from the
     * intent, and fetchData calls getChannelId on it without a null check, so the "data" extra
     * must be present.
     */
    public SpecialHomeBean.ListBean listBean = null;
    /**
     * The single player shared by every video row. Each tap detaches it from the row it was in and
     * adds it to the tapped row.
     */
    public VideoView videoView;
    /**
     * Holds the fixed components added in initVideoPlayer, plus the PrepareView of each tapped
     * row, which the click handler adds.
     */
    public StandardVideoController videoController;
    public ErrorView errorView;
    public CompleteView completeView;
    @Override
    public void initParams() {

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_special_childlist;
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public void initData() {
        // Makes the status bar translucent, to go with isStatusBarTransparent returning true.
        StatusBarCompat.setTranslucentStatus(this);
        // Reads the bean only if it is still null, so a bean already loaded by fetchData is kept;
        // fetchData makes the same check.
        if (listBean == null) {
            listBean = (SpecialHomeBean.ListBean) getIntent().getSerializableExtra("data");
        }
        if (listBean != null) {
            // A null channel name shows as empty text instead of being passed to setText.
            tvTitle.setText(StringUtils.emptyIfNull(listBean.getChannelName()));
        }
    }

    @Override
    public void initView() {
        // The base setup runs first, then the player is built; the player must exist before any
        // video row can be tapped.
        super.initView();
        initVideoPlayer();
    }

    @Override
    public int getItemSpace() {
        // Space between list items, in pixels, taken from the widget_size_10 dimension.
        return getResources().getDimensionPixelSize(R.dimen.widget_size_10);
    }
    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {

        // Type values come from getListItemViewType. Single-image and multi-image rows share one
        // holder and layout. Every other value, including 0, falls through to the text holder.
        if (viewType == PageType.快讯.getValue()) {
            return new NewsKxViewholder(inflateView(R.layout.item_news_kx_layout), activity);
        } else if (viewType == PageType.新闻类型_单图.getValue() || viewType == PageType.新闻类型_多图.getValue()) {
            return new NewsSmallImgViewholder(inflateView(R.layout.news_item1_layout_special_list), activity);
        }else if (viewType == PageType.新闻类型_小图广告.getValue()) {
            return new NewsSmallImgAdvViewholder(inflateView(R.layout.news_item1_layout), activity);
        } else if (viewType == PageType.新闻类型_大图广告.getValue()) {
            return new BigImgAdvViewholder(inflateView(R.layout.item_adv_img), activity);
        }else if (viewType == PageType.新闻类型_视频.getValue()) {
            return new NewsItemVideoViewholder(inflateView(R.layout.news_item3_layout), activity);
        } else {
            return new NewsTxtViewholder(inflateView(R.layout.news_item2_layout), activity);
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
        // The cast relies on the adapter holding only NewsRecommendBean items, which is all that
        // fetchData passes to setData.
        NewsRecommendBean bean = (NewsRecommendBean) item;
        // This holder loads its content through loadData without the bean, and the check stands
        // apart from the else-if chain below.
        if (holder instanceof NewsKxViewholder) {
            ((NewsKxViewholder) holder).loadData();
        }
        //实际holder是自定义的ViewHolder(RecyclerView.ViewHolder的实现类)
        if (holder instanceof BigImgAdvViewholder) {
            ((BigImgAdvViewholder) holder).bind(bean);
        } else if (holder instanceof NewsSmallImgAdvViewholder) {
            ((NewsSmallImgAdvViewholder) holder).bind(bean);
        } else if (holder instanceof NewsSmallImgViewholder) {
            ((NewsSmallImgViewholder) holder).bind(bean, PageType.专题详情);
        } else if (holder instanceof NewsItemVideoViewholder) {
            // Video rows get a bound holder plus a click handler that moves the shared player into
            // this row.
            NewsItemVideoViewholder viewHolder = (NewsItemVideoViewholder) holder;
            viewHolder.bind(bean);

            // Stores the holder on its item view so the click handler can get it back from
            // holder.itemView.
            viewHolder.itemView.setTag(viewHolder);
            // Loads the item's icon into the thumb image inside the row's PrepareView, with
            // ic_defaul_200 as the default, so the row shows an image before anything plays.
            ImageView thumb = ((PrepareView) viewHolder.getView(R.id.prepare_view)).findViewById(R.id.thumb);
            ImageLoader.loadImage(activity, thumb, bean.getIconUrl(), R.mipmap.ic_defaul_200);
            viewHolder.getView(R.id.player_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops any current playback and restores portrait before the one VideoView is
                    // reused for this row.
                    releasePlayer();
                    // The URL comes from the bean captured when the row was bound, so it is the
                    // tapped row's video.
                    videoView.setUrl(bean.getVideoUpload());
                    View itemView = holder.itemView;
                    if (itemView == null) return;
                    // Reads back the holder stored as the tag at bind time, cast to BaseViewHolder
                    // so getView can find the row's child views.
                    BaseViewHolder viewHolder = (BaseViewHolder) itemView.getTag();
                    //把列表中预置的PrepareView添加到控制器中
                    videoController.addControlComponent((IControlComponent) viewHolder.getView(R.id.prepare_view), true);
                    // Android will not add a view that already has a parent, so the player is
                    // first removed from the row that held it before.
                    VideoUtils.removeFromParent(videoView);
                    //把播放器添加到列表项的容器中
                    FrameLayout playerContainer = (FrameLayout) viewHolder.getView(R.id.player_container);
                    // Index 0 puts the player first among the container's children, so it is drawn
                    // under the container's other children.
                    playerContainer.addView(videoView, 0);

                    // Registers the player under the "list" tag, which onDestroy checks before
                    // removing it.
                    VideoViewManager.instance().add(videoView, "list");
                    //开始播放
                    videoView.start();
                }
            });
        } else if (holder instanceof NewsTxtViewholder) {
            ((NewsTxtViewholder) holder).bindData(bean);
        }
    }
    @Override
    public int getListItemViewType(int position) {
        // Casts the adapter's items to the list of NewsRecommendBean that setData received.
        ArrayList<NewsRecommendBean> mData = (ArrayList<NewsRecommendBean>) adapter.getItems();
        // A null or empty list gives type 0, which createViewHolder maps to the text holder.
        if (mData == null || mData.size() == 0) {
            return 0;
        }
        // A null content type becomes empty text so equals cannot throw. For example, a type equal
        // to PageType.新闻类型_视频.getLabel() returns that value, and createViewHolder then builds a
        // NewsItemVideoViewholder.
        String type = StringUtils.emptyIfNull(mData.get(position).getContentType());
        if (type.equals(PageType.快讯.getLabel())) {
            return PageType.快讯.getValue();
        } else if (type.equals(PageType.新闻类型_单图.getLabel())) {
            return PageType.新闻类型_单图.getValue();
        } else if (type.equals(PageType.新闻类型_无图.getLabel())) {
            // createViewHolder has no branch for this value, so items of this type get the text
            // holder.
            return PageType.新闻类型_无图.getValue();
        } else if (type.equals(PageType.新闻类型_视频.getLabel())) {
            return PageType.新闻类型_视频.getValue();
        } else if (type.equals(PageType.新闻类型_多图.getLabel())) {
            return PageType.新闻类型_多图.getValue();
        } else if (type.equals(PageType.新闻类型_小图广告.getLabel())) {
            return PageType.新闻类型_小图广告.getValue();
        } else if (type.equals(PageType.新闻类型_大图广告.getLabel())) {
            return PageType.新闻类型_大图广告.getValue();
        }else {
            // Content types that match no label get 0 and so the text holder.
            return 0;
        }
    }

    @Override
    public void fetchData() {
        // Same lazy read as initData, because this method dereferences listBean just below.
        if (listBean == null) {
            listBean = (SpecialHomeBean.ListBean) getIntent().getSerializableExtra("data");
        }

        ContentApi contentApi = new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse _httpResponse) {
                // A response that arrives after the activity is destroyed is dropped, so setData
                // is never called on a finished screen.
                if (isDestroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(_httpResponse)) {

                    // Reads the "content" array from the response data, with null as the default
                    // when the key is missing.
                    JSONArray array = JsonHelper.getJsonArray(_httpResponse.data, "content", null);
                    // A null or empty array still calls setData, with an empty list, so the list
                    // is updated on every response.
                    if (StringUtils.isEmptyJsonArray(array)) {
                        setData(new ArrayList<NewsRecommendBean>());
                        return;
                    }

                    // Parses the array into beans; a null or empty result is treated the same as
                    // an empty array.
                    ArrayList<NewsRecommendBean> aricleList = JsonHelper.toObjectList(array, NewsRecommendBean.class);
                    if (aricleList == null || aricleList.size() == 0) {
                        setData(new ArrayList<NewsRecommendBean>());
                    } else {
                        setData(aricleList);
                    }


                } else {
                    // A response that fails the success check also shows an empty list.
                    setData(new ArrayList<NewsRecommendBean>());

                }
            }

        });
        // Requests page pageIndex from the channel, pageSize items per page.
        contentApi.fetchContentByChannel("" + listBean.getChannelId(), pageIndex, pageSize, 0);


    }

    /**
     * Builds the shared player once. The controller is attached to the player last, after all its
     * components are added.
     */
    public void initVideoPlayer() {
        videoView = new VideoView(activity);
        videoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // When the player returns to idle, for example after releasePlayer, it is removed
                // from the row container it was in.
                if (playState == VideoView.STATE_IDLE) {
                    VideoUtils.removeFromParent(videoView);
                }
            }
        });
        videoController = new StandardVideoController(activity);

        errorView = new ErrorView(activity);
        videoController.addControlComponent(errorView);

        completeView = new CompleteView(activity);
        videoController.addControlComponent(completeView);

        VodControlView vodControlView = new VodControlView(activity);
        videoController.addControlComponent(vodControlView);

        GestureView gestureControlView = new GestureView(activity);
        videoController.addControlComponent(gestureControlView);
        // Lets the controller change screen orientation; releasePlayer sets portrait back.
        videoController.setEnableOrientation(true);

        TitleView tt = new TitleView(activity);
        videoController.addControlComponent(tt);

        videoView.setVideoController(videoController);

    }

    @OnClick({R.id.img_back, R.id.img_more})
    public void onViewClicked(View view) {
        // The clicked view is told apart by id; img_back closes the screen.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // After the base teardown, playback is stopped and the shared player is unregistered.
        super.onDestroy();
        releasePlayer();
        // Removes the "list" entry only if it still points to this activity's player, so a player
        // registered later by another screen under the same tag is kept.
        if (VideoViewManager.instance().get("list") == videoView) {
            VideoViewManager.instance().remove("list");
        }
    }

    /**
     * Does nothing while videoView is null, which is the case before initVideoPlayer has run.
     */
    public final void releasePlayer() {
        if (videoView != null) {
            videoView.release();
            // Leaves fullscreen after releasing, so the screen does not stay in fullscreen mode
            // once playback has stopped.
            if (videoView.isFullScreen()) {
                videoView.stopFullScreen();
            }
            // Requests portrait only when the current request differs, which undoes any
            // orientation change made during playback.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is stopped whenever the screen pauses, so on return the user must tap a row
        // again to play.
        releasePlayer();

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
