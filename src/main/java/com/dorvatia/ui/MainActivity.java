/*
 * Hosts the four-tab home screen. onCreate wires the search bar and the scrolling hot-word
 * marquee, may replace the tab titles from the saved tab JSON, builds the bottom navigation bar
 * over four fragments, and registers an app-lifecycle listener. Each time the app returns to the
 * foreground, handleIntentOnResume reads a deep-link URI from the launching intent, opens the
 * matching detail screen and clears the intent data so the link is handled once. loadHotWords
 * fills hotWords from a flash-news request and hands the list to the marquee. The back key goes to
 * DoubleBackExit.
 */
package com.dorvatia.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import app.api.ContentApi;
import app.common.AppLifecycle;
import callback.ResultCallback;
import event.EventMessage;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Consumer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;
import app.statusbar.StatusBarCompat;
import support.ActivityNavigator;
import app.util.DoubleBackExit;
import app.util.JsonHelper;
import app.util.LogUtils;
import app.util.StringUtils;

import com.next.easynavigation.view.EasyNavigationBar;
import com.dorvatia.AppContext;
import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.KxBean;
import com.dorvatia.ui.live.LivingActivity;
import com.dorvatia.ui.live.fragment.NewsLivingFragment;
import com.dorvatia.ui.mine.fragment.MineFragment;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;
import com.dorvatia.ui.news.activity.SpecailHomeActivity;
import com.dorvatia.ui.news.activity.VideoDetailActivity;
import com.dorvatia.ui.news.fragment.NewsLookFragment;
import com.dorvatia.ui.news.fragment.RecommendItemFragment;
import com.dorvatia.ui.search.activity.SearchActivity;

