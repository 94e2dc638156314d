/*
 * Shows the detail screen for one ranked topic. On init it sends a topic-view request and fetches
 * the topic detail by the "keyword" intent extra. That response fills the header texts and a list
 * of rows, each with a nested sub-list. The detail is kept in detailBean, and tapping the time
 * label uses its topType to fetch every period and open a single-wheel picker. Picking a period
 * stores its index, replaces the time label and refetches the list by that period's uuid.
 * Scrolling fades the overlay bar in over the first 60dp.
 */
package com.dorvatia.ui.risklevel.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.api.TopicApi;
import app.ui.NavigationBarUtil;
import app.statusbar.StatusBarCompat;
import app.support.FontHelper;
import app.util.DensityUtil;
import app.util.JsonHelper;
import app.util.LogUtils;
import app.util.StringUtils;

import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.RiskDetailBean;
import com.dorvatia.ui.risklevel.viewholder.RiskLevelViewHolder;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;
import function.base.activity.BaseActivity;
import function.widget.pickerview.view.OptionsPickerView;

import callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;

import builder.OptionsPickerBuilder;
import listener.CustomLayoutListener;
import listener.OnOptionsSelectListener;

public class RiskLevelDetailNewActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_lookNum)
    public TextView tvLookNum;
    @BindView(R.id.tv_shareNum)
    public TextView tvShareNum;
    @BindView(R.id.tv_qs)
    public TextView tvQs;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.rl_bar_real)
    public RelativeLayout rlBarReal;
    @BindView(R.id.base_recycle_view)
    public RecyclerView base_recycle_view;
    @BindView(R.id.layout_content)
    public LinearLayout layout_content;
    @BindView(R.id.img_back)
    public ImageView img_back;
    /**
     * Filled by loadPeriods in the same order as the picker labels, so a picker index also picks
     * the period whose uuid is refetched.
     */
    public ArrayList<RiskDetailBean> periodList = null;
    /**
     * Replaced on each successful detail fetch; until it is non-null, loadPeriods sends nothing.
     */
    public RiskDetailBean detailBean = null;
    /**
     * Kept as a field so the custom layout's finish button can reach the built picker after
     * showPeriodPicker returns.
     */
    public OptionsPickerView picker;

    /**
     * Read from the intent only while still empty, so a value already set wins over the extra.
     */
    public String keyword = "";
    public BaseRecyclerViewAdapter topAdapter = null;
    /**
     * Uuid of the last picked period; the list is refetched with this value rather than with
     * keyword.
     */
    public String topUuid = "";
    /**
     * Zero-based index that preselects the picker row; bindDetail sets it from the period number,
     * e.g. period "3" gives index 2.
     */
    public int selectedPeriodIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_risklevel_detail_new;
    }


    @Override
    public void initData() {
        if (StringUtils.isEmptyString(keyword)) {
            keyword = getIntent().getStringExtra("keyword");
        }
        // Both requests are sent independently; neither callback waits for the other.
        recordTopicView(keyword);

        loadTopList(keyword);
    }

    public final void recordTopicView(String keyword) {
        new TopicApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                // Drops the response once the activity is destroyed, before any view is touched;
                // the success check's boolean result is not used here.
                if (isDestroyed) return;

                HttpResultChecker.isSuccess(response);
            }
        }).addTopicView(keyword);
    }

    public final void loadTopList(String keyword) {
        new TopicApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (isDestroyed) return;

                if (HttpResultChecker.isSuccess(response)) {
                    // The whole data object is parsed as the header bean and bound first; its
                    // nested "topListDetails" array is then parsed separately into list rows.
                    detailBean = JsonHelper.fromJsonObject(response.data, RiskDetailBean.class);
                    bindDetail(detailBean);
                    JSONArray array = JsonHelper.getJsonArray(response.data, "topListDetails", null);
                    if (!StringUtils.isEmptyJsonArray(array)) {
                        ArrayList<RiskDetailBean.TopListDetailsBean> data = JsonHelper.toObjectList(array, RiskDetailBean.TopListDetailsBean.class);
                        // An empty or unparsable row list returns without calling setupTopList, so
                        // rows from an earlier fetch stay on screen.
                        if (data == null || data.size() == 0) {
                            return;
                        }
                        setupTopList(data);
                    }

                }
            }
        }).fetchTopicDetailByUuid(keyword);
    }

    public final void loadPeriods() {
        // The callback is built before the null check below, but the request is only sent once
        // detailBean exists, so a tap before the first detail arrives does nothing.
        TopicApi topicApi = new TopicApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (isDestroyed) return;

                if (HttpResultChecker.isSuccess(response)) {
                    JSONArray array = JsonHelper.getJsonArray(response.data, "data", null);
                    if (!StringUtils.isEmptyJsonArray(array)) {
                        periodList = JsonHelper.toObjectList(array, RiskDetailBean.class);
                        if (periodList == null || periodList.size() == 0) {
                            return;
                        }
                        //数据集合
                        ArrayList<String> timeList = new ArrayList<>();
                        for (int i = 0; i < periodList.size(); i++) {
                            // Each label reads e.g. "第5期 <start>～<end>", the same shape bindDetail
                            // writes to tvTime, so a picked label can replace that text directly.
                            timeList.add("第" + periodList.get(i).getTopPeriodsNumber() + "期" + " " + periodList.get(i).getTopStartDate() + "～" + periodList.get(i).getTopEndDate());
                        }
                        showPeriodPicker("选择期数", timeList);
                    }
                }
            }
        });

        if (detailBean == null) {
            return;
        }

        topicApi.fetchTopicsByType(StringUtils.emptyIfNull(detailBean.getTopType()));
    }

    /**
     * A null list returns early, leaving the recycler's previous layout manager and adapter in
     * place.
     */
    public final void setupChildList(RecyclerView childRecycle, ArrayList<String> subs) {
        if (subs == null) {
            return;
        }

        childRecycle.setLayoutManager(new LinearLayoutManager(activity));
        // A new adapter is created on every bind of the parent row.
        childRecycle.setAdapter(new BaseRecyclerViewAdapter(activity, subs) {
            @Override
            public void bindItemView(RecyclerView.ViewHolder holder, int position, int viewType,Object object) {
                BaseViewHolder viewHolder=(BaseViewHolder)holder;
                String item=(String) object;
                TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_title);
                TextView tv_num = (TextView) viewHolder.getView(R.id.tv_num);
                // Items are "title,number" pairs: "Name,12" sets title "Name" and number "12";
                // text without a comma leaves both views unchanged, and parts after the second are
                // ignored.
                if (item.contains(",")) {
                    String[] arrayStr = item.split(",");
                    if (arrayStr.length > 0) {
                        tvTitle.setText(arrayStr[0]);
                    }
                    if (arrayStr.length > 1) {
                        tv_num.setText(arrayStr[1]);
                    }
                }
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BaseViewHolder(RiskLevelDetailNewActivity.this.inflateView(R.layout.item_risklevel_child_child));
            }
        });
    }

    public final void bindDetail(RiskDetailBean detailBean) {
        if (detailBean == null) {
            return;
        }
        String periodNumberText = detailBean.getTopPeriodsNumber();
        // Integer.parseInt throws NumberFormatException on non-numeric text; a zero result keeps
        // the current index instead of setting it to -1.
        int periodNumber = Integer.parseInt(StringUtils.valueOrZero(periodNumberText, true));
        if (periodNumber != 0) {
            this.selectedPeriodIndex = periodNumber - 1;
        }

        tvTitle.setText(StringUtils.emptyIfNull(detailBean.getTopName()));
        tvLookNum.setText(StringUtils.valueOrZero(detailBean.getTopViewNumber(), true));
        tvShareNum.setText(StringUtils.valueOrZero(detailBean.getTopShareNumber(), true));
        // tvQs gets only the period, while tvTime also carries the date range.
        tvQs.setText("第" + StringUtils.valueOrZero(detailBean.getTopPeriodsNumber(), true) + "期");
        tvTime.setText("第" + StringUtils.valueOrZero(detailBean.getTopPeriodsNumber(), true) + "期" + " " + StringUtils.emptyIfNull(detailBean.getTopStartDate()) + "～" + StringUtils.emptyIfNull(detailBean.getTopEndDate()));
    }

    public final void applyFonts() {
        // Fonts are named by file, so the files must exist where FontHelper loads them; tvQs keeps
        // its default font.
        FontHelper.getInstance().setFont(tvTitle, "SourceHanSerifCN-Bold.otf");
        FontHelper.getInstance().setFont(tvLookNum, "FZ_BY_JT.TTF");
        FontHelper.getInstance().setFont(tvShareNum, "FZ_BY_JT.TTF");
        FontHelper.getInstance().setFont(tvTime, "FZ_BY_JT.TTF");
    }

    /***
     *  风险榜top列表
     */
    public final void setupTopList(ArrayList<RiskDetailBean.TopListDetailsBean> data) {
        base_recycle_view.setLayoutManager(new LinearLayoutManager(activity));
        // Stored in a field because each row's click listener calls notifyDataSetChanged on it.
        topAdapter = new BaseRecyclerViewAdapter(activity, data) {
            @Override
            public void bindItemView(RecyclerView.ViewHolder holder, int position, int viewType,Object object)
            {
                RiskLevelViewHolder riskLevelViewHolder=(RiskLevelViewHolder)holder;
                final RiskDetailBean.TopListDetailsBean item=(RiskDetailBean.TopListDetailsBean) object;

                riskLevelViewHolder.bindRiskDetails(item, position);
                RecyclerView childRecycle = (RecyclerView) riskLevelViewHolder.getView(R.id.child_recycle);
                LinearLayout llParent = (LinearLayout) riskLevelViewHolder.getView(R.id.ll_parent);
                // The row's open flag drives both its background colour and whether its nested
                // list is shown.
                if (item.getOpen()) {
                    llParent.setBackgroundColor(getResources().getColor(R.color.window_background));
                } else {
                    llParent.setBackgroundColor(getResources().getColor(R.color.white));
                }
                childRecycle.setVisibility(item.getOpen() ? View.VISIBLE : View.GONE);

                riskLevelViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the entry at the bind-time position is toggled; the loop has the
                        // same effect as data.get(position).
                        for (int i = 0; i < data.size(); i++) {
                            if (position == i) {
                                data.get(i).setOpen(!data.get(i).getOpen());
                            }
                        }
                        // Rebinding every row also rebuilds each nested adapter, so visibility and
                        // colours follow the toggled flag.
                        topAdapter.notifyDataSetChanged();
                    }
                });

                ArrayList<String> subs = item.getTopdListinfo();
                setupChildList(childRecycle, subs);

            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RiskLevelViewHolder(RiskLevelDetailNewActivity.this.inflateView(R.layout.item_list_home_child), context);
            }

        };
        base_recycle_view.setAdapter(topAdapter);


    }

    public final void showPeriodPicker(String title, final ArrayList<String> options) {
        //条件选择器
        picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options and periodList share one order, so options1 selects both the label shown
                // and the uuid refetched.
                if (options1 <= options.size()) {
                    selectedPeriodIndex = options1;
                    tvTime.setText(options.get(options1));//获取内容
                    base_recycle_view.setFocusable(false);
                    topUuid = periodList.get(options1).getTopUuid();
                    // The list is refetched with the period's uuid; keyword itself is left
                    // unchanged.
                    loadTopList(topUuid);
                    //加载对应数据
                }
            }
        }).setLayoutRes(R.layout.pickerview_select_sex, new CustomLayoutListener() {
            @Override
            public void customLayout(View v) {
                LinearLayout ll_sex = (LinearLayout) v.findViewById(R.id.ll_sex);
                // When a navigation bar is shown, its height becomes the bottom margin so the
                // picker content sits above it; the cast needs ll_sex's parent to be a
                // FrameLayout.
                if (NavigationBarUtil.hasNavigationBarView(RiskLevelDetailNewActivity.this)) {
                    int bottom = NavigationBarUtil.getNavigationBarHeight(activity);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ll_sex.getLayoutParams();
                    params.bottomMargin = bottom;
                    ll_sex.setLayoutParams(params);
                }
                (v.findViewById(R.id.tv_finish)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData reports the wheel's current position to onOptionsSelect
                        // above, then the picker is closed.
                        picker.returnData();
                        picker.dismiss();
                    }
                });
            }
        })
                .setOutSideCancelable(false)
                .setLabels("", "", "")
                .setTitleText(title)
                .setSelectOptions(selectedPeriodIndex)
                .setLineSpacingMultiplier(2f)
                .setTitleColor(getResources().getColor(R.color.color_333))
                .build();
        // Only the first wheel is used; the second and third levels are null.
        picker.setPicker(options, null, null);
        picker.show();
    }

    /**
     * img_more and img_more_bar_real are bound here but match no branch below, so their clicks do
     * nothing.
     */
    @OnClick({R.id.img_back, R.id.img_more, R.id.tv_time, R.id.img_back_bar_real, R.id.img_more_bar_real})
    public void onViewClicked(View view) {

        int viewId = view.getId();

        if (viewId == R.id.img_back || viewId == R.id.img_back_bar_real) {
            this.finish();
        } else if (viewId == R.id.tv_time) {
            //更改期数
            loadPeriods();
        }
    }

    @Override
    public void initParams() {
        StatusBarCompat.setTranslucentStatus(this);
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public void initView() {
        applyFonts();

        //  沉浸式，工具栏的层次 透明度 0~60
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {


            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // 60dp is converted to pixels; at density 3 that is 180px, so scrollY 90 gives
                // alpha 0.5 and any scrollY from 180 up gives 1.
                int minOffset = DensityUtil.dpToPx(activity, 60f);
                if (scrollY <= 0) {   //标题栏完全透明
                    rlBarReal.setAlpha(0f);
                } else if (scrollY > 0 && scrollY < minOffset) { //滑动距离小于标题栏的高度时，设置渐变并动态更改颜色透明度
                    float percent = (float) scrollY / minOffset * 1f;
                    rlBarReal.setAlpha(percent);
                } else {    //标题栏完全不透明
                    rlBarReal.setAlpha(1f);
                }


                // The remaining checks only log direction, top and bottom; the bottom test
                // compares scrollY with the child's height minus the viewport height, the largest
                // scroll offset.
                if (scrollY > oldScrollY) {
                    LogUtils.debugWithTag("=====", "下滑");
                }
                if (scrollY < oldScrollY) {
                    LogUtils.debugWithTag("=====", "上滑");
                }

                if (scrollY == 0) {
                    LogUtils.debugWithTag("=====", "滑倒顶部");
                }

                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    LogUtils.debugWithTag("=====", "滑倒底部");
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first.
        base_recycle_view.setFocusable(false);
    }
}
