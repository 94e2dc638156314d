/*
 * Base activity for a paged, pull-to-refresh list. initView connects a SmartRefreshLayout to a
 * RecyclerView that uses a linear or grid layout manager, adds an empty view, and attaches an
 * inner adapter that passes view-type, holder creation and binding back to the subclass. The pull
 * callbacks, refreshData and initView each set refreshState and pageIndex and then call loadData,
 * which calls the subclass's fetchData. The subclass returns results through applyData, setData or
 * onDataFetched/onDataLoaded, which read refreshState to decide whether the page replaces the list
 * or is appended to it. After each non-null delivery, items is re-pointed at the adapter's list.
 */
package function.base.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hzrc.foundation.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import function.adapter.BaseRecyclerViewAdapter;
import function.base.EmptyMessage;
import function.widget.ListRefreshState;
import function.widget.RecyclerViewEmptySupport;
import function.widget.decortion.FixLinearLayoutManager;
import function.widget.decortion.GridSpaceItemDecoration;
import function.widget.decortion.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Date;

import app.util.RefreshTimePrefs;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public abstract class RefreshActivity<T> extends BaseActivity implements OnRefreshLoadMoreListener {
    /**
     * Set before each load and read by applyData and onDataLoaded to choose between replacing and
     * appending; LS_INIT and LS_Refresh both mean replace, and anything else means append.
     */
    public ListRefreshState refreshState;
    /**
     * initView assigns a ListViewAdapter over items; setAdapter only swaps this reference and does
     * not attach the new adapter to recyclerView.
     */
    public BaseRecyclerViewAdapter adapter;
    public RecyclerViewEmptySupport recyclerView;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout contentLayout;
    //分页大小
    public final int pageSize = 10;
    /**
     * One-based page number. It is reset to 1 on the initial load and on every refresh, and each
     * load-more adds one, so three load-mores after a refresh request page 4.
     */
    public int pageIndex = 1;
    public int pageOffset;
    /**
     * Number of grid spans, read through getSpanCount only when isGridLayout returns true.
     */
    public int spanCount = 2;
    /**
     * Filled in initView from getItemSpace and passed to whichever item decoration is installed.
     */
    public int itemSpace;
    public int gridOrientation = GridLayoutManager.HORIZONTAL;
    /**
     * Backing list of the first adapter; each non-null delivery reassigns it to adapter.getItems()
     * so getItem and getItemCount follow the adapter.
     */
    public ArrayList<T> items = new ArrayList<>();

    /**
     * Message shown by the default empty view through getEmptyText.
     */
    public String emptyText = "暂无数据";


    /**
     * Pull-down gesture: restarts at page 1 in refresh mode, so the next delivery replaces the
     * list.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshState = ListRefreshState.LS_Refresh;
        pageIndex = 1;
        loadData();
    }

    /**
     * Pull-up gesture: advances one page in load-more mode, so the next delivery is appended.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshState = ListRefreshState.LS_LoadMore;
        pageIndex = pageIndex + 1;
        loadData();
    }

    /**
     * Inner adapter that hands view type, holder creation and binding to the enclosing activity's
     * overridable methods, so a subclass never has to write its own adapter class.
     */
    public class ListViewAdapter extends BaseRecyclerViewAdapter {
        public ListViewAdapter(Context context, ArrayList list) {
            super(context, list);
        }

        @Override
        public void bindItemView(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
            onBindItem(holder, position, viewType, item);
        }

        @Override
        public int getItemViewType(int position) {
            return getListItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return RefreshActivity.this.createViewHolder(viewType);
        }
    }

    /**
     * 是否使用网格布局
     */
    public boolean isGridLayout() {
        return false;
    }

    /**
     * A single view type by default; override this together with createViewHolder to mix item
     * layouts.
     */
    public int getListItemViewType(int position) {
        return 0;
    }

    public int getGridOrientation() {
        return gridOrientation;
    }

    /**
     * Spacing in pixels taken from a dimension resource; initView caches it in itemSpace.
     */
    public int getItemSpace() {
        return getResources().getDimensionPixelSize(R.dimen.widget_size_5);
    }

    public int getSpanCount() {
        return spanCount;
    }

    public boolean isPagingEnabled() {
        return true;
    }

    public int getItemCount() {
        return items.size();
    }


    /**
     * Programmatic refresh. Unlike onRefresh, it first turns load-more back on, which applyData
     * may have switched off after a short page.
     */
    public void refreshData() {
        refreshLayout.setEnableLoadMore(true);
        refreshState = ListRefreshState.LS_Refresh;
        pageIndex = 1;
        loadData();
    }

    /**
     * Delivers one page. In LS_INIT or LS_Refresh the page replaces the list, and load-more stays
     * enabled only for a full page: with pageSize 10, a page of 10 keeps it on, while a page of 7
     * sets no-more-data and disables it. In load-more mode the page is appended. A null list
     * clears the adapter. The two finish calls at the end stop whichever indicator is running.
     */
    public final void applyData(ArrayList<T> list) {
        if (list != null) {
            if (refreshState == ListRefreshState.LS_INIT || refreshState == ListRefreshState.LS_Refresh) {
                items = list;
                // With no adapter yet, the list is only stored and the method returns before any
                // refreshLayout call, so neither indicator is finished.
                if (adapter == null) {
                    return;
                }
                adapter.replaceItems(list);
                refreshLayout.finishRefresh(true);
                if (list.size() >= pageSize) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.setEnableLoadMore(false);
                }
            } else {
                refreshLayout.finishLoadMore(true);
                adapter.appendItems(list);
            }
            // Re-syncs items with the adapter so appended rows are visible through getItem.
            items = adapter.getItems();
        } else {
            adapter.replaceItems(new ArrayList<>());
        }
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
    }

    public void setAdapter(BaseRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void setData(ArrayList<T> items) {
        applyData(items);
    }

    /**
     * Records the current time as the last refresh time and then delivers the page through
     * onDataLoaded.
     */
    public void onDataFetched(ArrayList<T> items, boolean isLastPage) {
        RefreshTimePrefs.getInstance(activity).setRefreshTime(new Date().getTime());
        onDataLoaded(items, isLastPage);
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    /**
     * Second delivery path. On replace it always re-enables load-more, whatever the page size.
     * Replace versus append depends only on refreshState; isLastPage does not affect the outcome.
     */
    public final void onDataLoaded(ArrayList<T> items, boolean isLastPage) {
        if (items != null) {
            if (refreshState == ListRefreshState.LS_INIT || refreshState == ListRefreshState.LS_Refresh) {
                this.items = items;
                adapter.replaceItems(items);
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadMore(true);
            } else {
                adapter.appendItems(items);
            }
            this.items = adapter.getItems();
        } else {
            adapter.replaceItems(new ArrayList<T>());
        }
        // Stops the load-more indicator on every path, including after a refresh or a null list.
        refreshLayout.finishLoadMore();
    }

    /**
     * Every load path passes through here, so overriding this method can wrap or replace the call
     * to fetchData.
     */
    public void loadData() {
        fetchData();
    }

    /**
     * initView already loads the first page, so the start-up hook has nothing left to do.
     */
    @Override
    public void initData() {
    }

    /**
     * 根据 viewType 创建 ViewHolder
     */
    public abstract RecyclerView.ViewHolder createViewHolder(int viewType);

    /**
     * 绑定view 和 data
     */
    public abstract void onBindItem(RecyclerView.ViewHolder holder, int position, int viewType, Object data);

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    /**
     * Returns the fixed pageSize of 10; getPageSize delegates here, so a subclass can override
     * either method.
     */
    public int getDefaultPageSize() {
        return pageSize;
    }

    public int getPageSize() {
        return getDefaultPageSize();
    }


    public BaseRecyclerViewAdapter createAdapter() {
        return null;
    }

    public boolean isItemDecorationEnabled() {
        return true;
    }


    public String getDefaultEmptyText() {
        return "暂无数据";
    }

    public int getEmptyImageRes() {
        return R.mipmap.no_data;
    }

    public View getEmptyView() {
        return null;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public EmptyMessage createEmptyMessage() {
        EmptyMessage emptyMessage = new EmptyMessage();
        emptyMessage.setCode(R.mipmap.no_data);
        emptyMessage.setMessage("暂无数据");
        return emptyMessage;
    }

    /**
     * Uses the subclass's getEmptyView when it is non-null. Otherwise it inflates the default
     * empty layout and puts getEmptyText into its message view.
     */
    public View createEmptyView() {
        View view = getEmptyView();
        if (view == null) {
            view =
                    View.inflate(this, R.layout.empty_layout, null);
            TextView txtView = view.findViewById(R.id.txt_message_info);
            txtView.setText(getEmptyText());
        }
        return view;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Finds the views, chooses the layout manager and decoration, attaches the adapter and empty
     * view, and then loads page 1 in LS_INIT mode.
     */
    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.base_recycle_view);
        contentLayout = findViewById(R.id.layout_content);

        // This activity handles both pull gestures itself.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        itemSpace = getItemSpace();
        gridOrientation = getGridOrientation();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration makes item updates redraw without the default change animation.
        recyclerView.getItemAnimator().setChangeDuration(0);
        refreshLayout.setEnableLoadMore(true);
        if (!isGridLayout()) {
            if (isItemDecorationEnabled()) {
                recyclerView.addItemDecoration(new SpaceItemDecoration(itemSpace));
            }
            FixLinearLayoutManager layoutManager = new FixLinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            if (isItemDecorationEnabled()) {
                recyclerView.addItemDecoration(new GridSpaceItemDecoration(getSpanCount(), itemSpace, true));
            }
            // Grid mode lays items out in getSpanCount spans along gridOrientation, which is
            // horizontal by default, with reverse layout turned on by the last argument.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, getSpanCount(), gridOrientation, true);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        // The empty view is added to contentLayout and registered as recyclerView's empty view. It
        // starts GONE.
        View emptyView = createEmptyView();
        contentLayout.addView(emptyView);
        adapter = new ListViewAdapter(this, items);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
        // Initial state: the first delivery replaces the list.
        refreshState = ListRefreshState.LS_INIT;
        pageIndex = 1;
        loadData();
    }


    public abstract void fetchData();


    /**
     * When the refresh layout is in its RefreshFinish state as the activity pauses, finishRefresh
     * is called again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.RefreshFinish) {
            refreshLayout.finishRefresh();
        }
    }
}
