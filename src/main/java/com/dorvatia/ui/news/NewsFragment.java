/*
 * Hosts the three news tab pages in the pager provided by BaseTabPagerFragment and keeps the
 * header in step with the selected page. Tab titles come from saved settings when they match the
 * page count, and from the defaults otherwise. Page swipes, the left and right arrow buttons and
 * an EventBus carousel gesture event all drive the same pager, and currentPosition tracks the page
 * for the arrows. Each time the fragment becomes visible, a logged-in user with the open flag set
 * may be shown a recommendation popup built from a server reply.
 */
package com.dorvatia.ui.news;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.dorvatia.AppContext;
import com.dorvatia.R;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.model.CultureBean;
import com.dorvatia.pop.RecommendPopup;
import com.dorvatia.ui.news.fragment.NewsLookFragment;
import com.dorvatia.ui.news.fragment.ObserveFragment;
import com.dorvatia.ui.news.fragment.ViewPointFragment;
import com.dorvatia.ui.search.activity.SearchActivity;

import app.api.CultureApi;
import support.ActivityNavigator;
import app.support.AppUpdateChecker;
import app.util.JsonHelper;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import function.base.fragment.BaseTabPagerFragment;
import function.enums.PageType;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

import callback.ResultCallback;

import event.EventMessage;

import java.util.ArrayList;

import org.json.JSONArray;

import com.lxj.xpopup.XPopup;

public class NewsFragment extends BaseTabPagerFragment {


    @BindView(R.id.tabLayout)
    public XTabLayout tabLayout;
    @BindView(R.id.line_1)
    public View line1;
    @BindView(R.id.line_2)
    public View line2;
    /**
     * Pages in pager order. The titles and the 0..2 bounds used by the arrow buttons both assume
     * exactly three entries.
     */
    public ArrayList<Fragment> fragments = null;
    /**
     * Index of the selected page. It is written both by onPageSelected and by the arrow clicks.
     */
    public int currentPosition = 0;
    public String[] titles = new String[]{"看  见", "洞  见", "远  见"};

    @Override
    public ArrayList<Fragment> getFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.add(NewsLookFragment.newInstance(PageType.观看));
        fragments.add(ObserveFragment.newInstance(PageType.观察));
        fragments.add(ViewPointFragment.newInstance(PageType.观点));
        return fragments;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Override
    public String[] getTitles() {
        // Reads the "top" array from the saved tabs JSON. The saved titles replace the defaults
        // only when they have the same length, so each title stays paired with one of the three
        // pages. A saved array of 2 or 4 entries is logged and then ignored.
        String[] savedTitles = JsonHelper.parseStringArray(AppContext.getInstance().getSettings().getTabsJson(), "top", null);
        if (savedTitles != null) {
            LogUtils.logWithTag("launcher_tab", "-->顶部的tab=" + StringUtils.joinWithComma(savedTitles) + "  长度为：" + savedTitles.length);
            if (savedTitles.length == titles.length)
                titles = savedTitles;
        }
        return titles;
    }

    public final void fetchRecommendations() {
        // Runs only for a logged-in user whose profile has the open flag set; otherwise no request
        // is made.
        if (AppContext.getInstance().isLoggedIn()
                && AppContext.getInstance().getSettings().getUserBean().getOpenFlag())
        {
            new CultureApi(activity, new ResultCallback<HttpResponse>() {
                @Override
                public void onResult(HttpResponse httpResponse) {
                    // The reply may arrive after the fragment is destroyed, and in that case it is
                    // dropped instead of opening a popup.
                    if (destroyed)
                        return;

                    if (HttpResultChecker.isSuccess(httpResponse)) {
                        // Takes the "list" array from the reply data. An empty array, or one that
                        // converts to no beans, ends here without a popup.
                        JSONArray cultureArray = JsonHelper.getJsonArray(httpResponse.data, "list", null);
                        if (StringUtils.isEmptyJsonArray(cultureArray))
                            return;
                        ArrayList<CultureBean> cultures = JsonHelper.toObjectList(cultureArray, CultureBean.class);
                        if (cultures == null || cultures.size() == 0)
                            return;
                        else {
                            showRecommendPopupOf(cultures);
                        }
                    }


                }
            }).fetchRecommendedCulturals();
        }
    }

    //收到轮播图手势切换事件时切换到第二页
    @Subscribe
    public void onCarouselGestureEvent(EventMessage msg) {
        if (msg.getType() == PageType.新闻轮播图手势切换) {
            // Jumps to the second page (index 1) with a smooth scroll. onPageSelected then updates
            // currentPosition and the divider lines.
            this.viewPager.setCurrentItem(1, true);
        }
    }


    public final void showRecommendPopupOf(ArrayList<CultureBean> cultures) {
        // The popup cannot be closed by the back key or by a touch outside it, so the user must
        // act inside it.
        new XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new RecommendPopup(getContext(), new RecommendPopup.FollowCallback() {
                    @Override
                    public void onDone() {
                        ToastUtils.showToast("一键关注");
                    }
                }, cultures))
                .show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posted as sticky, so EventBus keeps it and subscribers that register later with sticky
        // delivery still receive it. Its type is the one onCarouselGestureEvent reacts to.
        EventBus.getDefault().postSticky(new EventMessage(PageType.新闻轮播图手势切换));
        AppUpdateChecker.getInstance().checkUpdate(activity, false);
        // The initial divider state matches page 0, the same case that onPageSelected sets for
        // position 0.
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.VISIBLE);

        //切换页面时更新标签样式和分隔线
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The typeface is reapplied on every scroll callback, not only on selection, so
                // the tab style follows a drag while it is in progress.
                setTabTypeface(tabLayout);
                LogUtils.logWithTag("-->", "onPageScrolled=" + position);
            }


            @Override
            public void onPageSelected(int position) {
                setTabTypeface(tabLayout);
                currentPosition = position;
                // Divider rules: page 0 shows only line2, page 1 hides both, and page 2 and above
                // show only line1.
                if (position == 0) {
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                } else {
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                }
                // Only switching to page 0 adds the "refreshBanner" extra to the tab switch event;
                // other pages post the bare event.
                if (position == 0) {
                    EventBus.getDefault().post(new EventMessage(PageType.首页table切换, "refreshBanner"));
                } else {
                    EventBus.getDefault().post(new EventMessage(PageType.首页table切换));
                }
                LogUtils.logWithTag("-->", "onPageSelected=" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                setTabTypeface(tabLayout);
                LogUtils.logWithTag("-->", "onPageScrollStateChanged=" + state);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.img_search, R.id.img_left, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search:
                ActivityNavigator.start(activity, SearchActivity.class);
                break;
            case R.id.img_left:
                //跳到上一个
                if (currentPosition != 0) {
                    currentPosition--;
                    this.viewPager.setCurrentItem(currentPosition, true);
                }
                break;
            case R.id.img_right:
                //跳到下一个
                if (currentPosition != 2) {
                    currentPosition++;
                    this.viewPager.setCurrentItem(currentPosition, true);
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The fetch runs on every switch to visible, so the recommendation request repeats each
        // time the user returns to this tab. It runs before the superclass handles the hint.
        if (isVisibleToUser) {
            fetchRecommendations();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
