/*
 * Shows a paged list of cultural content items. Each row has an author header with a follow button
 * and a body drawn as a video, text-only or image layout, chosen by the item's content type.
 * `onAttach` reads `pageType` and `cultureId` from the arguments, and `loadData` uses them to pick
 * the request; every response ends in `setRefreshData`, with an empty list when the request fails.
 * One `VideoView` and controller are built in `onActivityCreated` and moved into whichever row's
 * player container is tapped. `releaseVideo` stops playback on pause, on a visibility change and
 * on destroy. A follow toggle or a login event reloads the list.
 */
package com.dorvatia.ui.culture.fragment;

import com.dorvatia.R;

import image.ImageLoader;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvatia.AppContext;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.CultureMostBean;
import com.dorvatia.ui.mine.activity.LoginActivity;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;
import com.dorvatia.ui.news.activity.VideoDetailActivity;

import app.api.ApiUrls;
import app.api.CultureApi;
import support.ActivityNavigator;
import app.support.FontHelper;
import app.ui.VideoUtils;
import app.util.JsonHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

import function.adapter.viewholder.BaseViewHolder;
import function.base.fragment.RefreshFragment;
import function.enums.PageType;
import function.widget.shapeview.core.SuperManager;
import function.widget.shapeview.view.SuperShapeLinearLayout;
import function.widget.shapeview.view.SuperShapeTextView;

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

public class CultureChoicenessFragment extends RefreshFragment {
    /**
     * Stays null until `onAttach` reads the arguments. `loadData`, `getItemSpacing` and `bindItem`
     * all branch on it; any value other than the two checked modes sends no request.
     */
    public PageType pageType = null;
    /**
     * Used only in the `文旅号主页_精选` mode, where it is sent as a string to `fetchUserCulturalPage`.
     */
    public int cultureId = 0;

