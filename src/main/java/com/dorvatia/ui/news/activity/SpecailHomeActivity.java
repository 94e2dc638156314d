/*
 * Shows one special channel page. initData reads the channel id from the intent extra "keyword"
 * and fetches the channel through ContentApi. On success it stores the result in channelBean, and
 * applyChannel fills the header and builds the channel list. Each ChannelAdapter row calls back
 * into applyContentList to fill its nested list, and both adapters inflate their rows through this
 * activity. The scroll listener fades the top bar in as the page scrolls, and the share and more
 * icons act only once channelBean is set.
 */
package com.dorvatia.ui.news.activity;

import image.ImageLoader;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiUrls;
import app.api.ContentApi;
import app.support.ShareHelper;
import app.statusbar.StatusBarCompat;
import app.ui.ImageSaver;
import app.util.DensityUtil;
import app.util.JsonHelper;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.ShareInfo;
import com.dorvatia.model.SpecialHomeBean;
import com.dorvatia.pop.ShareImgPopup;
import com.dorvatia.pop.SharePop;

import function.adapter.BaseRecyclerViewAdapter;
import function.base.activity.BaseActivity;
import function.widget.decortion.DividerItemDecoration;

import callback.ResultCallback;

import java.util.ArrayList;

import com.lxj.xpopup.XPopup;

