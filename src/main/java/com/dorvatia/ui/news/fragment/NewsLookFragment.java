/*
 * Drives a tabbed news screen topped by a banner carousel. Channel tabs come from channel JSON
 * cached in app settings, and the carousel is filled from a banner request. loadUserChannels
 * fetches and stores that JSON only when none is cached, then re-enters initContent. getTitles and
 * getFragments both parse the cached JSON, so each channel gets one title and one
 * RecommendItemFragment, plus a trailing special tab. Banners reload on resume and on a home
 * tab-switch event, passing through setupTopBanner or setupNewBanner, which bind the carousel, its
 * click routing and an indicator row, and share the scroll-direction fields that decide when a
 * drag posts a banner-switch event.
 */
package com.dorvatia.ui.news.fragment;

import app.api.ApiUrls;
import app.api.ContentApi;
import support.ActivityNavigator;
import app.util.JsonHelper;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import image.ImageLoader;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvatia.AppContext;
import com.dorvatia.R;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.model.NewsTitleBean;
import com.dorvatia.model.SpecialHomeBean;
import com.dorvatia.model.XBannerBean;
import com.dorvatia.model.XBannerBeanNew;
import com.dorvatia.ui.culture.activity.CultureHomeActivity;
import com.dorvatia.ui.live.LivingActivity;
import com.dorvatia.ui.mine.activity.LoginActivity;
import com.dorvatia.ui.news.activity.ChannelMannergerActivity;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;
import com.dorvatia.ui.news.activity.SpecailHomeActivity;
import com.dorvatia.ui.news.activity.SpecialChildListActivity;
import com.dorvatia.ui.news.activity.VideoDetailActivity;
import com.dorvatia.ui.risklevel.activity.RiskLevelDetailNewActivity;
import com.dorvatia.widget.JustifyTextView;
import com.dorvatia.widget.WebViewActivity;
import com.dorvatia.widget.mybanner.CannotSlidingViewpager;
import com.dorvatia.widget.mybanner.CannotSlidingXBanner;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;
import function.base.fragment.BaseTabPagerFragment;
import function.enums.PageType;
import function.widget.decortion.DividerItemDecoration;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

import callback.ResultCallback;

import event.EventMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 观察 */

public class NewsLookFragment extends BaseTabPagerFragment {

    @BindView(R.id.rl_banner)
    public RelativeLayout rl_banner;
    /**
     * Row of indicator cells under the carousel, one per banner, rebuilt by setupBannerIndicators
     * on every banner load.
     */
    @BindView(R.id.recycleView_banner)
    public RecyclerView recycleView_banner;
    /**
     * Carousel whose pager has scrolling turned off in both banner setups; it is hidden when a
     * banner response is empty.
     */
    @BindView(R.id.news_xbanner)
    public CannotSlidingXBanner newsXbanner;
    /**
     * Tab pages returned by getFragments; created lazily and, while needRefresh is true, cleared
     * before each rebuild.
     */
    public ArrayList<Fragment> fragmentList=null;
    public PageType pageType=null;
    /**
     * Cached channel JSON text; only getTitles fills it from settings, so getFragments parses
     * whatever getTitles last stored here.
     */
    public String channelJson="";
    /**
     * Set true when new channel JSON is saved or a channel refresh event arrives; nothing here
     * sets it back to false.
     */
    public Boolean needRefresh=false;


    /**
     * Direction flags written by the carousel's onPageScrolled; scrolledRight gates the
     * banner-switch event posted when a drag starts.
     */
    public boolean scrolledRight=false;//向右滑动
    public boolean scrolledLeft;//记录用户左滑右滑
    /**
     * Offset from the previous nonzero onPageScrolled call. Zero offsets leave it unchanged, so a
     * gesture ending at 0.9 makes the next gesture's first offset of 0.1 read as leftward.
     */
    public float lastScrollOffset=0;

