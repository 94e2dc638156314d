/*
 * Three-page intro pager shown before the main screen. initView first starts a channel-list
 * request whose JSON is cached in settings, then builds the pages, adapter, indicator and page
 * listener. onPageSelected records currentPage, shows the skip link on the first two pages and the
 * enter button on the last, fades in the new page and hides the other two. Skip and enter both
 * call enterMain, which marks the guide finished, closes this screen and opens MainActivity.
 */
package com.dorvatia.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.AppContext;
import com.dorvatia.R;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.http.HttpResponse;

import app.statusbar.StatusBarCompat;

import function.adapter.GuideAdapter;
import function.base.activity.BaseActivity;
import function.enums.PageType;
import function.widget.CircleIndicator;

import callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONObject;

import support.ActivityNavigator;

import app.util.StringUtils;

import app.api.ContentApi;

/**
 * APP 引导界面
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * These view fields are filled by GuideActivity_ViewBinding from the layout before they are
     * used.
     */
    @BindView(R.id.guide_pager)
    public ViewPager guidePager;
    @BindView(R.id.tv_skip)
    public TextView tvSkip;
    @BindView(R.id.btn_enter)
    public Button btnEnter;
    @BindView(R.id.circleIndicator)
    public CircleIndicator circleIndicator;

    /**
     * List order sets the pager positions 0, 1 and 2 that onPageSelected switches on.
     */
    public ArrayList<View> pages;
    public View firstPage, secondPage, thirdPage;
    public ImageView firstImage, secondImage, thirdImage;

    /**
     * Read when the enter button's fade ends, to decide whether the button stays visible.
     */
    public int currentPage = 0;

    /**
     * Fetches the channel list and caches its JSON in settings. Logged-in users get
     * recommendations; others get sub items for the 观看 page type with 0, 0.
     */
    public final void loadChannels() {

        ContentApi contentApi = new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                // Skips caching once the activity has been destroyed.
                if (isDestroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(response)) {
                    JSONObject jsonObject = response.data;
                    // JSONObject.toString yields at least "{}", so this passes for any non-null
                    // data and an empty object is still saved.
                    if (StringUtils.isNotEmpty(jsonObject.toString())) {
                        AppContext.getInstance().getSettings().saveChannelsJson(jsonObject.toString());
                    }
                }
            }
        });

        if (AppContext.getInstance().isLoggedIn()) {
            contentApi.fetchUserChannels();

        } else {
            contentApi.fetchChannelsByParent(0, 0, PageType.观看.getValue());
        }
    }

    public final void enterMain() {
        // Records completion in settings before closing this screen and opening MainActivity.
        AppContext.getInstance().getSettings().setGuideFinished();
        finish();
        ActivityNavigator.start(activity, MainActivity.class);
    }

    public final void initPages() {
        pages = new ArrayList<>();

        firstPage = inflateView(R.layout.first_guide_page);
        secondPage = inflateView(R.layout.second_guide_page);
        thirdPage = inflateView(R.layout.third_guide_page);

        firstImage = firstPage.findViewById(R.id.img_1);
        secondImage = secondPage.findViewById(R.id.img_2);
        thirdImage = thirdPage.findViewById(R.id.img_3);

        pages.add(firstPage);
        pages.add(secondPage);
        pages.add(thirdPage);
        GuideAdapter adapter = new GuideAdapter(pages);
        guidePager.setAdapter(adapter);
        circleIndicator.setViewPager(guidePager);
        guidePager.addOnPageChangeListener(this);

        // The first page is made the only visible one up front, so it shows before any swipe.
        setPageVisibility(secondPage, thirdPage, firstPage);
    }

    /**
     * 隐藏前两个页面，只显示最后一个
     */
    public final void setPageVisibility(View pageA, View pageB, View pageC) {
        pageA.setVisibility(View.INVISIBLE);
        pageB.setVisibility(View.INVISIBLE);
        pageC.setVisibility(View.VISIBLE);
    }

    /**
     * The button is shown and fades in over 500 ms. Its final visibility is checked again when
     * the fade ends.
     */
    public final void showEnterButton() {
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(500);
        btnEnter.setVisibility(View.VISIBLE);
        btnEnter.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If the user swipes off the last page during the 500 ms fade, currentPage is no
                // longer 2 and the button ends up hidden, even though it was made visible when the
                // fade started.
                if (currentPage == 2) {
                    btnEnter.setVisibility(View.VISIBLE);
                } else {
                    btnEnter.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public final void fadeIn(View view) {
        if (view == null) {
            return;
        }
        Animation animation = new AlphaAnimation(0, 1);
        // Pages and the skip link fade in over 2000 ms, four times longer than the enter button.
        animation.setDuration(2000);
        view.startAnimation(animation);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initParams() {
        StatusBarCompat.setTranslucentStatus(this);
    }

    @Override
    public void initView() {
        // The channel request is started before the pages are built; nothing in page setup uses
        // its result.
        loadChannels();
        initPages();
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        currentPage = position;

        // Example: swiping back from the last page gives position 1, so skip shows, the button
        // hides, the second page fades in and the first and third are hidden.
        if (position == 0) {
            tvSkip.setVisibility(View.VISIBLE);
            btnEnter.setVisibility(View.GONE);

            fadeIn(firstPage);
            fadeIn(tvSkip);
            setPageVisibility(secondPage, thirdPage, firstPage);

        } else if (position == 1) {
            tvSkip.setVisibility(View.VISIBLE);
            btnEnter.setVisibility(View.GONE);
            fadeIn(secondPage);
            fadeIn(tvSkip);

            setPageVisibility(firstPage, thirdPage, secondPage);

        } else if (position == 2) {
            tvSkip.setVisibility(View.GONE);
            showEnterButton();
            fadeIn(thirdPage);
            setPageVisibility(firstPage, secondPage, thirdPage);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.tv_skip, R.id.btn_enter})
    public void onViewClicked(View view) {
        // Both ids share one branch, and any other id does nothing.
        switch (view.getId()) {

            case R.id.tv_skip:
            case R.id.btn_enter:
                enterMain();
                break;
        }
    }
}
