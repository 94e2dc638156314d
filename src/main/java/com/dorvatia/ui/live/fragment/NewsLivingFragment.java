/*
 * Hosts a live page with a banner and two tabs, live and replay, each of which swaps a child
 * fragment into framContent. requestBanners fetches the top three lives and parses the "data"
 * array into LiveBean objects. It then fills the XBanner through setupBanner, or hides the banner
 * when the call fails or returns nothing. Every tab switch first runs resetTabs, which returns
 * both tabs to the normal look, and then showLiveTab or showReplayTab highlights one of them.
 * Banners are requested again each time the fragment becomes visible to the user.
 */
package com.dorvatia.ui.live.fragment;

import image.ImageLoader;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiUrls;
import app.api.UserApi;
import support.ActivityNavigator;
import app.util.JsonHelper;
import app.util.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.LiveBean;
import com.dorvatia.ui.live.LivingActivity;
import com.dorvatia.ui.search.activity.SearchActivity;
import com.dorvatia.widget.JustifyTextView;
import com.stx.xhb.androidx.XBanner;

import function.base.fragment.BaseFragment;
import function.enums.PageType;

import callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;

public class NewsLivingFragment extends BaseFragment {
    /**
     * These view fields are assigned by NewsLivingFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.img_live)
    public TextView imgLive;
    @BindView(R.id.img_replay)
    public TextView img_replay;
    @BindView(R.id.tv_live)
    public TextView tvLive;
    @BindView(R.id.ll_live)
    public LinearLayout llLive;
    @BindView(R.id.ll_replay)
    public LinearLayout ll_replay;
    @BindView(R.id.tv_rePlay)
    public TextView tvRePlay;
    @BindView(R.id.xbanner)
    public XBanner xbanner;
    /**
     * Read from the "pageType" argument in onAttach. It stays null when there are no arguments.
     */
    public PageType pageType = null;
    /**
     * Stores pageType as a Serializable under "pageType", which onAttach casts back.
     */
    public static NewsLivingFragment newInstance(PageType pageType){
        NewsLivingFragment f= new NewsLivingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pageType",pageType);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_live;
    }

    @Override
    public void initStyle() {
        // Starts the banner request and opens the replay tab, so replay is the tab shown at start.
        requestBanners(false);
        showReplayTab();
    }

    @Override
    public void initContent() {
        imgLive.setSelected(true);
    }
    /**
     * Puts both tabs back to normal background, white text and unselected. showLiveTab and
     * showReplayTab call this first, so only the tab they mark stays highlighted.
     */
    public final void resetTabs(){
        llLive.setBackground(getResources().getDrawable(R.drawable.shape_live_bg_normal));
        ll_replay.setBackground(getResources().getDrawable(R.drawable.shape_live_bg_normal));
        tvLive.setTextColor(getResources().getColor(R.color.white));
        tvRePlay.setTextColor(getResources().getColor(R.color.white));
        imgLive.setSelected(false);
        img_replay.setSelected(false);
    }
    public final void requestBanners(final Boolean refresh) {
        // Each call sends a new fetchTopThreeLives request. The banner is hidden on a failed call,
        // a missing or empty array, or a parse that yields no items.
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse result) {
                // Stops here when the response arrives after the fragment is destroyed.
                if (destroyed){
                    return;
                }
                if (HttpResultChecker.isSuccess(result)){
                    final JSONArray array = JsonHelper.getJsonArray(result.data, "data", null);
                    if (!StringUtils.isEmptyJsonArray(array)){
                        ArrayList<LiveBean> lives = JsonHelper.toObjectList(array,LiveBean.class);
                        if(lives==null||lives.size()==0){
                            xbanner.setVisibility(View.GONE);
                        }else{
                            setupBanner(lives);
                        }
                    }else{
                        xbanner.setVisibility(View.GONE);
                    }
                }else {
                    xbanner.setVisibility(View.GONE);
                }
            }
        }).fetchTopThreeLives();
    }
    /**
     * Makes the banner visible and gives it the list with banner_image_round as the page layout.
     * The adapter loads each cover image with the quality suffix and sets the page title. A click
     * on a page opens LivingActivity with that live's id.
     */
    public final void setupBanner(ArrayList<LiveBean> liveBeans) {
        xbanner.setVisibility(View.VISIBLE);
        xbanner.setBannerData(R.layout.banner_image_round, liveBeans);
        xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                RoundedImageView image = view.findViewById(R.id.img_banner);
                LiveBean topLiveBean = (LiveBean) model;
                String mUrl = topLiveBean.getCoverImage();
                String url = mUrl + ApiUrls.getImageQualitySuffix();
                ImageLoader.loadImage(getActivity(), image, url, R.mipmap.ic_defaul_200);
                JustifyTextView mTitleJt = view.findViewById(R.id.banner_tip);
                mTitleJt.setText(topLiveBean.getLiveTitle());
            }
        });
        xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                LiveBean topLiveBean = (LiveBean) model;
                ActivityNavigator.startWithId(activity,LivingActivity.class,topLiveBean.getId());
            }
        });
        // Sets a 10dp gap between banner pages, converted to pixels by dpToPx.
        xbanner.getViewPager().setPageMargin(dpToPx(10));
    }

    @OnClick({R.id.img_live,R.id.tv_live,R.id.img_replay,R.id.tv_rePlay, R.id.img_search,R.id.ll_live,R.id.ll_replay})
    public void onViewClicked(View view) {
        // Seven ids map to three actions. The image, the container and the label of a tab all act
        // alike, and img_search opens SearchActivity.
        switch (view.getId()) {
            case R.id.img_live:
            case R.id.ll_live:
            case R.id.tv_live:
                showLiveTab();
                break;
            case R.id.img_replay:
            case R.id.ll_replay:
            case R.id.tv_rePlay:
                showReplayTab();
                break;

            case R.id.img_search:
                ActivityNavigator.openActivity(activity, SearchActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * After this call the live tab has shape_live_bg and white text, and the replay label turns
     * color_channel. A new NewsLivingItemFragment replaces framContent on every call, even when
     * the live tab is already shown.
     */
    public final void showLiveTab() {
        resetTabs();
        imgLive.setSelected(true);
        llLive.setBackground(getResources().getDrawable(R.drawable.shape_live_bg));

        tvRePlay.setTextColor(getResources().getColor(R.color.color_channel));
        replaceChildFragment(R.id.framContent, NewsLivingItemFragment.newInstance());
    }

    /**
     * Mirror of showLiveTab: the replay tab is highlighted, the live label turns color_channel,
     * and a new NewsReplayItemFragment is put in framContent.
     */
    public final void showReplayTab() {
        resetTabs();
        img_replay.setSelected(true);
        ll_replay.setBackground(getResources().getDrawable(R.drawable.shape_live_bg));

        tvLive.setTextColor(getResources().getColor(R.color.color_channel));
        replaceChildFragment(R.id.framContent, NewsReplayItemFragment.newInstance());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads pageType back from the arguments set in newInstance.
        if (getArguments() != null) {
            pageType = (PageType) getArguments().getSerializable("pageType");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Fetches the banners again each time the page becomes visible, before the base class
        // handles the hint.
        if(isVisibleToUser){
            requestBanners(false);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
