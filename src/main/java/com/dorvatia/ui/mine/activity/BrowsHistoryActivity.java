/*
 * Shows the user's browsing history as a paged, refreshable list and lets the user open, delete or
 * batch-delete entries. fetchData leads to requestHistory, which loads one page of CollectBean
 * rows through UserApi and passes them to the base class's setData. Each row opens a detail screen
 * chosen by its type string, and its delete button removes that single id. The batch-manage button
 * toggles isManageMode, which shows or hides each row's select control and the bottom bar;
 * select-all and delete then work on the loaded items. After any successful delete the list
 * reloads through onRefresh, and every network callback returns early once isDestroyed is set.
 */
package com.dorvatia.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.CollectBean;
import com.dorvatia.ui.mine.viewholder.CollectViewHolder;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;
import com.dorvatia.ui.news.activity.VideoDetailActivity;

import app.statusbar.StatusBarCompat;

import function.base.activity.RefreshActivity;
import function.enums.PageType;

import callback.ResultCallback;

import java.util.ArrayList;

import pager.ContentDialog;

import org.json.JSONArray;

import app.api.UserApi;
import support.ActivityNavigator;

import app.util.JsonHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

/**
 * 类说明：浏览记录
 */
public class BrowsHistoryActivity extends RefreshActivity {


    /**
     * Select-all icon; its selected state is set from isAllSelected each time either select-all
     * control is tapped.
     */
    @BindView(R.id.img_selectAll)
    public ImageView imgSelectAll;
    /**
     * Bottom bar holding the batch controls, visible only while isManageMode is true.
     */
    @BindView(R.id.ll_bottom)
    public RelativeLayout llBottom;
    /**
     * Batch-manage toggle; switchManageMode changes its label and colour to match the mode.
     */
    @BindView(R.id.tv_update)
    public TextView tvUpdate;

    /**
     * Item spacing for the base class: the widget_size_1 dimension, converted to whole pixels.
     */
    @Override
    public int getItemSpace() {
        return getResources().getDimensionPixelSize(R.dimen.widget_size_1);
    }

