/*
 * Shows search results for one category in a refreshable list and plays result videos inline in
 * the rows. onAttach reads the category and query from the arguments, and loadData sends them with
 * the paging values to CultureApi.searchContent. Each row is bound through SearchResultHolder. A
 * row tap opens a screen chosen by the result's type. A tap on the player area moves one shared
 * VideoView into that row's container and starts it. Follow clicks go to doFollow, and an
 * event-bus message can replace the query and reload the list.
 */
package com.dorvatia.ui.search.fragment;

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
import com.dorvatia.model.SearchResultBean;
import com.dorvatia.model.SpecialHomeBean;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;
import com.dorvatia.ui.news.activity.SpecailHomeActivity;
import com.dorvatia.ui.news.activity.SpecialChildListActivity;
import com.dorvatia.ui.news.activity.VideoDetailActivity;
import com.dorvatia.ui.search.viewholder.SearchResultHolder;

import app.api.CultureApi;
import support.ActivityNavigator;
import app.ui.VideoUtils;
import image.ImageLoader;
import app.util.JsonHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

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
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class SearchResultFragment extends RefreshFragment {


    /**
     * Starts empty. It is replaced from the arguments in onAttach and again by each refresh event.
     */
    public String searchString = "";
    /**
     * Stays null until onAttach reads the arguments. loadData dereferences it, so it must be set
     * before the first load.
     */
    public PageType pageType = null;

    /**
     * 播放器相关
     */
    public VideoView videoView;
    /**
     * One controller serves every row. Each play adds the tapped row's PrepareView to it as a
     * further component.
     */
    public StandardVideoController videoController;
    public ErrorView errorView;
    public CompleteView completeView;

    /**
     * The bundle keys written here must match the ones onAttach reads. Otherwise the fragment
     * keeps its default empty query and null category.
     */
    public static SearchResultFragment newInstance(PageType pageType, String searchString) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchString", searchString);
        bundle.putSerializable("pageType", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Override
    public View getCustomEmptyView() {
        return inflateLayout(R.layout.empty_layout_search);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        // Every row inflates the same layout, whatever the viewType. SearchResultHolder later
        // shows one of three sub-layouts inside it.
        return new SearchResultHolder(inflateLayout(R.layout.item_searchresult_layout), activity);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
        // The casts hold because loadData only ever hands SearchResultBean lists to
        // setRefreshData.
        SearchResultHolder resultHolder = (SearchResultHolder) holder;
        final SearchResultBean bean = (SearchResultBean) item;
        resultHolder.setData(bean, pageType, searchString);

        // The listener is set again on every bind, so a recycled holder forwards clicks for its
        // current row.
        resultHolder.setFollowListener(new SearchResultHolder.OnFollowClickListener() {
            @Override
            public void onFollowClick(String id, Boolean follow) {
                doFollow(id, follow);
            }
        });

        //设置点击事件
        resultHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the target by comparing the result's type with each PageType label in
                // turn. Four types open InfoMationDetailActivity with their PageType value as the
                // type. A type equal to the 新闻类型_视频 label opens VideoDetailActivity. An unmatched
                // type falls back to InfoMationDetailActivity with only the id.
                String type = bean.getType();
                if (type.equals(PageType.文旅号详情.getLabel())) {
                    ActivityNavigator.startWithIdAndType(SearchResultFragment.this.activity,
                            InfoMationDetailActivity.class,
                            bean.getContentId(),
                            PageType.文旅号详情.getValue());
                } else if (type.equals(PageType.新闻类型_视频.getLabel())) {
                    ActivityNavigator.startWithId(SearchResultFragment.this.activity,
                            VideoDetailActivity.class,
                            bean.getContentId());
                } else if (type.equals(PageType.专题详情.getLabel())) {

                    ActivityNavigator.startWithIdAndType(SearchResultFragment.this.activity,
                            InfoMationDetailActivity.class,
                            bean.getContentId(),
                            PageType.专题详情.getValue());
                } else if (type.equals(PageType.专题主页.getLabel())) {
                    ActivityNavigator.startWithId(SearchResultFragment.this.activity,
                            SpecailHomeActivity.class,
                            bean.getContentId());
                } else if (type.equals(PageType.专题栏目.getLabel())) {
                    // The channel list screen takes a ListBean rather than an id. One is built
                    // from the result's content id and original title.
                    SpecialHomeBean.ListBean listBean = new SpecialHomeBean.ListBean();
                    listBean.setChannelId(bean.getContentId());
                    listBean.setChannelName(bean.getOriginalTitle());
                    ActivityNavigator.startWithBean(SearchResultFragment.this.activity,
                            SpecialChildListActivity.class,
                            listBean);
                } else if (type.equals(PageType.人物访谈详情.getLabel())) {
                    ActivityNavigator.startWithIdAndType(SearchResultFragment.this.activity,
                            InfoMationDetailActivity.class,
                            bean.getContentId(),
                            PageType.人物访谈详情.getValue());
                } else if (type.equals(PageType.观点访谈.getLabel())) {
                    ActivityNavigator.startWithIdAndType(SearchResultFragment.this.activity,
                            InfoMationDetailActivity.class,
                            bean.getContentId(),
                            PageType.观点访谈.getValue());
                } else {
                    ActivityNavigator.startWithId(SearchResultFragment.this.activity,
                            InfoMationDetailActivity.class,
                            bean.getContentId());
                }

            }
        });
        // The tag lets the play-area click get the holder back from itemView and reach the row's
        // prepare view and container.
        resultHolder.itemView.setTag(resultHolder);

        // The thumbnail inside this row's PrepareView shows the result icon, with ic_defaul_200 as
        // the placeholder.
        ImageView thumb = ((PrepareView) resultHolder.getView(R.id.prepare_view)).findViewById(R.id.thumb);
        ImageLoader.loadImage(activity, thumb, bean.getIconUrl(), R.mipmap.ic_defaul_200);

        //点击播放区域开始播放
        resultHolder.getView(R.id.player_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releasing first stops whatever another row was playing, so only one video plays
                // at a time.
                SearchResultFragment.this.releaseVideo();

                videoView.setUrl(bean.getVideoUpload());
                View itemView = holder.itemView;
                if (itemView == null) {
                    return;
                }
                // Reads back the holder stored in the tag during this bind.
                BaseViewHolder viewHolder = (BaseViewHolder) itemView.getTag();
                videoController.addControlComponent((IControlComponent) viewHolder.getView(R.id.prepare_view), true);
                // The shared view may still sit in another row's container. Android refuses to add
                // a view that already has a parent, so it is detached first.
                VideoUtils.removeFromParent(videoView);
                FrameLayout playerContainer = (FrameLayout) viewHolder.getView(R.id.player_container);
                // Index 0 puts the video beneath the container's other children, which are drawn
                // after it.
                playerContainer.addView(videoView, 0);//插入第一个位置
                // Registering under "list" is what onDestroy checks before removing the entry.
                VideoViewManager.instance().add(videoView, "list");
                videoView.start();
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are absent when the fragment is built without newInstance. The fields then
        // keep their defaults.
        if (getArguments() != null) {
            pageType = (PageType) getArguments().getSerializable("pageType");
            searchString = getArguments().getString("searchString");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The player is built here, after the host activity exists, because every component is
        // constructed from getActivity().
        initVideoPlayer();
    }

    /**
     * 初始化播放器
     */
    public void initVideoPlayer() {
        videoView = new VideoView(getActivity());
        videoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //回到空闲状态时从父布局移除
                if (playState == VideoView.STATE_IDLE) {
                    VideoUtils.removeFromParent(videoView);
                }
            }
        });
        //controller
        videoController = new StandardVideoController(getActivity());

        errorView = new ErrorView(getActivity());
        videoController.addControlComponent(errorView);
        completeView = new CompleteView(getActivity());
        videoController.addControlComponent(completeView);
        videoController.addControlComponent(new VodControlView(getActivity()));
        videoController.addControlComponent(new GestureView(getActivity()));
        videoController.setEnableOrientation(true);

        TitleView titleView = new TitleView(activity);

        videoController.addControlComponent(titleView);

        videoView.setVideoController(videoController);
    }

    @Subscribe
    public void onRefreshEvent(EventMessage eventMessage) {
        // Messages of any other type are ignored.
        if (eventMessage.getType() == PageType.刷新搜索结果页面) {
            String searchStr = (String) eventMessage.getData();
            // The query is stored even when empty, but only a non-empty query triggers a reload.
            // An empty one leaves the old results on screen.
            searchString = searchStr;
            if (StringUtils.isNotEmpty(searchStr)) {
                onRefresh(refreshLayout);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both pause and resume release the player, so no video carries on across leaving and
        // returning to the screen.
        releaseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        releaseVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseVideo();
        // The "list" entry is removed only if it still points at this fragment's view. A
        // registration made by another instance is left alone.
        if (VideoViewManager.instance().get("list") == videoView) {
            VideoViewManager.instance().remove("list");
        }
    }

    /**
     * 释放播放器，退出全屏并恢复竖屏
     */
    public final void releaseVideo() {
        // videoView is null until onActivityCreated has run, so calls before then do nothing.
        if (videoView != null) {
            videoView.release();
            if (videoView.isFullScreen()) {
                videoView.stopFullScreen();
            }
            // Portrait is requested only when the activity asks for another orientation, which
            // covers leaving fullscreen landscape.
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * 关注文旅号或取消关注
     */
    public final void doFollow(final String culturalUserId, final Boolean follow) {
        // A response after destruction, or a failed one, changes nothing. Success shows a toast
        // chosen by follow and reloads the list, so row flags come back from the server.
        CultureApi api = new CultureApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse httpResponse) {
                if (destroyed) {
                    return;
                }
                if (!HttpResultChecker.isSuccess(httpResponse)) {
                    return;
                }
                String tip = follow ? "关注成功" : "取消成功";
                ToastUtils.showToast(tip);
                onRefresh(refreshLayout);
            }
        });
        // Which call is made depends on follow as SearchResultHolder passes it, which is the
        // negation of the bean's flag at bind time.
        if (follow) {
            api.followCultural(culturalUserId);
        } else {
            api.unfollowCultural(culturalUserId);
        }

    }


    /**
     * Every outcome ends in setRefreshData. A failed request, a missing or empty "list", or an
     * unparsable list all pass an empty list, so the refresh always completes.
     */
    @Override
    public void loadData() {

        CultureApi api = new CultureApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse httpResponse) {
                if (destroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(httpResponse)) {
                    // Reads the "list" array from the response data, with null when it is absent.
                    JSONArray jsonArray = JsonHelper.getJsonArray(httpResponse.data, "list", null);
                    if (StringUtils.isEmptyJsonArray(jsonArray)) {
                        setRefreshData(new ArrayList());
                        return;
                    }
                    ArrayList<SearchResultBean> objects = JsonHelper.toObjectList(jsonArray, SearchResultBean.class);
                    // Parsing can yield null or an empty list even when the JSON array was
                    // non-empty.
                    if (objects == null || objects.size() == 0) {
                        setRefreshData(new ArrayList());
                        return;
                    }
                    setRefreshData(objects);
                } else {
                    setRefreshData(new ArrayList());
                }
            }
        });

        // pageSize and pageIndex come from RefreshFragment. pageType's label
        // names the search category sent to the server.
        api.searchContent(pageType.getLabel(), searchString, pageIndex, pageSize);
    }

}