import function.base.activity.BaseActivity;
import function.enums.PageType;
import function.widget.MarqueeView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    public EasyNavigationBar navigationBar;
    /**
     * Index order must line up with tabIconsNormal, tabIconsSelected and fragments. Index 1 may be
     * renamed in onCreate, and the last index is the tab that hides the search bar.
     */
    public String[] tabTitles = {"资讯", "报告", "直播", "我的"};
    public int[] tabIconsNormal = {R.mipmap.ic_news_normal, R.mipmap.ic_report_normal, R.mipmap.ic_live_normal, R.mipmap.ic_mine_normal};
    public int[] tabIconsSelected = {R.mipmap.ic_news_select, R.mipmap.ic_report_select,R.mipmap.ic_live_select,R.mipmap.ic_mine_select};
    /**
     * Filled in onCreate in tab order: watch news, report list, live, mine.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public LinearLayout searchBar;
    public MarqueeView marqueeView;
    /**
     * Shared buffer that loadHotWords clears and its callback refills before passing it to the
     * marquee.
     */
    public ArrayList<String> hotWords = new ArrayList<>();
    /**
     * Receives the part after "@@" in the second bottom-tab entry when onCreate splits that entry.
     */
    public String tabUrl = "";
    public String logTag = "scheme";
    /**
     * Created in onCreate; onKeyDown depends on it being set before any back key arrives.
     */
    public DoubleBackExit backPressHandler;

    @Override
    public void initData() {

    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        StatusBarCompat.setTranslucentStatus(this);
    }

    @Override
    public void initParams() {

    }

    /**
     * Uses request code 1, the code onRequestPermissionsResult switches on. The dialog appears
     * only when coarse location is not yet granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void requestCoarseLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //级别23
            //检查定位权限
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //申请定位权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
        }
    }

    public final void requestLocationPermissions() {
        RxPermissions permissionRequest = new RxPermissions(MainActivity.this);
        permissionRequest.requestEach(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permissionResult) throws Exception {
                String name = permissionResult.name;
            }
        });
    }

    /**
     * 读取应用 meta-data 中的字符串值，找不到时返回空串
     */
    public final String getMetaDataValue(String key) {
        String value;
        // Only NameNotFoundException maps to an empty string. A key absent from the meta-data
        // bundle makes Bundle.getString return null.
        try {
            value = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            value = "";
        }
        return value;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Matches the request code passed in requestCoarseLocation.
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
                break;
            }
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both views are found before loadHotWords runs, so its callback can set items on the
        // marquee.
        searchBar = (LinearLayout) findViewById(R.id.rl_bar_search);

        marqueeView = (MarqueeView) findViewById(R.id.marqueeView);
        searchBar.setOnClickListener(this);

        // Tapping any marquee item opens search, whatever the position.
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                ActivityNavigator.startActivity(activity, SearchActivity.class);
            }
        });
        loadHotWords();

        // Reads the "bottom" array from the saved tab JSON. The null default means a missing key
        // leaves the built-in titles in place.
        String[] stringArray = JsonHelper.parseStringArray(AppContext.getInstance().getSettings().getTabsJson(), "bottom", null);
        if (stringArray != null) {
            LogUtils.logWithTag("launcher_tab", "-->底部的tab=" + StringUtils.joinWithComma(stringArray)+"  长度为："+stringArray.length);
            //判断tab数量是否相同
            if (stringArray.length == this.tabTitles.length) {
                if (stringArray[1].contains("@@")) {
                    // Example: "Reports@@x" gives tabTitles[1] = "Reports" and tabUrl = "x". For
                    // "Reports@@", split drops the trailing empty string, so length is 1 and the
                    // entry is kept unchanged, "@@" included.
                    String[] split = stringArray[1].split("@@");
                    if (split.length > 1) {
                        String text = split[0];
                        String url = split[1];
                        stringArray[1] = text;
                        tabUrl = url;
                        LogUtils.logWithTag("launcher_tab", "-->text="+text+"  url="+url);
                    }
                }
                this.tabTitles = stringArray;
            }
        }

        backPressHandler = new DoubleBackExit(this);

        navigationBar = findViewById(R.id.navigationBar);

        // The order here must match tabTitles, because the navigation bar pairs titles and
        // fragments by index.
        fragments.add(NewsLookFragment.newInstance(PageType.观看));
        fragments.add(RecommendItemFragment.newInstance(PageType.观察报告id.getValue(),false));
        fragments.add(new NewsLivingFragment());
        fragments.add(new MineFragment());

        navigationBar.titleItems(tabTitles)
                .onTabClickListener(new EasyNavigationBar.OnTabClickListener() {

                    @Override
                    public boolean onTabClickEvent(View view, int position) {
                        // Only the first tab posts the tab-switch event with "refreshBanner".
                        // Other tabs post it without that extra.
                        if (position == 0) {
                            EventBus.getDefault().post(new EventMessage(PageType.首页table切换,"refreshBanner"));
                        }else{
                            EventBus.getDefault().post(new EventMessage(PageType.首页table切换));
                        }
                        // With four titles, position 3 (the last tab) hides the search bar and
                        // every other tab shows it.
                        searchBar.setVisibility(position == tabTitles.length - 1 ? View.GONE : View.VISIBLE);
                        return false;
                    }

                })
                .normalIconItems(tabIconsNormal)
                .selectIconItems(tabIconsSelected)
                .normalTextColor(getResources().getColor(R.color.color_8A8A8A))
                .selectTextColor(getResources().getColor(R.color.color_channel))
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .canScroll(false)
                .build();
        // The lifecycle helper is registered before the listener is added. The foreground callback
        // is where deep links are handled, so a link that arrives while the app sits in the
        // background is processed when it comes back.
        AppLifecycle.register(this.getApplication());
        AppLifecycle.getInstance().addListener(new AppLifecycle.LifecycleListener() {
            @Override
            public void onBackground() {
                LogUtils.logWithTag("AppContext", "---MainActivity后台");
            }

            @Override
            public void onForeground() {
                LogUtils.logWithTag("AppContext", "---MainActivity前台");
                handleIntentOnResume();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public Uri dataUri = null;

    /**
     * getIntent returns the same intent each time. Clearing its data before dispatch makes later
     * foreground events return early instead of reopening the same screen. Example: a URI with
     * channle=5&channelId=12 (where 5 is some PageType scheme value) parses to channleType 5 and
     * contentId 12. A missing parameter gives null, Integer.parseInt throws NumberFormatException,
     * and nothing opens.
     */
    public final void handleIntentOnResume() {
        Intent intent = getIntent();
        LogUtils.debugWithTag(logTag, "scheme:" + intent.getScheme());
        dataUri = intent.getData();//获取scheme意图
        if (dataUri == null) {
            return;
        }
        intent.setData(null);
        String host = dataUri.getHost();
        String port = dataUri.getPort() + "";
        String path = dataUri.getPath();
        String query = dataUri.getQuery();
        String channle = dataUri.getQueryParameter("channle");
        String channelId = dataUri.getQueryParameter("channelId");
        LogUtils.debugWithTag(logTag, "host: " + host);
        LogUtils.debugWithTag(logTag, "port: " + port);
        LogUtils.debugWithTag(logTag, "path: " + path);
        LogUtils.debugWithTag(logTag, "queryString: " + query);
        LogUtils.debugWithTag(logTag, "queryParameter: " + channle);
        LogUtils.debugWithTag(logTag, "queryParameter: " + channelId);
        int channleType;
        int contentId;
        try {
            channleType = Integer.parseInt(channle);
            contentId = Integer.parseInt(channelId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            dataUri = null;
            return;
        }
        // These are independent checks against the PageType scheme values. A channle value
        // matching none of them opens nothing, and the URI is still dropped.
        if (channleType == (PageType.普通新闻详情_scheme.getValue())) {
            ActivityNavigator.startActivityWithId(activity, InfoMationDetailActivity.class, contentId);
        }
        if (channleType == (PageType.视频详情_scheme.getValue())) {
            ActivityNavigator.startActivityWithId(activity, VideoDetailActivity.class, contentId);

        }

        if (channleType == (PageType.专题详情_scheme.getValue())) {
            // Topic, culture-tourism account and interview scheme codes all open
            // InfoMationDetailActivity. The extra type value tells that screen which kind of
            // content contentId refers to.
            ActivityNavigator.startActivityWithType(activity, InfoMationDetailActivity.class, contentId, PageType.专题详情.getValue());
        }
        if (channleType == (PageType.文旅号详情_scheme.getValue())) {
            ActivityNavigator.startActivityWithType(activity, InfoMationDetailActivity.class, contentId, PageType.文旅号详情.getValue());
        }
        if (channleType == (PageType.人物访谈详情_scheme.getValue())) {
            ActivityNavigator.startActivityWithType(activity, InfoMationDetailActivity.class, contentId, PageType.人物访谈详情.getValue());
        }
        if (channleType == (PageType.观点访谈详情_scheme.getValue())) {
            // The viewpoint-interview scheme passes PageType.观点访谈, not a detail-suffixed constant,
            // as the type.
            ActivityNavigator.startActivityWithType(activity, InfoMationDetailActivity.class, contentId, PageType.观点访谈.getValue());
        }
        if (channleType == (PageType.直播详情_scheme.getValue())) {
            ActivityNavigator.startActivityWithId(activity, LivingActivity.class, contentId);
        }
        if (channleType == (PageType.专题主页_scheme.getValue())) {
            ActivityNavigator.startActivityWithId(activity, SpecailHomeActivity.class, contentId);
        }

        // Reset after dispatch, just as on the parse-failure path, so dataUri holds a value only
        // while a link is being handled.
        dataUri = null;
    }

    @Override
    public void onClick(View v) {
        // Only the search bar registers this activity as its click listener in the shown code.
        switch (v.getId()) {
            case R.id.rl_bar_search:
                ActivityNavigator.startActivity(activity, SearchActivity.class);
                break;
        }
    }

    /**
     * Clears hotWords synchronously; the request fills it later in the callback. On failure, or
     * when "content" is empty, the marquee gets one placeholder prompt. Otherwise each element of
     * "content" is itself an array parsed into KxChildBean objects. Rows with fewer than two beans
     * are skipped, and the first two beans add up to four words in the order aTitle, aSub, bTitle,
     * bSub, skipping empty ones. Example: three rows that each yield two beans with both titles
     * set give twelve marquee items.
     */
    public final void loadHotWords() {
        hotWords.clear();
        ContentApi contentApi = new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse result) {
                if (HttpResultChecker.isSuccess(result)) {
                    JSONArray array = JsonHelper.getJsonArray(result.data, "content", null);
                    if (StringUtils.isEmptyJsonArray(array)) {
                        hotWords.add("请输入关键词进行搜索");
                        marqueeView.setItems(hotWords);
                        return;
                    }
                    for (int i = 0; i < array.length(); i++) {
                        JSONArray jsonArray = null;
                        try {
                            // A JSONException is caught per element, so one bad row is skipped and
                            // the loop carries on with the rest.
                            jsonArray = (JSONArray) array.get(i);
                            ArrayList<KxBean.KxChildBean> kxBeans = JsonHelper.toObjectList(jsonArray, KxBean.KxChildBean.class);
                            if (kxBeans == null || kxBeans.size() <= 1) {
                                continue;
                            }
                            KxBean.KxChildBean aBean = kxBeans.get(0);
                            KxBean.KxChildBean bBean = kxBeans.get(1);
                            String aTitle = "";
                            String aSub = "";
                            String bTitle = "";
                            String bSub = "";
                            if (aBean != null) {
                                if (StringUtils.isNotEmpty(aBean.getTitle())) {
                                    aTitle = aBean.getTitle();
                                }
                                if (StringUtils.isNotEmpty(aBean.getTitle())) {
                                    aSub = aBean.getTitle2();
                                }
                                if (StringUtils.isNotEmpty(aTitle)) {
                                    hotWords.add(aTitle);
                                }
                                if (StringUtils.isNotEmpty(aSub)) {
                                    hotWords.add(aSub);
                                }
                            }
                            if (bBean != null) {
                                if (StringUtils.isNotEmpty(bBean.getTitle())) {
                                    bTitle = bBean.getTitle();
                                }
                                if (StringUtils.isNotEmpty(bBean.getTitle())) {
                                    bSub = bBean.getTitle2();
                                }
                                if (StringUtils.isNotEmpty(bTitle)) {
                                    hotWords.add(bTitle);
                                }
                                if (StringUtils.isNotEmpty(bSub)) {
                                    hotWords.add(bSub);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    LogUtils.logWithTag("搜索轮播数量", "=" + hotWords.size());
                    // Set once after the loop. If every row was skipped, the marquee receives an
                    // empty list, not the placeholder.
                    marqueeView.setItems(hotWords);
                } else {
                    hotWords.add("请输入关键词进行搜索");
                    marqueeView.setItems(hotWords);
                }
            }
        });
        // Starts the request; onResult above runs when the response comes back.
        contentApi.fetchFlashNews();
    }

    /**
     * Reads the app-private file "data" line by line. If openFileInput throws, reader is still
     * null and the finally block has nothing to close.
     */
    public void readCacheFile() {
        BufferedReader reader = null;
        try {
            FileInputStream in = openFileInput("data");
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null) {

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void writeCacheFile() {
        BufferedWriter writer = null;
        try {
            // MODE_PRIVATE replaces any earlier content of "data", the same file readCacheFile
            // opens.
            FileOutputStream out = openFileOutput("data", Context.MODE_PRIVATE);
            writer = new BufferedWriter(new OutputStreamWriter(out));
            writer.write("这是要存储的数据");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    // Closing the outer BufferedWriter flushes the buffered text and closes the
                    // wrapped file stream.
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key goes to DoubleBackExit, which decides whether to exit; all other keys
        // get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return backPressHandler.handleBackKey(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

}
