/*
 * Shows a culture article detail screen with a web view for the body, a tag cloud of labels, a
 * comment list, and a bottom list of related news rows, all filled with fixed sample data. Each
 * comment row holds its own nested reply list. initData dereferences tagCloudLayout, webView and
 * both RecyclerViews, so it needs the views to be bound already. The list adapters call back into
 * the static inflate helpers to build their rows with the activity's inflateView. Taps on the
 * header, the comment count and the bottom bar all go through onViewClicked.
 */
package com.dorvatia.ui.culture.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.R;
import com.dorvatia.model.CultureBean;
import com.dorvatia.pop.SharePop;

import adapter.ListViewAdapter;

import app.holder.CommonViewHolder;

import app.statusbar.StatusBarCompat;

import app.support.ShareHelper;

import app.util.ArrayUtils;
import app.util.ToastUtils;

import function.base.activity.BaseActivity;
import function.widget.shapeview.view.SuperShapeEditText;
import function.widget.shapeview.view.SuperShapeTextView;
import function.widget.tag.TagCloudLayout;
import function.widget.tag.TagFlowLayout;
import function.widget.webview.SimpleWebView;

import java.util.ArrayList;

/**
 * Acts as the share popup's listener, so the popup's callbacks arrive in this activity.
 */
public class CultureDetailActivity extends BaseActivity implements SharePop.OnShareActionListener{
    /**
     * CultureDetailActivity_ViewBinding assigns these view fields and sets them back to null on
     * unbind, so they hold views only between those two calls.
     */
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_read_num)
    public TextView tvReadNum;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.img_unit_logo)
    public ImageView imgUnitLogo;
    @BindView(R.id.img_collect)
    public ImageView img_collect;
    @BindView(R.id.tv_unit_Name)
    public TextView tvUnitName;
    @BindView(R.id.tv_attention)
    public SuperShapeTextView tvAttention;
    @BindView(R.id.webView)
    public SimpleWebView webView;
    @BindView(R.id.elv_recycleview)
    public RecyclerView elvRecycleview;
    @BindView(R.id.tv_allElvNum)
    public TextView tvAllElvNum;
    @BindView(R.id.tag_content)
    public TagFlowLayout tagContent;
    @BindView(R.id.bottom_recycleview)
    public RecyclerView bottomRecycleview;
    @BindView(R.id.tv_unit_content)
    public TextView tvUnitContent;
    @BindView(R.id.et_elv)
    public SuperShapeEditText etElv;
    @BindView(R.id.tag_cloudLayout)
    public TagCloudLayout tagCloudLayout;
    /**
     * Stays null until initTagCloud runs. The tv_allElvNum click calls setItems on it, so that
     * click needs initData to have run first.
     */
    public ListViewAdapter<String> tagAdapter=null;


    /**
     * Created in initData with this activity.
     */
    public ShareHelper shareHelper;

    // Lets the list adapters inflate their item layouts through the activity
    public static View inflateElvChild(CultureDetailActivity activity, int layoutId) {
        return activity.inflateView(layoutId);
    }

    /**
     * Does the same as inflateElvChild; ElvGroupAdapter uses it for comment group rows.
     */
    public static View inflateElvGroup(CultureDetailActivity activity, int layoutId) {
        return activity.inflateView(layoutId);
    }

    /**
     * Does the same as inflateElvChild; NewsAdapter uses it for the bottom news rows.
     */
    public static View inflateNewsItem(CultureDetailActivity activity, int layoutId) {
        return activity.inflateView(layoutId);
    }

    @Override
    public int getLayoutId() {
        // The view binding looks up every required id in this layout, so each id must exist in it
        // or binding fails.
        return R.layout.activity_curture_detail;
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public void initData() {
        shareHelper=new ShareHelper(this);
        webView.loadUrl("https://baidu.com");
        // Creates tagAdapter, which the tv_allElvNum click depends on; the three setups after the
        // web view touch different views and do not depend on each other.
        initTagCloud();
        initElvList();
        initBottomList();
    }

    /**
     * 初始化TagLayout
     */
    public final void initTagCloud() {
        // Splitting the literal on commas gives three labels, each shown in an item_text_only row.
        tagAdapter=new ListViewAdapter<String>(this,R.layout.item_text_only, ArrayUtils.toList("文化,旅游,旅旅游游".split(",")) ) {
            @Override
            public void convert(CommonViewHolder holder, String item, int position) {
                // Color, size and background are set each time an item is bound, so every row gets
                // the same red small-label look whatever item it shows.
                TextView tvLable=(TextView) holder.getView(R.id.tv_lable);
                tvLable.setTextColor(getResources().getColor(R.color.color_oberseve_red));
                // The value 12 is in scaled pixels, the unit that TextView.setTextSize(float)
                // uses.
                tvLable.setTextSize(12);
                tvLable.setBackgroundResource(R.drawable.shape_risklevel_red3dp);
                tvLable.setText(item);
            }
        };

        tagCloudLayout.setAdapter(tagAdapter);
    }

    @Override
    public void onShareDismiss() {
        // Dismissing the share popup only shows a notice toast.
        ToastUtils.showToast("举报功能敬请期待");
    }

    /**
     * 底部列表
     */
    public final void initBottomList() {
        // activity is an inherited field and serves as the adapter's Context.
        // CultureDetailActivity.this is passed separately because NewsAdapter needs the typed
        // activity for inflateNewsItem.
        bottomRecycleview.setLayoutManager(new LinearLayoutManager(activity));
        ArrayList<CultureBean> newsBeans = new ArrayList<>();
        // Builds five entries with the same title; NewsAdapter shows its tv_adv badge only on
        // position 0.
        for (int i = 0; i <5 ; i++) {
            CultureBean newsBean = new CultureBean();
            newsBean.setTitle("云南走不出的“低价陷阱”，文旅高地的转型之惑");
            newsBeans.add(newsBean);
        }
        NewsAdapter newsAdapter = new NewsAdapter(CultureDetailActivity.this, activity, newsBeans);
        bottomRecycleview.setAdapter(newsAdapter);

    }

    /**
     * 评论列表
     */
    public final void initElvList() {
        elvRecycleview.setLayoutManager(new LinearLayoutManager(activity));
        ArrayList<CultureBean> newsBeans = new ArrayList<>();
        // Builds three comments whose titles end in their index, 0 to 2; each group row builds its
        // own two-item reply list when it is bound.
        for (int i = 0; i <3 ; i++) {
            CultureBean newsBean = new CultureBean();
            newsBean.setTitle("常态---->  "+i);
            newsBeans.add(newsBean);
        }
        ElvGroupAdapter groupAdapter = new ElvGroupAdapter(CultureDetailActivity.this, activity, newsBeans);
        elvRecycleview.setAdapter(groupAdapter);

    }


    @Override
    public void initParams() {

    }

    @Override
    public void initView() {
        // Makes the status bar translucent, to go with isStatusBarTransparent returning true.
        StatusBarCompat.setTranslucentStatus(this);
    }

    @OnClick({R.id.img_collect, R.id.tv_allElvNum, R.id.img_back, R.id.img_share,
            R.id.img_more, R.id.img_send, R.id.tv_attention})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_collect:
                // Sets selected to true on every tap, so a repeated tap keeps the icon selected
                // instead of toggling it.
                img_collect.setSelected(true);
                break;
            case R.id.tv_attention:

                break;
            case R.id.tv_allElvNum:
                // Replaces the tag cloud's items with this literal split on commas. It relies on
                // tagAdapter having been created in initData.
                tagAdapter.setItems(ArrayUtils.toList("\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u5316,\u6587\u5316\u6587\u5316\u6587\u5316,\u65c5\u6587\u5316\u6587\u5316\u6e38,\u5316\u6587\u5316\u6e38,\u65c5\u6587\u5316\u6587\u5316\u6e38,\u65c5\u6587\u5316\u6587\u5316\u6e38,\u65c5\u6587\u5316\u6587\u5316\u6e38,\u65c5\u6587\u5316\u6587\u5316\u6e38,\u65c5\u6587\u5316\u6587\u5316\u6e38,\u65c5\u6587\u5316\u6587\u5316\u6e38,\u65c5\u6587\u5316\u6587\u5316\u6e38,\u65c5\u6587\u5316\u6587\u5316\u6e38,\u65c5\u6587\u5316\u6587\u5316\u6e38\u65c5\u6587\u5316\u6587\u5316\u6e38,\u65c5\u6587\u5316\u6587\u5316\u6e38,\u65c5\u6587\u5316\u6587\u5316\u6e38,\u65c5\u6587\u5316\u6587\u5316\u6e38"
                        .split(",")));
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                // Sharing is delegated to shareContent.
                shareContent();
                break;
            case R.id.img_more:

                break;
            case R.id.img_send:

                break;
        }
    }

    //分享相关
    public final void shareContent() {



    }

    @Override
    public void onPosterShare() {

    }
}
