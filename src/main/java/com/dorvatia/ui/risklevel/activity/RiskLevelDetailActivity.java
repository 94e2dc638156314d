/*
 * Drives the detail screen reached from a child row. It shows a five-tab pager of argument-less
 * RiskLevelItemFragment pages, a header with custom fonts and a two-label tag cloud, and a period
 * picker that pops up at tvSelect. A top bar fades in as the app bar collapses. Clicks from six
 * bound views all arrive at onViewClicked, which branches on the view id.
 */
package com.dorvatia.ui.risklevel.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvatia.R;
import com.dorvatia.model.RiskLevelPopBean;
import com.dorvatia.pop.RiskLevelPeriodsPop;
import com.dorvatia.ui.risklevel.fragment.RiskLevelItemFragment;

import adapter.ListViewAdapter;

import app.holder.CommonViewHolder;

import app.statusbar.StatusBarCompat;

import function.base.activity.BaseTabPagerActivity;
import function.widget.tag.TagCloudLayout;

import java.util.ArrayList;
import java.util.List;

import app.support.FontHelper;

import app.util.ArrayUtils;

public class RiskLevelDetailActivity extends BaseTabPagerActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_lookNum)
    public TextView tvLookNum;
    @BindView(R.id.tv_shareNum)
    public TextView tvShareNum;
    @BindView(R.id.tag_cloudLayout)
    public TagCloudLayout tagCloudLayout;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_hint_time)
    public TextView tv_hint_time;
    @BindView(R.id.tv_select)
    public TextView tvSelect;
    @BindView(R.id.appBar)
    public AppBarLayout appBar;
    @BindView(R.id.rl_bar_real)
    public RelativeLayout rl_bar_real;

    /**
     * The five fragments added in getFragments pair by index with the five titles returned by
     * getTitles.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public ArrayList<Fragment> getFragments() {
        fragments.add(RiskLevelItemFragment.newInstance(null));
        fragments.add(RiskLevelItemFragment.newInstance(null));
        fragments.add(RiskLevelItemFragment.newInstance(null));
        fragments.add(RiskLevelItemFragment.newInstance(null));
        fragments.add(RiskLevelItemFragment.newInstance(null));
        return fragments;
    }

    @Override
    public String[] getTitles() {
        return new String[]{"总榜","微博","微信","抖音","网媒"};
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_risklevel_detail;
    }

    @Override
    public void initView() {
        super.initView();
        applyCustomFonts();
        // offsetListener is a field initialiser, so it already exists when initView runs.
        appBar.addOnOffsetChangedListener(offsetListener);

        // Splits a fixed comma-separated string into two label strings for the tag cloud.
        List<String> types = ArrayUtils.toList("文化,旅游".split(","));

        tagCloudLayout.setAdapter(new ListViewAdapter<String>(this, R.layout.item_text_only, types) {
            @Override
            public void convert(CommonViewHolder holder, String item,int position) {
                TextView tv_lable = (TextView) holder.getView(R.id.tv_lable);
                tv_lable.setTextColor(getResources().getColor(R.color.color_oberseve_red));
                // setTextSize with a plain number uses sp units, so each label is 12sp.
                tv_lable.setTextSize(12);
                tv_lable.setBackgroundResource(R.drawable.shape_risklevel_red3dp);
                tv_lable.setText(item);
            }
        });
    }

    public final void applyCustomFonts() {
        // The title gets one typeface, and the other four text views share a second one.
        FontHelper.getInstance().setTypeface(tvTitle, "SourceHanSerifCN-Bold.otf");
        FontHelper.getInstance().setTypeface(tvLookNum, "FZ_BY_JT.TTF");
        FontHelper.getInstance().setTypeface(tvShareNum, "FZ_BY_JT.TTF");
        FontHelper.getInstance().setTypeface(tvTime, "FZ_BY_JT.TTF");
        FontHelper.getInstance().setTypeface(tv_hint_time, "FZ_BY_JT.TTF");
    }

    @Override
    public void initParams() {
        StatusBarCompat.setTranslucentStatus(this);
    }
    @OnClick({R.id.tv_select, R.id.img_back, R.id.img_back_bar, R.id.img_back_bar_real, R.id.img_share, R.id.img_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                // A new popup is built on every tap; when a period is chosen, its bean's title
                // replaces the text of tvSelect.
                RiskLevelPeriodsPop pop=new RiskLevelPeriodsPop(activity, new RiskLevelPeriodsPop.PeriodSelectListener() {
                    @Override
                    public void onSelect(RiskLevelPopBean riskLevelPopBean) {
                        tvSelect.setText(riskLevelPopBean.getTitle());
                    }
                });
                 // The popup is anchored to tvSelect, so it opens next to the control that was
                 // tapped.
                 new com.lxj.xpopup.XPopup.Builder(activity)
                        .atView(tvSelect)
                        .asCustom(pop).show();
                break;
            case R.id.img_back:
            // All three back ids fall through to the same finish call.
            case R.id.img_back_bar:
            case R.id.img_back_bar_real:
                finish();
                break;
        }

    }

    // Fades the top bar in as the app bar collapses.
    public AppBarLayout.OnOffsetChangedListener offsetListener=new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // verticalOffset runs from 0 when the bar is expanded to minus the total scroll range
            // when it is collapsed, so scale runs from 0 to 1; with a range of 400 and an offset
            // of -100, scale is 0.25 and alpha is 63, since 63.75 is truncated.
            float scale = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
            int alpha = (int) (scale * 255);
            // The view's alpha and the alpha of its white background both follow scale, so the bar
            // is fully clear when expanded and opaque white when collapsed.
            rl_bar_real.setAlpha(scale);
            rl_bar_real.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        }
    };
}