    /**
     * One player shared by every row; it is detached and re-added to the tapped row's container
     * rather than created per item.
     */
    public VideoView videoView;
    public StandardVideoController videoController;
    public ErrorView errorView;
    public CompleteView completeView;
    /**
     * The keys "pageType" and "id" must match the ones `onAttach` reads back.
     */
    public static CultureChoicenessFragment newInstance(PageType type, int culturalId) {
        CultureChoicenessFragment fragment = new CultureChoicenessFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pageType", type);
        bundle.putInt("id", culturalId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getCustomEmptyView() {
        return inflateLayout(R.layout.empty_layout_half_half);
    }

    @Override
    public int getItemSpacing() {
        // The `文旅号主页_精选` mode gets the `widget_size_1` gap between items; every other mode gets
        // `widget_size_10`.
        return (pageType == PageType.文旅号主页_精选) ? this.getResources().getDimensionPixelSize(R.dimen.widget_size_1) : this.getResources().getDimensionPixelSize(R.dimen.widget_size_10);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        return new BaseViewHolder(inflateLayout(R.layout.item_choiceness));
    }

    @Override
    public void loadData() {
        // Once the fragment is destroyed the callback returns early, so late responses never touch
        // the list. A failed response, a missing or empty "content" array, or an empty parse each
        // pass an empty list, so the refresh still completes.
        CultureApi api = new CultureApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (CultureChoicenessFragment.this.destroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(response)) {
                    JSONArray jsonArray = JsonHelper.getJsonArray(response.data, "content", null);

                    if (!StringUtils.isEmptyJsonArray(jsonArray)) {
                        ArrayList<CultureMostBean> list = JsonHelper.toObjectList(jsonArray, CultureMostBean.class);
                        if (list != null && list.size() != 0) {
                            setRefreshData(list);
                        } else {
                            setRefreshData(new ArrayList<CultureMostBean>());
                        }
                    } else {
                        setRefreshData(new ArrayList<CultureMostBean>());
                    }
                } else {
                    setRefreshData(new ArrayList<CultureMostBean>());
                }
            }
        });
        // These are two separate checks, not if/else. With any other `pageType` no request is made
        // and the callback never runs.
        if (pageType == PageType.文旅号主页_精选) {
            // Both requests ask for pages of 10 items at the base class's `pageIndex`, filtered by
            // the `文旅号精选栏目id` value.
            api.fetchUserCulturalPage("" + cultureId, pageIndex, 10, PageType.文旅号精选栏目id.getValue());
        }
        if (pageType == PageType.文旅号_精选) {
            api.fetchCulturalChannelPage(PageType.文旅号精选栏目id.getValue(), pageIndex, 10);
        }
    }

    /**
     * On success it shows a toast and reloads the current page, so each row's follow flag comes
     * back from the server. A failed response does nothing.
     */
    public final void followUser(String userId, Boolean isFollow) {
        CultureApi api = new CultureApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (CultureChoicenessFragment.this.destroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(response)) {
                    ToastUtils.showToast(isFollow ? "关注成功" : "取消成功");
                    loadData();
                }
            }
        });
        if (isFollow) {
            api.followCultural(userId);
        } else {
            api.unfollowCultural(userId);
        }
    }


    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        CultureMostBean bean = (CultureMostBean) item;
        ImageView imgLogo = viewHolder.getView(R.id.img_item1_unit_logo);
        TextView tvUnitName = viewHolder.getView(R.id.tv_item1_unit_Name);
        TextView tvUnitDesc = viewHolder.getView(R.id.tv_item1_unit_content);
        SuperShapeLinearLayout llAttention = viewHolder.getView(R.id.ll_attention);
        ImageView imgAttention = viewHolder.getView(R.id.img_attention);
        SuperShapeTextView tvIsAttention = viewHolder.getView(R.id.tv_item1_attention);
        View view = viewHolder.getView(R.id.view_top);

        RoundedImageView radiusImageView = viewHolder.getView(R.id.item1_imgMain);
        TextView tvTitle = viewHolder.getView(R.id.item1_tv_title);
        TextView tvTime = viewHolder.getView(R.id.item1_tv_time);
        TextView tvCommentCount = viewHolder.getView(R.id.item1_tv_elvNum);

        RelativeLayout rlCul = viewHolder.getView(R.id.item1_rl_cul);
        // In the `文旅号主页_精选` mode the author header `item1_rl_cul` is hidden and the `view_top`
        // spacer is shown; other modes do the reverse.
        rlCul.setVisibility((this.pageType == PageType.文旅号主页_精选) ? View.GONE : View.VISIBLE);
        view.setVisibility((this.pageType == PageType.文旅号主页_精选) ? View.VISIBLE : View.GONE);

        tvUnitName.setText(StringUtils.emptyIfNull(bean.getCulturalName()));
        tvUnitDesc.setText(StringUtils.emptyIfNull(bean.getCulturalSignature()));
        // A true flag means already followed: the label changes, the follow icon is hidden, and
        // text and background use the lighter colour pair.
        tvIsAttention.setText(bean.isIsFlag() ? "已关注" : "关注");
        imgAttention.setVisibility(bean.isIsFlag() ? View.GONE : View.VISIBLE);
        tvIsAttention.setTextColor(!bean.isIsFlag() ? this.getResources().getColor(R.color.color_4D4D4D) : this.getResources().getColor(R.color.color_BFBFBF));
        SuperManager manager = llAttention.getSuperManager();
        manager.setSolidColor(!bean.isIsFlag() ? this.getResources().getColor(R.color.color_808080) : this.getResources().getColor(R.color.color_D8D8D8));
        // The image quality suffix is appended even when the avatar URL is empty; the default head
        // image covers a failed load.
        ImageLoader.loadAvatar(activity, imgLogo, StringUtils.emptyIfNull(bean.getCulturalAvatar()) + ApiUrls.getImageQualitySuffix(), R.mipmap.ic_defaul_userhead);

        FontHelper.getInstance().applyFont(tvIsAttention, "FZ_BY_JT.TTF");
        ImageLoader.loadImage(activity, radiusImageView, StringUtils.emptyIfNull(bean.getIconUrl()) + ApiUrls.getImageQualitySuffix(), R.mipmap.ic_defaul_249);
        tvTitle.setText(StringUtils.emptyIfNull(bean.getTitle()));
        tvTime.setText(StringUtils.emptyIfNull(bean.getTime()));
        String commentCount = StringUtils.emptyIfNull(bean.getComments());
        // A count of "0" or an empty value shows nothing, while "12" is shown as is. The video and
        // text layouts below repeat this rule.
        if (commentCount.equals("0") || StringUtils.isEmptyString(commentCount)) {
            tvCommentCount.setText("");
        } else {
            tvCommentCount.setText(commentCount);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows whose content type equals the `新闻类型_视频` label open `VideoDetailActivity`.
                // All other types open `InfoMationDetailActivity`, passing the `文旅号详情` type value.
                if (StringUtils.emptyIfNull(bean.getContentType()).equals(PageType.新闻类型_视频.getLabel())) {
                    ActivityNavigator.startWithId(activity, VideoDetailActivity.class, bean.getId());
                } else {
                    ActivityNavigator.startWithIdAndType(activity, InfoMationDetailActivity.class, bean.getId(), PageType.文旅号详情.getValue());
                }
            }
        });
        tvIsAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContext context = AppContext.getInstance();
                // When logged out, the button opens `LoginActivity` instead. A later `登录成功_刷新文旅号`
                // event reloads the list through `onLoginRefresh`.
                if (context.isLoggedIn()) {
                    // Uses the author's user id, not the content id, and asks for the opposite of
                    // the current flag. For example, a followed row sends an unfollow.
                    followUser(bean.getCulturalUserId() + "", !bean.isIsFlag());
                } else {
                    ActivityNavigator.openActivity(activity, LoginActivity.class);
                }
            }
        });

        RelativeLayout rlVideo = viewHolder.getView(R.id.rl_video);
        RelativeLayout rlImg = viewHolder.getView(R.id.rl_img);
        TextView tvTitleVideo = viewHolder.getView(R.id.tv_title_video);
        TextView tvTimeVideo = viewHolder.getView(R.id.tv_time_video);
        TextView tvCommentCountVideo = viewHolder.getView(R.id.tv_elvNum_video);

        tvTitleVideo.setText(StringUtils.emptyIfNull(bean.getTitle()));
        tvTimeVideo.setText(StringUtils.emptyIfNull(bean.getTime()));
        if (commentCount.equals("0") || StringUtils.isEmptyString(commentCount)) {
            tvCommentCountVideo.setText("");
        } else {
            tvCommentCountVideo.setText(commentCount);
        }

        final String videoUrl = StringUtils.emptyIfNull(bean.getVideoUpload());
        String videoCover = bean.getIconUrl();
        videoCover += ApiUrls.getImageQualitySuffix();
        // The row stores its own holder as a tag so the player click handler can fetch the holder
        // from `itemView.getTag()`.
        holder.itemView.setTag(holder);
        PrepareView prepareView = viewHolder.getView(R.id.prepare_view);
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        // The cover is the item's icon URL plus the quality suffix, drawn into the thumb of the
        // row's `PrepareView`.
        ImageLoader.loadImage(activity, thumb, videoCover, R.mipmap.ic_defaul_200);

        viewHolder.getView(R.id.player_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releasing first stops whatever row was playing, and the idle listener then
                // removes the player from that row, before the new URL is set.
                releaseVideo();
                videoView.setUrl(videoUrl);
                View itemView = holder.itemView;
                if (itemView == null)
                    return;
                BaseViewHolder viewHolder = (BaseViewHolder) itemView.getTag();
                //把列表中预置的PrepareView添加到控制器中
                videoController.addControlComponent(viewHolder.getView(R.id.prepare_view), true);
                //在列表中准备播放
                VideoUtils.removeFromParent(videoView);
                FrameLayout playerContainer = viewHolder.getView(R.id.player_container);
                // Index 0 puts the video beneath the container's other children, such as the
                // prepare overlay.
                playerContainer.addView(videoView, 0);
                // Registered under the "list" tag; `onDestroy` checks this tag to remove the
                // entry.
                VideoViewManager.instance().add(videoView, "list");

                videoView.start();
            }
        });

        LinearLayout llTxt = viewHolder.getView(R.id.ll_txt);
        TextView tvTitleTxt = viewHolder.getView(R.id.tv_title_txt);
        TextView tvTimeTxt = viewHolder.getView(R.id.tv_time_txt);
        TextView tvCommentCountTxt = viewHolder.getView(R.id.tv_elvNum_txt);
        tvTitleTxt.setText(StringUtils.emptyIfNull(bean.getTitle()));
        tvTimeTxt.setText(StringUtils.emptyIfNull(bean.getTime()));
        if (commentCount.equals("0") || StringUtils.isEmptyString(commentCount)) {
            tvCommentCountTxt.setText("");
        } else {
            tvCommentCountTxt.setText(commentCount);
        }

        // Picks exactly one of the three body layouts. A video type shows `rl_video`, the
        // `新闻类型_无图` type shows `ll_txt`, and any other or empty type shows `rl_img`.
        String newsType = StringUtils.emptyIfNull(bean.getContentType());
        if (newsType.equals(PageType.新闻类型_视频.getLabel())) {
            rlVideo.setVisibility(View.VISIBLE);
            rlImg.setVisibility(View.GONE);
            llTxt.setVisibility(View.GONE);
        } else if (newsType.equals(PageType.新闻类型_无图.getLabel())) {
            rlVideo.setVisibility(View.GONE);
            rlImg.setVisibility(View.GONE);
            llTxt.setVisibility(View.VISIBLE);
        } else {
            rlVideo.setVisibility(View.GONE);
            llTxt.setVisibility(View.GONE);
            rlImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Without arguments, `pageType` stays null and `cultureId` stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.pageType = (PageType) bundle.getSerializable("pageType");
            this.cultureId = bundle.getInt("id");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here, once the activity exists, because every player view and control component is
        // created with the activity as its context.
        initVideoPlayer();
    }

    public void initVideoPlayer() {
        videoView = new VideoView(activity);
        // When the player returns to idle, as after `release`, it is detached from the row so that
        // container no longer holds it.
        videoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == VideoView.STATE_IDLE) {
                    VideoUtils.removeFromParent(videoView);
                }
            }
        });
        //创建控制器
        videoController = new StandardVideoController(activity);
        //创建具体的播放图层
        errorView = new ErrorView(activity);
        // Error, completion, playback controls, gestures and title are layered onto one
        // controller; the prepare view is added per row when playback starts.
        videoController.addControlComponent(errorView);
        completeView = new CompleteView(activity);
        videoController.addControlComponent(completeView);
        VodControlView vodControlView = new VodControlView(activity);
        videoController.addControlComponent(vodControlView);
        GestureView gestureView = new GestureView(activity);
        videoController.addControlComponent(gestureView);
        // Lets the controller react to device orientation; `releaseVideo` sets the activity back
        // to portrait.
        videoController.setEnableOrientation(true);
        TitleView titleView = new TitleView(activity);
        videoController.addControlComponent(titleView);
        //将控制层关联到播放器
        videoView.setVideoController(videoController);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseVideo();
        // Removes the "list" entry only if it still points at this fragment's player, so a player
        // registered by another screen is left alone.
        if (VideoViewManager.instance().get("list") == videoView) {
            VideoViewManager.instance().remove("list");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, including on return from a detail screen.
        loadData();
    }

    @Override
    public boolean needsEventBus() {
        // Opts this fragment in to event delivery so `onLoginRefresh` can receive `EventMessage`
        // posts.
        return true;
    }

    @Subscribe
    public void onLoginRefresh(EventMessage event) {
        if (event.getType() == PageType.登录成功_刷新文旅号) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any visibility change, shown or hidden, stops playback.
        releaseVideo();
    }

    /**
     * Does nothing before `initVideoPlayer` has run. Otherwise it releases the player, leaves
     * fullscreen if needed and restores portrait orientation.
     */
    public final void releaseVideo() {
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
}
