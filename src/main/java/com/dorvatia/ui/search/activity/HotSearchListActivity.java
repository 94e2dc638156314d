/*
 * Shows a paged list of hot-search content with a title bar that fades in as the page scrolls.
 * fetchData asks CultureApi for one page using the inherited pageIndex and pageSize, parses the
 * "list" array into SearchResultBean objects, and passes them to setData. onBindItem renders each
 * row as a rank number, a title and an optional tag. Tapping a row opens the detail screen for its
 * content id. The back buttons are wired through the generated view binding and close the screen.
 */
package com.dorvatia.ui.search.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.SearchResultBean;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;

import app.statusbar.StatusBarCompat;

import app.api.CultureApi;

import function.adapter.viewholder.BaseViewHolder;
import function.base.activity.RefreshActivity;
import function.widget.shapeview.view.SuperShapeTextView;

import callback.ResultCallback;

import history.SearchHistory;

import java.util.ArrayList;

import org.json.JSONArray;

import support.ActivityNavigator;

import app.util.DensityUtil;
import app.util.JsonHelper;
import app.util.LogUtils;
import app.util.StringUtils;

/**
 * @更多热搜
 */
public class HotSearchListActivity extends RefreshActivity {

    @BindView(R.id.scrollview)
    public NestedScrollView scrollview;
    @BindView(R.id.rl_bar)
    public RelativeLayout rlBar;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    public ArrayList<SearchHistory> loadedItems = new ArrayList<>();


    @Override
    public void initParams() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_search;
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    /**
     * Rows are styled by position. Ranks 1 to 3 (positions 0 to 2) get the red number color and
     * the rest get gray. The tag is shown for positions 0 to 3 only. Position 3 therefore shows
     * "4" in gray, with the tag still visible.
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        final SearchResultBean model = (SearchResultBean) item;
        TextView tv_possion = (TextView) viewHolder.getView(R.id.tv_possion);
        TextView tv_title = (TextView) viewHolder.getView(R.id.tv_title);
        SuperShapeTextView tv_lable= (SuperShapeTextView) viewHolder.getView(R.id.tv_lable);
        tv_possion.setText(position+1+"");
        tv_possion.setTextColor(position<3?getResources().getColor(R.color.color_oberseve_red):getResources().getColor(R.color.color_999));
        tv_lable.setVisibility(position<4?View.VISIBLE:View.INVISIBLE);
        tv_title.setText(StringUtils.emptyIfNull(model.getTitle()));
        final String type = model.getType();
        // When type is empty, the tag is hidden so a recycled holder shows no stale label.
        if (StringUtils.isNotEmpty(type)){
            // "ZX" shows 新 and any other non-empty type shows 热. Only "RM" gets the red
            // background, so "ZX" and any other type get the orange color.
            tv_lable.setText(type.equals("ZX")?"新":"热");
            tv_lable.getSuperManager().setSolidColor(type.equals("RM")?
                    getResources().getColor(R.color.color_oberseve_red):getResources().getColor(R.color.color_FFAB32));
        } else {
            tv_lable.setVisibility(View.INVISIBLE);
        }
        // The listener is replaced on every bind, so a recycled holder opens the content of the
        // item it currently shows. model is final so the anonymous class can capture it.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(activity, InfoMationDetailActivity.class, model.getContentId());
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // The status bar is made translucent so the scroll view can run under it while rlBar fades
        // in on top.
        StatusBarCompat.setTranslucentStatus(this);
        imgBack.setFocusable(true);
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade distance is 60dp converted to pixels for the current screen. On a
                // density of 3 that is 180 px.
                int h = DensityUtil.dip2px(activity, 60.0F);
                if (scrollY <=0){   //设置标题的背景颜色
                    rlBar.setAlpha(0);
                }else if ((scrollY > 0) && (scrollY < h)) {   //滑动条件
                    // Alpha grows linearly with scroll. With h = 180, a scrollY of 90 gives 0.5.
                    // Casting before dividing keeps the fraction, because int division would give
                    // 0.
                    float avg = (float) scrollY / h;
                    rlBar.setAlpha(1 * avg);
                }else {
                    rlBar.setAlpha(1);
                }

                if (scrollY > oldScrollY){
                    LogUtils.debugWithTag("=====","下滑");
                } else if (scrollY < oldScrollY){
                    LogUtils.debugWithTag("=====","上滑");
                }
                if (scrollY == 0){
                    LogUtils.debugWithTag("=====","滑倒顶部");
                }
                // Detects the bottom as an exact match between the scroll offset and the child
                // height minus the viewport height, so an offset that skips past that value is not
                // logged.
                if (scrollY == ( v.getChildAt(0).getMeasuredHeight() -v.getMeasuredHeight())){
                    LogUtils.debugWithTag("=====","滑倒底部");
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        return new BaseViewHolder(inflateView(R.layout.item_risk_child_layout));
    }

    /**
     * Every branch of the callback calls setData once. A failed response, a missing or empty
     * "list" array, or an empty parse result each call it with an empty list.
     */
    @Override
    public void fetchData() {
        new CultureApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                // A response that arrives after the activity is destroyed is dropped without calling
                // setData.
                if (isDestroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(response)) {
                    JSONArray array = JsonHelper.getJsonArray(response.data, "list", null);
                    if (!StringUtils.isEmptyJsonArray(array)) {
                        // toObjectList returns a raw ArrayList, so tempList is unchecked and is
                        // passed to setData as is.
                        ArrayList tempList = JsonHelper.toObjectList(array, SearchResultBean.class);
                        if (tempList == null || tempList.size() == 0) {
                            setData(new ArrayList<>());
                        } else {
                            setData(tempList);
                        }
                    } else {
                        setData(new ArrayList<>());
                    }

                } else {
                    setData(new ArrayList<>());
                }
            }
        }).fetchHotContentPage(pageIndex, pageSize, true);
    }

    /**
     * Both back buttons share one handler and both simply close the activity.
     */
    @OnClick({R.id.img_back, R.id.img_back_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.img_back_bar:
                finish();
                break;
        }
    }
}