    public ContentDialog pageLoader;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brows_history;
    }

    /**
     * The casts assume createViewHolder returns a CollectViewHolder and that the adapter holds
     * only CollectBean items. A different type throws ClassCastException here.
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
        CollectViewHolder viewHolder = (CollectViewHolder) holder;
        CollectBean bean = (CollectBean) item;
        // The select callback flips the bean's own flag, and deleteSelected later reads that flag.
        // notifyDataSetChanged rebinds every row so the control shows the new state.
        viewHolder.bindData(bean, new CollectViewHolder.OnSelectClickListener() {
            @Override
            public void onSelectClick() {
                bean.setSelect(!bean.getSelect());
                adapter.notifyDataSetChanged();
            }
        });
        // A tap on the row body opens a detail screen chosen by comparing the bean's type with
        // PageType labels.
        LinearLayout swipeMenuLayout = (LinearLayout) viewHolder.getView(R.id.swipeMenuLayout);
        swipeMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = bean.getType();
                if (type.equals(PageType.新闻类型_视频.getLabel())) {
                    // Video items go to VideoDetailActivity with only the id.
                    ActivityNavigator.startWithId(activity, VideoDetailActivity.class, bean.getId());
                } else if (type.equals(PageType.文旅号详情.getLabel())) {
                    // The four labelled kinds share InfoMationDetailActivity and pass the matching
                    // PageType value as the type. Any other label falls through to the id-only
                    // launch below.
                    ActivityNavigator.startWithIdAndType(activity, InfoMationDetailActivity.class, bean.getId(), PageType.文旅号详情.getValue());
                } else if (type.equals(PageType.专题详情.getLabel())) {
                    ActivityNavigator.startWithIdAndType(activity, InfoMationDetailActivity.class, bean.getId(), PageType.专题详情.getValue());
                } else if (type.equals(PageType.人物访谈详情.getLabel())) {
                    ActivityNavigator.startWithIdAndType(activity, InfoMationDetailActivity.class, bean.getId(), PageType.人物访谈详情.getValue());
                } else if (type.equals(PageType.观点访谈.getLabel())) {
                    ActivityNavigator.startWithIdAndType(activity, InfoMationDetailActivity.class, bean.getId(), PageType.观点访谈.getValue());
                } else {
                    ActivityNavigator.startWithId(activity, InfoMationDetailActivity.class, bean.getId());
                }
            }
        });
        // The per-row delete sends only this bean's id, converted to a string.
        TextView img_delete = (TextView) viewHolder.getView(R.id.img_delete);
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                deleteHistory(bean.getId() + "");
            }
        });
    }

    @Override
    public void initParams() {
        StatusBarCompat.setTranslucentStatus(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    /**
     * viewType is ignored, so every row inflates item_collect into a CollectViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        View view = inflateView(R.layout.item_collect);
        return new CollectViewHolder(view, activity);
    }


    @Override
    public void fetchData() {
        // Loading always goes through requestHistory, which uses the base class's current
        // pageIndex.
        requestHistory();
    }

    /**
     * id is either a single id or the comma-joined list built by deleteSelected. On success the
     * whole list reloads through onRefresh. On failure nothing changes and no message is shown.
     */
    public final void deleteHistory(String id) {
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse r) {
                // The response can arrive after the activity is closed; returning here keeps the
                // callback away from its views and adapter.
                if (isDestroyed) return;
                if (HttpResultChecker.isSuccess(r)) {
                    onRefresh(refreshLayout);
                }
            }
        }).deleteUserHistory(id);
    }

    /**
     * Joins the ids of all selected loaded items with commas, for example selected ids 3, 7 and 9
     * give "3,7,9", then deletes them in one request.
     */
    public final void deleteSelected() {
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList list = adapter.getItems();
        // With no loaded items it shows a toast and sends no request.
        if (list == null || list.size() == 0) {
            ToastUtils.showToast("暂无数据");
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            CollectBean bean = (CollectBean) list.get(i);
            if (bean.getSelect()) {
                // An empty builder means this is the first selected id, so it goes in without a
                // leading comma. Every later id is prefixed with one.
                if (StringUtils.isEmptyString(stringBuilder.toString())) {
                    stringBuilder.append(bean.getId() + "");
                } else {
                    stringBuilder.append("," + bean.getId());
                }
            }
        }
        // If items exist but none is selected, a different toast is shown and nothing is sent.
        if (StringUtils.isEmptyString(stringBuilder.toString())) {
            ToastUtils.showToast("请先选择");
            return;
        }
        deleteHistory(stringBuilder.toString());
    }


    public ArrayList<CollectBean> collectBeans = new ArrayList<>();
    public Boolean isLoading = false;
    public Boolean isEditing = false;

    /**
     * Requests page pageIndex with a page size of 10, both sent as strings.
     */
    public final void requestHistory() {
        isLoading = isEditing = false;
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse r) {
                if (isDestroyed) return;
                // A failed response, a missing or empty "content" array, or an empty parse result
                // each call setData with an empty list, so the base class always receives a
                // result.
                if (HttpResultChecker.isSuccess(r)) {
                    JSONArray array = JsonHelper.getJsonArray(r.data, "content", null);
                    if (!StringUtils.isEmptyJsonArray(array)) {
                        ArrayList beans = JsonHelper.toObjectList(array, CollectBean.class);
                        if (beans == null || beans.size() == 0) {
                            setData(new ArrayList<>());
                        } else {
                            // New beans take the current isManageMode, so a reload during batch
                            // mode keeps the select controls visible.
                            for (Object o : beans) {
                                ((CollectBean) o).setShow(isManageMode);
                            }
                            setData(beans);
                        }
                    } else {
                        setData(new ArrayList<>());
                    }
                } else {
                    setData(new ArrayList<>());
                }
            }
        }).fetchUserHistoryPage(pageIndex + "", "10");
    }

    /**
     * Flips batch mode and updates the toggle's label and colour, the bottom bar's visibility and
     * every loaded bean's show flag. Selections made earlier are left as they are.
     */
    public final void switchManageMode() {
        isManageMode = !isManageMode;
        tvUpdate.setText(isManageMode ? "完成" : "批量管理");
        tvUpdate.setTextColor(isManageMode ? getResources().getColor(R.color.color_channel) : getResources().getColor(R.color.color_808080));
        if (isManageMode) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
        ArrayList list = adapter.getItems();
        // The list is not null-checked here; the batch-manage click path checks it is non-empty
        // before calling.
        for (int i = 0; i < list.size(); i++) {
            ((CollectBean) list.get(i)).setShow(isManageMode);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Batch-mode flag, read by switchManageMode and when new pages load.
     */
    public Boolean isManageMode = false;
    /**
     * Changed only by the select-all controls. Per-row toggles leave it unchanged, so after manual
     * selections the next select-all tap still applies the flipped value to every item.
     */
    public Boolean isAllSelected = false;

    @OnClick({R.id.img_back, R.id.img_selectAll, R.id.tv_selectAll, R.id.tv_update, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Tapping either the select-all text or the icon flips isAllSelected. For example,
            // going from false to true marks every loaded item as selected and marks the icon as
            // selected.
            case R.id.tv_selectAll:
            case R.id.img_selectAll://全选
                isAllSelected = !isAllSelected;
                imgSelectAll.setSelected(isAllSelected);
                ArrayList adapterList = adapter.getItems();
                for (int i = 0; i < adapterList.size(); i++) {
                    ((CollectBean) adapterList.get(i)).setSelect(isAllSelected);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete://删除
                deleteSelected();
                break;
            case R.id.tv_update://批量管理
                // Batch mode can only be turned on or off while the list holds items; with none it
                // shows a toast instead.
                ArrayList list = adapter.getItems();
                if (list == null || list.size() == 0) {
                    ToastUtils.showToast("暂无数据");
                    return;
                }
                switchManageMode();
                break;
        }
    }
}