public class SpecailHomeActivity extends BaseActivity implements SharePop.OnShareActionListener {
    /**
     * Taken from the intent extra "keyword", 0 when the extra is absent, and sent to the API as a
     * string.
     */
    public int channelId;
    @BindView(R.id.scrollview)
    public NestedScrollView scrollview;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.rl_bar)
    public RelativeLayout rlBar;
    @BindView(R.id.img_main)
    public ImageView img_main;

    /**
     * Null until the fetch succeeds; shareChannel and onPosterShare do nothing while it is null.
     */
    public SpecialHomeBean channelBean = null;
    public BaseRecyclerViewAdapter listAdapter = null;
    public ShareHelper shareHelper;

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_specail_home;
    }

    @Override
    public void initData() {
        shareHelper = new ShareHelper(this);
        channelId = getIntent().getIntExtra("keyword", 0);
        new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                // The response can arrive after the activity is destroyed, when its views must no
                // longer be touched.
                if (isDestroyed) return;
                // A failed response leaves channelBean null and the page unfilled, with no message
                // shown.
                if (HttpResultChecker.isSuccess(response)) {
                    channelBean = JsonHelper.fromJsonObject(response.data, SpecialHomeBean.class);
                    applyChannel(channelBean);
                }
            }
        }).fetchSpecialInfo(channelId + "");
    }


    public final void applyChannel(SpecialHomeBean bean) {
        // A null bean leaves the header and the list untouched.
        if (bean == null) return;
        tvTitle.setText(StringUtils.emptyIfNull(bean.getChannelName()));
        tvContent.setText(StringUtils.emptyIfNull(bean.getChannelDesc()));
        String imgUrl = bean.getIconUrl();
        ImageLoader.loadImage(activity, img_main, imgUrl + ApiUrls.getImageQualitySuffix(), R.mipmap.ic_defaul_200);

        ArrayList<SpecialHomeBean.ListBean> list = bean.getList();
        bindChildList(list);
    }

    public final void applyContentList(RecyclerView targetView, ArrayList<SpecialHomeBean.ListBean.ContentBean> list) {
        // Called from ChannelAdapter for each bound row. The same list is passed as both data and
        // full list, so ContentAdapter can spot its last row.
        targetView.setLayoutManager(new LinearLayoutManager(activity));
        ContentAdapter adapter = new ContentAdapter(this, activity, list, list);
        targetView.setAdapter(adapter);
    }

    public final void bindChildList(ArrayList<SpecialHomeBean.ListBean> list) {
        // A null or empty channel list leaves the list without an adapter or a divider.
        if (list == null || list.size() == 0) return;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        listAdapter = new ChannelAdapter(this, activity, list);
        recyclerView.setAdapter(listAdapter);
        // Adds the divider_10dp_white drawable as the separator between channel rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, 1, R.drawable.divider_10dp_white));
    }

    @Override
    public void onPosterShare() {
        if (channelBean != null) {
            // Shows a popup built from the channel id. When the popup reports a URL to save, that
            // URL is handed to ImageSaver.saveImageFromUrl.
            new XPopup.Builder(activity)
                    .autoDismiss(true)
                    .asCustom(new ShareImgPopup(activity, channelBean.getChannelId() + "", new ShareImgPopup.ShareListener() {
                        @Override
                        public void onSaveImage(String url) {
                            ImageSaver.getInstance().saveImageFromUrl(activity, url);
                        }
                    })).show();
        }

    }

    @Override
    public void onShareDismiss() {
        ToastUtils.showToast("举报功能敬请期待");
    }

    @Override
    public void initParams() {

    }

    @Override
    @RequiresApi(api = 23)
    public void initView() {
        StatusBarCompat.setTranslucentStatus(this);
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动改变标题栏的颜色从透明到实色
                int barHeight = DensityUtil.dp2px(activity, 60.0F);
                // barHeight comes from DensityUtil.dp2px(activity, 60). Alpha rises linearly over
                // the first barHeight pixels: if barHeight is 120, scrollY 30 gives 30 / 120 =
                // 0.25. From 120 on, the bar stays fully opaque, and zero or negative scroll keeps
                // it invisible.
                if (scrollY <= 0) {
                    rlBar.setAlpha(0);
                } else if (scrollY > 0 && scrollY < barHeight) {
                    float scale = (float) scrollY / barHeight;//算出滑动距离比例
                    rlBar.setAlpha(1 * scale);
                } else {
                    rlBar.setAlpha(1);
                }
                if (scrollY > oldScrollY) {
                    LogUtils.debugWithTag("=====", "下滑");
                }
                if (scrollY < oldScrollY) {
                    LogUtils.debugWithTag("=====", "上滑");
                }
                if (scrollY == 0) {
                    LogUtils.debugWithTag("=====", "滑倒顶部");
                }
                // The bottom is reached when scrollY equals the child's measured height minus the
                // scroll view's own height; only exact equality is logged.
                if (scrollY == (scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight())) {
                    LogUtils.debugWithTag("=====", "滑倒底部");
                }

            }
        });
    }


    @OnClick({R.id.img_back, R.id.img_share, R.id.img_more, R.id.img_back_bar, R.id.img_share_bar, R.id.img_more_bar})
    public void onViewClicked(View view) {
        // Cases fall through in pairs, so the header icon and the bar icon act the same. The two
        // share icons act like the two more icons.
        switch (view.getId()) {
            case R.id.img_back:
                // 点击返回，关闭页面
            case R.id.img_back_bar:
                finish();
                break;
            case R.id.img_share:
            case R.id.img_share_bar:
            case R.id.img_more_bar:
                // 点击更多，弹出：包含分享、举报、生成长图
            case R.id.img_more:
                // shareChannel does nothing until the fetch has set channelBean.
                shareChannel();
                break;
            default:
                break;
        }
    }

    public final void shareChannel() {
        if (this.channelBean != null) {
            // Shares the name, a share URL built from the channel id, the icon and the
            // description. This activity, which implements SharePop.OnShareActionListener, is
            // passed along with the share info.
            shareHelper.share(
                    new ShareInfo(this.channelBean.getChannelName(),
                            ApiUrls.buildSpecialShareUrl(this.channelBean.getChannelId() + ""),
                            this.channelBean.getIconUrl(), this.channelBean.getChannelDesc()), this, false
            );
        }
    }

    // Lets the list adapters inflate their item layouts through the activity
    View inflateChannelItem(int layoutId) {
        return inflateView(layoutId);
    }

    View inflateContentItem(int layoutId) {
        return inflateView(layoutId);
    }

}