    /**
     * Stores pageType in the argument bundle; onAttach reads it back under the same key.
     */
    public static NewsLookFragment newInstance(PageType pageType) {
        NewsLookFragment fragment = new NewsLookFragment();
        Bundle args = new Bundle();
        args.putSerializable("pageType", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests the index banner and hands a non-empty list to setupTopBanner. An empty content
     * array or empty converted list hides both the carousel and the indicator row, while a failed
     * response leaves the views as they were.
     */
    public final void loadTopBanners(){

        ContentApi contentApi=new ContentApi(activity,new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                // Responses arriving after teardown are dropped before any view is touched.
                if (destroyed)
                {
                    return;
                }
                if (!HttpResultChecker.isSuccess(response))
                {
                    return;
                }
                // Banner items sit under content in the response data; a missing key yields the
                // null default, which the emptiness check below catches.
                JSONArray theJsonArray= JsonHelper.getJsonArray(response.data,"content",null);
                if (StringUtils.isEmptyJsonArray(theJsonArray))
                {
                    recycleView_banner.setVisibility(View.GONE);
                    newsXbanner.setVisibility(View.GONE);
                    return;
                }
                // The converted list is checked too, covering a null or empty result from
                // toObjectList.
                ArrayList<XBannerBean>theList= JsonHelper.toObjectList(theJsonArray,XBannerBean.class);
                if(theList==null||theList.size()==0)
                {
                    recycleView_banner.setVisibility(View.GONE);
                    newsXbanner.setVisibility(View.GONE);
                    return;

                }
                setupTopBanner(theList);

            }
        });

        contentApi.fetchIndexBanner();


    }

