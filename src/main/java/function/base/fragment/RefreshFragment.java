/*
 * Provides the base for paged lists: a SmartRefreshLayout around a RecyclerViewEmptySupport whose
 * adapter forwards item binding and view-holder creation to the subclass. onActivityCreated starts
 * the first load. Pull-down and pull-up go through onRefresh and onLoadMore, which set
 * refreshState and pageIndex before calling the subclass's loadData. loadData hands its page back
 * through setRefreshData or updateData. refreshState then decides whether that page replaces the
 * list or is appended to it, and dataList is reassigned from the adapter's items after each
 * non-null result.
 */
package function.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hzrc.foundation.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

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

public abstract class RefreshFragment<T> extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    public SmartRefreshLayout refreshLayout;
    public RecyclerViewEmptySupport recyclerView;
	public LinearLayout contentLayout;

    public ListRefreshState refreshState;

    public int firstPage = 1;

    public int pageOffset = 0;

    /**
     * handleRefreshResult compares page lengths with this field, not with getPageSize. Overriding
     * getPageSize or getDefaultPageSize does not move the short-page cutoff.
     */
    public final int pageSize = 10;

    /**
     * pageIndex is 1 on init and refresh, and onLoadMore adds 1 before loadData runs. loadData
     * should read it as the page to fetch.
     */
    public int pageIndex = 1;

    public BaseRecyclerViewAdapter adapter;

    public int gridSpanCount = 2;

    /**
     * Only the grid branch of initContent passes this to its layout manager. The linear branch
     * does not use it.
     */
    public int layoutOrientation = LinearLayoutManager.VERTICAL;

    public int itemCountHint;

    public int itemSpacing;

    public ArrayList<T> dataList = new ArrayList<T>();

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout;
    }


    public boolean isAutoLoad() {
        return true;
    }


    public int getItemViewTypeAt(int position) {
        return 0;
    }

    @Override
    public void initContent() {
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        recyclerView = getView().findViewById(R.id.base_recycle_view);
        contentLayout = getView().findViewById(R.id.layout_content);

        // This fragment is passed as both listeners. The onRefresh and onLoadMore overrides below
        // reset the page or advance it.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        itemSpacing = getItemSpacing();
        layoutOrientation = getOrientation();

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // With a zero change duration, item changes redraw in place instead of cross-fading.
        recyclerView.getItemAnimator().setChangeDuration(0);

        // Subclasses choose the branch by overriding isGridLayout. The grid uses getGridSpanCount
        // columns, 2 by default, and its spacing decoration gets the same count.
        if (!isGridLayout()) {
            if (isSpacingEnabled()) {
                recyclerView.addItemDecoration(new SpaceItemDecoration(itemSpacing));
            }
            FixLinearLayoutManager layoutManager = new FixLinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
        } else {
            if (isSpacingEnabled()) {
                recyclerView.addItemDecoration(new GridSpaceItemDecoration(getGridSpanCount(), itemSpacing, false));
            }
            GridLayoutManager gridManager = new GridLayoutManager(getActivity(), getGridSpanCount(), layoutOrientation, false);
            recyclerView.setLayoutManager(gridManager);
        }

        View emptyView = createEmptyView();
        contentLayout.addView(emptyView);


        // The adapter starts with dataList itself. Later results go through replaceItems or
        // appendItems, and dataList is then reassigned from adapter.getItems.
        ListViewAdapter listViewAdapter = new ListViewAdapter(getActivity(), dataList);

        adapter = listViewAdapter;
        recyclerView.setAdapter(listViewAdapter);

        //列表为空时显示emptyView，初始先隐藏
        recyclerView.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
    }


    public boolean isGridLayout() {
        return false;
    }


    public View createEmptyView() {
        // A non-null custom view is used as returned. Only the default layout is filled from
        // createEmptyMessage, where the message code carries the image resource id.
        View view = getCustomEmptyView();
        if(view == null) {
            view = View.inflate(getActivity(), R.layout.empty_layout, null);
            EmptyMessage emptyMessage = createEmptyMessage();
            ImageView imageView = view.findViewById(R.id.iv_image);
            TextView infoMessage = view.findViewById(R.id.txt_message_info);
            imageView.setImageResource(emptyMessage.getCode());
            infoMessage.setText(emptyMessage.getMessage());
        }
        return view;
    }

    public View getCustomEmptyView() {
        return null;
    }


    public String getEmptyText() {
        return "暂无数据";
    }


    public int getDataCount(){
        return dataList.size();
    }

    public int getEmptyImageRes(){
        return R.mipmap.no_data;
    }

    public EmptyMessage createEmptyMessage() {
        EmptyMessage emptyMessage = new EmptyMessage();
        emptyMessage.setCode(getEmptyImageRes());
        emptyMessage.setMessage(getEmptyText());
        return emptyMessage;
    }


    /**
     * Forwards binding, view types and holder creation to the enclosing fragment, so subclasses
     * implement bindItem, createViewHolder and optionally getItemViewTypeAt instead of writing an
     * adapter.
     */
    public class ListViewAdapter extends BaseRecyclerViewAdapter {

        public ListViewAdapter(Context context, ArrayList list){
            super(context, list);
        }

        @Override
        public void bindItemView(RecyclerView.ViewHolder viewHolder, int position, int itemViewType, Object item) {
            RefreshFragment.this.bindItem(viewHolder, position, itemViewType, item);
        }

        @Override
        public int getItemViewType(int position) {
            return RefreshFragment.this.getItemViewTypeAt(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return RefreshFragment.this.createViewHolder(viewType);
        }
    }

    public abstract void bindItem(RecyclerView.ViewHolder viewHolder, int position, int itemViewType, Object item);

    public abstract RecyclerView.ViewHolder createViewHolder(int viewType);



    public T getItem(int position){
        return dataList.get(position);
    }

    public int getPageSize() {
        return getDefaultPageSize();
    }

    public boolean isSpacingEnabled() {
        return true;
    }


    public int getItemSpacing() {
        return getResources().getDimensionPixelSize(R.dimen.widget_size_5);
    }

    public int getOrientation() {
        return layoutOrientation;
    }

    public int getDefaultPageSize() {
        return 10;
    }

    public int getPageOffset() {
        return pageOffset;
    }

    public int getGridSpanCount() {
        return gridSpanCount;
    }

    public void initLoad() {
        refreshState = ListRefreshState.LS_INIT;
        pageIndex = 1;
        reloadData();
    }

    /**
     * Unlike onRefresh, this also re-enables load more, which a short first page may have switched
     * off.
     */
    public void startRefresh() {
        pageIndex = 1;
        refreshState = ListRefreshState.LS_Refresh;
        refreshLayout.setEnableLoadMore(true);
        reloadData();
    }

    public BaseRecyclerViewAdapter createHeaderAdapter() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLoad();
    }

    @Override
    public void initStyle() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshState = ListRefreshState.LS_Refresh;
        pageIndex = 1;
        reloadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // refreshState is set before loading so the result handlers append the next page instead
        // of replacing the list.
        refreshState = ListRefreshState.LS_LoadMore;
        pageIndex = pageIndex + 1;
        reloadData();
    }


    /**
     * The new adapter replaces ListViewAdapter both for display and in every result handler.
     * bindItem and createViewHolder are reached only through ListViewAdapter.
     */
    public void setRecyclerAdapter(BaseRecyclerViewAdapter baseAdapter) {
        adapter = baseAdapter;
        recyclerView.setAdapter(baseAdapter);
    }

    public void setRefreshData(ArrayList<T> list) {
        // finishLoadMore and finishRefresh are called before the result is applied.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        handleRefreshResult(list);
    }


    public void setRefreshEnabled(boolean flag) {
        refreshLayout.setEnabled(flag);
    }

    public abstract void loadData();

    private void reloadData() {
        loadData();
    }

    private void handleRefreshResult(ArrayList<T> list) {
        // With pageSize 10, a first load or refresh that returns 7 items replaces the list, marks
        // no more data and disables load more, while 10 items keep load more enabled. A load-more
        // page of 4 items is appended and also ends paging, and an empty page ends it the same
        // way.
        if (list != null) {
            //首次加载或下拉刷新时替换数据，加载更多时追加数据
            if (refreshState == ListRefreshState.LS_INIT || refreshState == ListRefreshState.LS_Refresh) {
                dataList = list;
                adapter.replaceItems(list);
                refreshLayout.finishRefresh(true);
                if (list.size() < pageSize) {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }

            } else {
                refreshLayout.finishLoadMore(true);

                if (list.size() == 0) {
                    refreshLayout.setNoMoreData(true);
                }

                if (list.size() < pageSize) {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.setEnableLoadMore(false);
                }
                adapter.appendItems(list);
            }
            dataList = adapter.getItems();

        } else {
            // A null list empties the adapter in every state, load more included, and leaves
            // dataList pointing at its previous list.
            adapter.replaceItems(new ArrayList<T>());
        }
        // Both finish calls run again whatever the branch, so neither indicator stays active once
        // a result is handled.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore(true);
    }


    /**
     * Unlike setRefreshData, here the caller decides through isLoadMore whether more pages exist,
     * instead of page length deciding it.
     */
    public void updateData(ArrayList<T> dataList, boolean isLoadMore) {
        //记录本次刷新时间
        // The time is stored before the list is checked, even when it is null. MyHeaderView reads
        // this value.
        RefreshTimePrefs.getInstance(activity).setRefreshTime(new Date().getTime());
        handleLoadMoreResult(dataList, isLoadMore);
    }

    private void handleLoadMoreResult(ArrayList<T> list, boolean isLoadMore) {
        if (list != null) {
            // LS_INIT and LS_Refresh replace the items with the list here, and LS_LoadMore appends
            // it. isLoadMore is passed to setEnableLoadMore only in the first two states.
            if (refreshState == ListRefreshState.LS_INIT || refreshState == ListRefreshState.LS_Refresh) {
                dataList = list;
                adapter.replaceItems(list);
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadMore(isLoadMore);

            } else {
                // In the load-more state the page is appended without touching no-more-data or the
                // load-more switch, so paging stays as the last init or refresh set it.
                adapter.appendItems(list);
            }
            dataList = adapter.getItems();
        } else {
            adapter.replaceItems(new ArrayList<T>());
        }
        // After a load-more or null result only finishLoadMore runs here. finishRefresh is called
        // only in the replace branch.
        refreshLayout.finishLoadMore();
    }
}
