/*
 * Shows the user's favourites as a paged, refreshable list with the same open, delete and
 * batch-delete behaviour as the browsing history screen. fetchData calls requestCollects, which
 * loads one page of CollectBean rows through UserApi into setData. Rows open a detail screen
 * chosen by their type string, and deletes call deleteUserCollection and reload through onRefresh
 * after success. Here isEditing is the batch-mode flag: switchManageMode flips it, and newly
 * loaded beans copy it into their show flag. Select-all flips isAllSelected across the loaded
 * items.
 */
package com.dorvatia.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * 类说明：收藏
 */
public class CollectActivity extends RefreshActivity {


    /**
     * Select-all icon whose selected state is set from isAllSelected.
     */
    @BindView(R.id.img_selectAll)
    public ImageView imgSelectAll;
    /**
     * Bottom bar shown only while isEditing is true.
     */
    @BindView(R.id.ll_bottom)
    public RelativeLayout llBottom;
    /**
     * Batch-manage toggle whose label and colour follow isEditing.
     */
    @BindView(R.id.tv_update)
    public TextView tvUpdate;

    /**
     * Item spacing from the widget_size_1 dimension, in whole pixels.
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
        return R.layout.activity_collect_layout;
    }

    /**
     * Requires CollectViewHolder holders and CollectBean items, otherwise the casts throw.
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
        CollectViewHolder viewHolder = (CollectViewHolder) holder;
        CollectBean bean = (CollectBean) item;
        // Flips this bean's selection flag and rebinds all rows so its control updates.
        viewHolder.bindData(bean, new CollectViewHolder.OnSelectClickListener() {
            @Override
            public void onSelectClick() {
                bean.setSelect(!bean.getSelect());
                adapter.notifyDataSetChanged();
            }
        });
        // The row body routes by type: video opens VideoDetailActivity, the four named kinds open
        // InfoMationDetailActivity with their PageType value, and anything else opens it with the
        // id only.
        LinearLayout swipeMenuLayout = (LinearLayout) viewHolder.getView(R.id.swipeMenuLayout);
        swipeMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = bean.getType();
                if (type.equals(PageType.新闻类型_视频.getLabel())) {
                    ActivityNavigator.startWithId(activity, VideoDetailActivity.class, bean.getId());
                } else if (type.equals(PageType.文旅号详情.getLabel())) {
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
        // A single row's delete button removes just that favourite.
        TextView img_delete = (TextView) viewHolder.getView(R.id.img_delete);
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCollect(bean.getId() + "");
            }
        });
    }

    @Override
    public void initParams() {
        StatusBarCompat.setTranslucentStatus(this);
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    /**
     * Every row uses item_collect regardless of viewType.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        View view = inflateView(R.layout.item_collect);
        return new CollectViewHolder(view, activity);
    }


    @Override
    public void fetchData() {
        requestCollects();
    }

    /**
     * Accepts one id or a comma-joined list. Only a successful response triggers the reload, and a
     * failed one is silent.
     */
    public final void deleteCollect(String id) {
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse r) {
                // Skips the callback entirely if the activity has been destroyed while the request
                // was in flight.
                if (isDestroyed) return;
                if (HttpResultChecker.isSuccess(r)) {
                    onRefresh(refreshLayout);
                }
            }
        }).deleteUserCollection(id);
    }

    /**
     * Builds a comma-separated id string from the selected loaded items, for example ids 4 and 12
     * give "4,12". A toast is shown instead if the list is empty or nothing is selected.
     */
    public final void deleteSelected() {
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList list = adapter.getItems();
        if (list == null || list.size() == 0) {
            ToastUtils.showToast("暂无数据");
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            CollectBean bean = (CollectBean) list.get(i);
            if (bean.getSelect()) {
                // The comma goes in only before the second and later ids, decided by whether the
                // builder is still empty.
                if (StringUtils.isEmptyString(stringBuilder.toString())) {
                    stringBuilder.append(bean.getId() + "");
                } else {
                    stringBuilder.append("," + bean.getId());
                }
            }
        }
        if (StringUtils.isEmptyString(stringBuilder.toString())) {
            ToastUtils.showToast("请先选择");
            return;
        }
        deleteCollect(stringBuilder.toString());
    }


    public ArrayList<CollectBean> collectBeans = new ArrayList<>();
    /**
     * Batch-mode flag for this screen. Unlike the history screen, no request resets it, so it
     * survives reloads.
     */
    public Boolean isEditing = false;

    /**
     * Requests page pageIndex with 10 items per page from the favourites endpoint.
     */
    public final void requestCollects() {
        //收藏
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse r) {
                if (isDestroyed) return;
                // Every failure or empty path ends in setData with an empty list rather than
                // leaving the previous data in place.
                if (HttpResultChecker.isSuccess(r)) {
                    JSONArray array = JsonHelper.getJsonArray(r.data, "content", null);
                    if (!StringUtils.isEmptyJsonArray(array)) {
                        ArrayList beans = JsonHelper.toObjectList(array, CollectBean.class);
                        if (beans == null || beans.size() == 0) {
                            setData(new ArrayList<>());
                        } else {
                            // Copies the current batch mode into each new bean so select controls
                            // match the mode after a reload.
                            for (Object o : beans) {
                                ((CollectBean) o).setShow(isEditing);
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
        }).fetchUserCollectionPage(pageIndex + "", "10");
    }


    /**
     * Flipped only by the select-all controls, never recomputed from individual row selections.
     */
    public Boolean isAllSelected = false;

    /**
     * Toggles isEditing and updates the button label, colour, bottom bar and every loaded bean's
     * show flag, then rebinds all rows.
     */
    public final void switchManageMode() {
        isEditing = !isEditing;
        tvUpdate.setText(isEditing ? "完成" : "批量管理");
        tvUpdate.setTextColor(isEditing ? getResources().getColor(R.color.color_channel) : getResources().getColor(R.color.color_808080));
        if (isEditing) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
        ArrayList list = adapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            ((CollectBean) list.get(i)).setShow(isEditing);
        }
        adapter.notifyDataSetChanged();
    }


    @OnClick({R.id.img_back, R.id.img_selectAll, R.id.tv_selectAll, R.id.tv_update, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Both select-all views share this branch: flip the flag, mark the icon, and set every
            // loaded item's selection to the new value.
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
            // Batch mode is refused with a toast while the list is empty, which also keeps
            // switchManageMode from iterating a missing list.
            case R.id.tv_update://批量管理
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