    /**
     * Same flow as loadTopBanners, but for the newer banner endpoint and XBannerBeanNew items,
     * ending in setupNewBanner; since onResume calls it, the carousel is rebuilt on every resume.
     */
    public final void loadNewBanners(){
        LogUtils.logWithTag("获取轮播图","111");
        ContentApi contentApi=new ContentApi(activity,new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (destroyed)
                {
                    return;
                }
                if (!HttpResultChecker.isSuccess(response))
                {
                    return;
                }
                JSONArray theJsonArray= JsonHelper.getJsonArray(response.data,"content",null);
                if (StringUtils.isEmptyJsonArray(theJsonArray))
                {
                    recycleView_banner.setVisibility(View.GONE);
                    newsXbanner.setVisibility(View.GONE);

                    return;
                }
                ArrayList<XBannerBeanNew>theList= JsonHelper.toObjectList(theJsonArray,XBannerBeanNew.class);
                if(theList==null||theList.size()==0)
                {
                    recycleView_banner.setVisibility(View.GONE);
                    newsXbanner.setVisibility(View.GONE);

                    return;

                }
                setupNewBanner(theList);

            }
        });

        contentApi.fetchNewIndexBanner();


    }


    /**
     * Fetches the channel list only when settings hold no channel JSON, so once any JSON is
     * stored, later initContent calls skip the network.
     */
    public final void loadUserChannels(){


        if (!StringUtils.isEmptyString(AppContext.getInstance().getSettings().getChannelsJson()))
        {
            return;
        }
        ContentApi contentApi=new ContentApi(activity,new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                // A late response after teardown is ignored and the cache stays unset, so the next
                // initContent fetches again.
                if (destroyed)
                {
                    return;
                }
                if (!HttpResultChecker.isSuccess(response))
                {
                    return;
                }
                JSONObject theJsonObject=response.data;
                // An empty JSONObject serialises to {} and still passes this check, so it is
                // stored too. needRefresh is raised first so getTitles rereads settings and
                // getFragments clears old pages.
                if (StringUtils.isNotEmpty(theJsonObject.toString())) {
                    //需要重新设置频道
                    needRefresh=true;
                    AppContext.getInstance().getSettings().saveChannelsJson(theJsonObject.toString());

                    // saveChannelsJson must run before this call. initContent calls loadUserChannels
                    // again, and that nested call returns at its first check only because the
                    // channel JSON is now stored. Swapping the two lines would start another fetch
                    // from inside every response.
                    initContent();
                }
            }
        });

        // The request follows login state, and getTitles and getFragments likewise read the data
        // key when logged in and list otherwise.
        if (AppContext.getInstance().isLoggedIn())
        {
            contentApi.fetchUserChannels();
        }
        else
        {
            contentApi.fetchChannelsByParent(0,0,PageType.观看.getValue());
        }


    }
    //设置banner
    public final void setupTopBanner(ArrayList<XBannerBean> theBannerList){
        // Binds XBannerBean items to the carousel; unlike setupNewBanner it does not make the
        // carousel or indicator row visible again after an empty response hid them.
        newsXbanner.setBannerData(R.layout.banner_image,theBannerList);
        newsXbanner.setViewLoader(new CannotSlidingXBanner.ViewLoader() {
            @Override
            public void loadView(CannotSlidingXBanner banner, Object model, View view, int position) {
                View title_bg=view.findViewById(R.id.title_bg);
                RoundedImageView img_banner = (RoundedImageView) view.findViewById(R.id.img_banner);
                TextView tv_adv = (TextView) view.findViewById(R.id.tv_adv);

                 XBannerBean theItem=(XBannerBean)model;
                String iconUrl=theItem.getIconUrl();
                JustifyTextView banner_tip=(JustifyTextView) view.findViewById(R.id.banner_tip);
                // The quality suffix is appended to every icon URL, with ic_defaul_200 as the
                // placeholder.
                ImageLoader.display(activity, img_banner,
                        iconUrl+ ApiUrls.getImageQualitySuffix(), R.mipmap.ic_defaul_200);
                String theAdvertisingFlag=theItem.getAdvertisingFlag();
                // Only an empty flag or 否 counts as a non-advert, which shows the title and hides
                // the advert tag; any other value blanks the caption and shows the tag.
                if (StringUtils.isEmptyString(theAdvertisingFlag)||
                        theAdvertisingFlag.equals("否")){

                    tv_adv.setVisibility(View.GONE);
                    banner_tip.setText(StringUtils.normalizeBrackets(theItem.getTitle()));
                }
                else {
                    banner_tip.setText("");
                    tv_adv.setVisibility(View.VISIBLE);

                }

            }
        });
        newsXbanner.setOnItemClickListener(new CannotSlidingXBanner.ItemClickListener() {
            @Override
            public void onItemClick(CannotSlidingXBanner banner, Object model, View view, int position) {

               XBannerBean theItem=(XBannerBean)model;
                String theAdvertisingFlag=theItem.getAdvertisingFlag();
                String outLink=theItem.getOutLink();
                // An outside link opens only when the flag is exactly 否 and the link is non-empty;
                // an empty flag falls through to type routing even when a link is present.
                if ("否".equals(theAdvertisingFlag)&&StringUtils.isNotEmpty(outLink)) {
                    ActivityNavigator.openUrl(activity, outLink);
                }
                else {
                    // Routing compares the type with PageType labels: a video opens
                    // VideoDetailActivity, three detail kinds open InfoMationDetailActivity with
                    // their type value, and any other label opens it by id alone.
                    String theType = theItem.getType();
                    if (theType.equals(PageType.新闻类型_视频.getLabel())) {
                        ActivityNavigator.openActivityById(activity, VideoDetailActivity.class, theItem.getId());
                    }
                    else if (theType.equals(PageType.文旅号详情.getLabel()))
                    {
                        ActivityNavigator.openActivityWithType(activity, InfoMationDetailActivity.class, theItem.getId(),PageType.文旅号详情.getValue());
                    }
                    else if (theType.equals(PageType.专题详情.getLabel()))
                    {
                        ActivityNavigator.openActivityWithType(activity, InfoMationDetailActivity.class, theItem.getId(),PageType.专题详情.getValue());
                    }
                    else if (theType.equals(PageType.人物访谈详情.getLabel()))
                    {
                        ActivityNavigator.openActivityWithType(activity, InfoMationDetailActivity.class, theItem.getId(),PageType.人物访谈详情.getValue());
                    }

                    else {

                        ActivityNavigator.openActivityById(activity, InfoMationDetailActivity.class, theItem.getId());
                    }

                }
            }
        });

        CannotSlidingViewpager cannotSlidingViewpager=newsXbanner.getViewPager();
        cannotSlidingViewpager.setScrollable(false);
        cannotSlidingViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.logWithTag("onPageScrolled=",position+"--"+positionOffset+"--"+positionOffsetPixels+"");

                // A zero offset means the page has settled; returning here keeps lastScrollOffset
                // from being reset to 0.
                if (positionOffset == 0) {

                    return;
                }
                else {
                    // Direction comes from consecutive offsets. 0.2 then 0.5 is rising and sets
                    // scrolledRight; 0.5 then 0.2 sets scrolledLeft; equal values clear both.
                    if (lastScrollOffset > positionOffset) {
                        //像左滑动
                        scrolledRight=false;
                        scrolledLeft=true;
                    } else if (lastScrollOffset < positionOffset) {
                        //像右边滑动
                        scrolledRight=true;
                        scrolledLeft=false;

                    }
                    else if (lastScrollOffset == positionOffset) {
                        //左滑和右滑抖动
                        scrolledRight = false;
                        scrolledLeft = false;

                    }
                    lastScrollOffset = positionOffset;

                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The switch event is posted only when a
                // drag starts and the last recorded offset change was rising. scrolledRight holds
                // whatever onPageScrolled recorded before this state change.
                if (state == ViewPager.SCROLL_STATE_DRAGGING)
                {
                    if (scrolledRight)
                    {
                        EventBus.getDefault().post(new EventMessage(PageType.新闻轮播图手势切换));
                    }
                }
            }
        });

        // Rebuilds the indicator row to match the banner count, so three banners give three
        // tappable cells.
        setupBannerIndicators(theBannerList.size());
    }

    /**
     * Binds XBannerBeanNew items, first showing the carousel and the indicator row, which undoes
     * the GONE set by an earlier empty response.
     */
    public final void setupNewBanner(ArrayList<XBannerBeanNew> theBannerList){
        recycleView_banner.setVisibility(View.VISIBLE);
        newsXbanner.setVisibility(View.VISIBLE);
        newsXbanner.setBannerData(R.layout.banner_image,theBannerList);
        newsXbanner.setViewLoader(new CannotSlidingXBanner.ViewLoader() {
            @Override
            public void loadView(CannotSlidingXBanner banner, Object model, View view, int position) {
                View title_bg=view.findViewById(R.id.title_bg);
                RoundedImageView img_banner = (RoundedImageView) view.findViewById(R.id.img_banner);
                TextView tv_adv = (TextView) view.findViewById(R.id.tv_adv);

                XBannerBeanNew theItem=(XBannerBeanNew)model;
                String iconUrl=theItem.getIconUrl();
                JustifyTextView banner_tip=(JustifyTextView) view.findViewById(R.id.banner_tip);
                ImageLoader.display(activity, img_banner,
                        iconUrl+ ApiUrls.getImageQualitySuffix(), R.mipmap.ic_defaul_200);

                // Every item shows its title here; there is no advert-tag handling as in
                // setupTopBanner.
                banner_tip.setText(StringUtils.normalizeBrackets(theItem.getTitle()));



            }
        });
        newsXbanner.setOnItemClickListener(new CannotSlidingXBanner.ItemClickListener() {
            @Override
            public void onItemClick(CannotSlidingXBanner banner, Object model, View view, int position) {

                XBannerBeanNew theItem=(XBannerBeanNew)model;

                // Routing here uses the numeric codes from com.dorvatia.enums.PageType, while
                // contentType below is compared against labels from function.enums.PageType. A
                // type matching none of the codes does nothing on click.
                int theType=theItem.getType();
                // Article banners need a non-empty asId; an empty one shows a toast and stops
                // without opening anything.
                if (theType== com.dorvatia.enums.PageType.首页轮播图_文章_点击后跳转到指定文章详情.getCode())
                {
                    String contentType=StringUtils.emptyIfNull(theItem.getContentType());
                    //页面详情
                    if (StringUtils.isEmptyString(theItem.getAsId()))
                    {
                        ToastUtils.showToast("数据错误");
                        return;
                    }
                    // asId must be a decimal integer string, since Integer.parseInt is applied to
                    // it.
                    int  id= Integer.parseInt(theItem.getAsId());

                    // Same label routing as in setupTopBanner, using the parsed asId as the id.
                    if (contentType.equals(PageType.新闻类型_视频.getLabel())) {
                        ActivityNavigator.openActivityById(activity, VideoDetailActivity.class, id);
                    }
                    else if (contentType.equals(PageType.文旅号详情.getLabel()))
                    {
                        ActivityNavigator.openActivityWithType(activity, InfoMationDetailActivity.class, id,PageType.文旅号详情.getValue());
                    }
                    else if (contentType.equals(PageType.专题详情.getLabel()))
                    {
                        ActivityNavigator.openActivityWithType(activity, InfoMationDetailActivity.class, id,PageType.专题详情.getValue());
                    }
                    else if (contentType.equals(PageType.人物访谈详情.getLabel()))
                    {
                        ActivityNavigator.openActivityWithType(activity, InfoMationDetailActivity.class, id,PageType.人物访谈详情.getValue());
                    }

                    else {

                        ActivityNavigator.openActivityById(activity, InfoMationDetailActivity.class, id);
                    }


                }
                else if (theType== com.dorvatia.enums.PageType.首页轮播图_专题_点击后跳转到指定专题主页.getCode()&&hasAsId(theItem))
                {
                    //首页轮播图_专题_点击后跳转到指定专题主页
                    ActivityNavigator.openActivityById(activity, SpecailHomeActivity.class, Integer.parseInt(theItem.getAsId()));
                }
                else if (theType== com.dorvatia.enums.PageType.首页轮播图_专题子栏目_点击后跳转到指定专题子栏目列表页.getCode()&&hasAsId(theItem))
                {
                    //首页轮播图_专题子栏目_点击后跳转到指定专题子栏目列表页
                    SpecialHomeBean.ListBean  listBean=new SpecialHomeBean.ListBean();
                    // The sub-column list page receives a ListBean that carries asId as the
                    // channel id and the banner title as the channel name.
                    listBean.setChannelId(Integer.parseInt(theItem.getAsId()));
                    listBean.setChannelName(theItem.getTitle());
                    ActivityNavigator.startWithBean(activity, SpecialChildListActivity.class,listBean);
                }
                else if (theType== com.dorvatia.enums.PageType.首页轮播图_文旅号_跳转到指定文旅号主页.getCode()&&hasAsId(theItem))
                {
                    //首页轮播图_文旅号_跳转到指定文旅号主页
                    ActivityNavigator.openActivityById(activity, CultureHomeActivity.class, Integer.parseInt(theItem.getAsId()));

                }

                else if (theType== com.dorvatia.enums.PageType.首页轮播图_榜单_跳转到指定榜单详情页.getCode())
                {
                    //首页轮播图_榜单_跳转到指定榜单详情页
                    ActivityNavigator.startWithId(activity, RiskLevelDetailNewActivity.class, theItem.getAsId());
                }
                else if (theType== com.dorvatia.enums.PageType.首页轮播图_直播_跳转到指定直播详情页.getCode()&&hasAsId(theItem))
                {
                    //首页轮播图_直播_跳转到指定直播详情页
                    ActivityNavigator.openActivityById(activity, LivingActivity.class,Integer.parseInt(theItem.getAsId()));
                }
                else if (theType== com.dorvatia.enums.PageType.首页轮播图_直播回放_跳转到指定回放文章详情页.getCode()&&hasAsId(theItem))
                {

                    ActivityNavigator.openActivityById(activity, VideoDetailActivity.class,Integer.parseInt(theItem.getAsId()));
                }
                else if (theType== com.dorvatia.enums.PageType.首页轮播图_跳转外链_webView页面打开链接.getCode())
                {
                  // External links open in WebViewActivity with the banner title; the URL comes
                  // from getLink rather than asId.
                  WebViewActivity.start(activity, theItem.getTitle(), theItem.getLink(),true);
                }


            }
        });

        // Same direction tracking as in setupTopBanner; both write the shared scroll fields on
        // this fragment.
        CannotSlidingViewpager cannotSlidingViewpager=newsXbanner.getViewPager();
        cannotSlidingViewpager.setScrollable(false);
        cannotSlidingViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.logWithTag("onPageScrolled=",position+"--"+positionOffset+"--"+positionOffsetPixels+"");

                if (positionOffset == 0) {

                    return;
                }
                else {
                    if (lastScrollOffset > positionOffset) {
                        //像左滑动
                        scrolledRight=false;
                        scrolledLeft=true;
                    } else if (lastScrollOffset < positionOffset) {
                        //像右边滑动
                        scrolledRight=true;
                        scrolledLeft=false;

                    }
                    else if (lastScrollOffset == positionOffset) {
                        //左滑和右滑抖动
                        scrolledRight = false;
                        scrolledLeft = false;

                    }
                    lastScrollOffset = positionOffset;

                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING)
                {
                    if (scrolledRight)
                    {
                        EventBus.getDefault().post(new EventMessage(PageType.新闻轮播图手势切换));
                    }
                }
            }
        });

        setupBannerIndicators(theBannerList.size());
    }
    /**
     * Shows the 数据错误 toast and returns false when asId is empty. Each caller tests the type code
     * first in its &&, so the toast appears only for an item whose type matched, after which the
     * chain goes on to later branches.
     */
    private boolean hasAsId(XBannerBeanNew theItem){
        if (StringUtils.isEmptyString(theItem.getAsId()))
        {
            ToastUtils.showToast("数据错误");
            return false;
        }
        return true;
    }
    /**
     * Runs the base setup, then loadUserChannels. When that fetch stores new JSON it calls this
     * method again, and the second pass returns early because JSON is now cached.
     */
    @Override
    public void initContent() {
        super.initContent();
        loadUserChannels();

    }

    /**
     * Fills a horizontal RecyclerView with num null placeholders so each gets a blank cell;
     * tapping cell i moves the carousel to page i with animation.
     */
    public final void setupBannerIndicators(int num){

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView_banner.setLayoutManager(layoutManager);
        // Items are null because only the count matters; bindItemView ignores the value.
        ArrayList infoMationItemList=new ArrayList();
        for (int i = 0; i < num; i++) {

            infoMationItemList.add(null);
        }

        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter<Object, RecyclerView.ViewHolder>(activity, infoMationItemList) {

            /**
             * 绑定数据
             */
            @Override
            public void bindItemView(RecyclerView.ViewHolder holder, int position, int viewType, Object t) {

                RelativeLayout rl_item = ((BaseViewHolder) holder).getView(R.id.rl_item);
                rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position equals the banner index because both lists hold num entries in
                        // the same order.
                        newsXbanner.setBannerCurrentItem(position,true);
                    }
                });


            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return  new BaseViewHolder(NewsLookFragment.this.inflateLayout(R.layout.item_news_banner_empty));


            }


        };
        recycleView_banner.setAdapter(adapter);
        // This method runs on every banner load, and without the check each call would stack
        // another divider.
        if (recycleView_banner.getItemDecorationCount()==0) {
            recycleView_banner.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.HORIZONTAL,R.drawable.divider_5dp_white));
        }



    }
    /**
     * Channel management needs a login; guests are sent to LoginActivity instead.
     */
    @OnClick(R.id.open_channel)
    public void onViewClicked() {


                if (AppContext.getInstance().isLoggedIn()) {
                    ActivityNavigator.openActivity(activity, ChannelMannergerActivity.class);
                } else {
                    ActivityNavigator.openActivity(activity, LoginActivity.class);
                }
            }



    /**
     * A channel refresh sets needRefresh and rebuilds tabs through the base initContent, skipping
     * loadUserChannels; a home tab switch with a non-empty string payload reloads the new banners.
     */
    @Subscribe
    public void onRefreshEvent(EventMessage message) {
        if (message.getType() == PageType.刷新频道)
        {
            needRefresh=true;
            super.initContent();
        }
        if (message.getType() == PageType.首页table切换)
        {
            // The payload is cast to String, so this event's data must be a String or null.
            if (StringUtils.isNotEmpty((String)message.getData()))
            {
                loadNewBanners();
            }

        }

    }


    /**
     * Adds one RecommendItemFragment per channel, the first flagged true, then a
     * NewsLookSpecialFragment. Three channels give four pages, matching the three names plus 专题
     * from getTitles, and with no channels the fixed five pages match the five fallback titles.
     */
    @Override
    public ArrayList<Fragment> getFragments() {

        if(fragmentList==null)
        {
            fragmentList=new ArrayList<>();

        }
        // Clearing here keeps pages from doubling after a refresh; without needRefresh, new pages
        // are appended to whatever the list already holds.
        if (needRefresh)
        {
            fragmentList.clear();

        }
        JSONObject theJsonObject=null;
        // Unparsable channelJson, such as an empty string, prints a stack trace and leaves
        // theJsonObject null for the lookup below.
        try {
            theJsonObject = new JSONObject(channelJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray theJsonArray=null;


        if (AppContext.getInstance().isLoggedIn())
        {
            theJsonArray=JsonHelper.getJsonArray(theJsonObject,"data",null);
        }
        else
        {
            theJsonArray=JsonHelper.getJsonArray(theJsonObject,"list",null);

        }

        if (StringUtils.isEmptyJsonArray(theJsonArray))
        {
            fragmentList.add(RecommendItemFragment.newInstance(0,true));
            fragmentList.add(RecommendItemFragment.newInstance(0,false));
            fragmentList.add(RecommendItemFragment.newInstance(0,false));
            fragmentList.add(RecommendItemFragment.newInstance(0,false));
            fragmentList.add(NewsLookSpecialFragment.newInstance(PageType.专题));

            return fragmentList;
        }

        ArrayList<NewsTitleBean> theList= JsonHelper.toObjectList(theJsonArray,NewsTitleBean.class);
        int theSize=theList.size();
        // Repeats the fallback for a non-empty array that converts to no beans.
        if (theSize==0)
        {
            fragmentList.add(RecommendItemFragment.newInstance(0,true));
            fragmentList.add(RecommendItemFragment.newInstance(0,false));
            fragmentList.add(RecommendItemFragment.newInstance(0,false));
            fragmentList.add(RecommendItemFragment.newInstance(0,false));
            fragmentList.add(NewsLookSpecialFragment.newInstance(PageType.专题));
            return fragmentList;
        }


        for (int i=0;i<theSize;i++)
        {
            if (i==0) {
                fragmentList.add(RecommendItemFragment.newInstance(theList.get(i).getChannelId(),true));
            }
            else
            {
                fragmentList.add(RecommendItemFragment.newInstance(theList.get(i).getChannelId(),false));

            }

        }
        fragmentList.add(NewsLookSpecialFragment.newInstance(PageType.专题));

        return fragmentList;
    }

    /**
     * Returns the channel names plus a trailing 专题 entry, or five fixed names when there are no
     * channels. channelJson is reloaded from settings when it is empty or needRefresh is set, so a
     * refresh picks up newly saved JSON.
     */
    @Override
    public String[] getTitles() {

        if (StringUtils.isEmptyString(channelJson)) {
            channelJson=AppContext.getInstance().getSettings().getChannelsJson();

        }
        if(needRefresh)
        {
            channelJson="";
            channelJson=AppContext.getInstance().getSettings().getChannelsJson();
        }
        JSONObject theJsonObject=null;
        try {
            theJsonObject = new JSONObject(channelJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray theJsonArray=null;

        if (AppContext.getInstance().isLoggedIn())
        {
            theJsonArray=JsonHelper.getJsonArray(theJsonObject,"data",null);
        }
        else
        {
            theJsonArray=JsonHelper.getJsonArray(theJsonObject,"list",null);

        }

        if (!StringUtils.isEmptyJsonArray(theJsonArray))
        {
            ArrayList<NewsTitleBean>theList= JsonHelper.toObjectList(theJsonArray,NewsTitleBean.class);
            // The appended 专题 entry lines up with the NewsLookSpecialFragment that getFragments
            // adds last, so titles and pages stay equal in count.
            NewsTitleBean  specialNewsTitleBean=new NewsTitleBean();
            specialNewsTitleBean.setChannelName("专题");
            specialNewsTitleBean.setChannelId(2313);

            theList.add(specialNewsTitleBean);

            if (theList.size()!=0) {
                String[] newsTitles = new String[theList.size()];
                for (int i = 0; i < theList.size(); i++) {
                    newsTitles[i] = theList.get(i).getChannelName();
                }
                return newsTitles;
            }
        }

        // Five names, matching the five fallback pages in getFragments.
        return new String[]{"推荐", "出行", "视频","文博","专题"};
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // postSticky also posts the event normally, so onRefreshEvent runs now if this fragment is
        // already registered.
        EventBus.getDefault().postSticky(new EventMessage(PageType.刷新频道));
        // The tab typeface is reapplied on every pager callback, including each scroll frame.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                setTabTypeface(tabLayout);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setTabTypeface(tabLayout);

            }

            @Override
            public void onPageSelected(int position) {
                setTabTypeface(tabLayout);

            }
        });



    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


        if (getArguments() != null) {
            // Restores pageType from the bundle written by newInstance; without arguments it stays
            // null.
            pageType = (PageType) getArguments().getSerializable("pageType");
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rebuilds the carousel, its click handlers and the indicator row on every
        // resume.
        loadNewBanners();

    }
    @Override
    public boolean needsEventBus() {
        return true;
    }
    @Override
    public int getLayoutId() {
        return  R.layout.fragment_look_news;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


}
