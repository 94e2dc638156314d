/*
 * Shows a refreshable list of fixed sample rows, where tapping a row shows or hides its child
 * list, alongside a web view in the same layout. As a RefreshFragment subclass it supplies
 * loadData, which builds nine closed rows and passes them to setRefreshData. It also supplies
 * createViewHolder, which returns RiskLevelViewHolder rows, and bindItem, which fills each row,
 * sets child visibility from the row's open flag and fills the child list with three sample
 * entries. The page type travels through the fragment arguments written in newInstance and read
 * back in onAttach.
 */
package com.dorvatia.ui.risklevel.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvatia.R;
import com.dorvatia.model.ListBean;
import com.dorvatia.ui.risklevel.viewholder.RiskLevelViewHolder;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;
import function.base.fragment.RefreshFragment;
import function.enums.PageType;
import function.widget.webview.SimpleWebView;

import java.util.ArrayList;

public class RiskLevelItemFragment extends RefreshFragment {
    /**
     * loadData replaces this list with a fresh one, so each call yields the same nine rows.
     */
    public ArrayList<ListBean.TopListDetailsBean> rows = new ArrayList();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_risklevel_item;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
        RiskLevelViewHolder viewHolder = (RiskLevelViewHolder) holder;
        final ListBean.TopListDetailsBean bean = (ListBean.TopListDetailsBean) item;
        viewHolder.bindTopDetails(bean, position);

        RecyclerView child_recycle = (RecyclerView) viewHolder.getView(R.id.child_recycle);
        // Visibility follows the bean's open flag, so a recycled row shows its own state rather
        // than the state of the row it last displayed.
        child_recycle.setVisibility(bean.getOpen() ? View.VISIBLE : View.GONE);

        // A tap flips the open flag only at the index equal to position, and notifyDataSetChanged
        // rebinds every row so visibility is applied again. Tapping row 2 twice, for example,
        // opens its child list and then closes it.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ListBean.TopListDetailsBean> list = adapter.getItems();
                for (int i = 0; i < list.size(); i++) {
                    if (position == i) {
                        list.get(i).setOpen(!list.get(i).getOpen());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });


        // The child list is rebuilt on every bind, whether it is shown or hidden.
        setupChildList(child_recycle);
    }

    /**
     * Fills the child list with three beans whose titles share a fixed prefix followed by the
     * indexes 0 to 2. The bind step sets only the title text on each child row.
     */
    public final void setupChildList(RecyclerView child_recycle) {
        child_recycle.setLayoutManager(new LinearLayoutManager(activity));
        ArrayList<ListBean> data = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ListBean bean = new ListBean();
            bean.setTitle("微博指数" + i);
            data.add(bean);
        }
        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(activity, data) {
            @Override
            public void bindItemView(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
                BaseViewHolder viewHolder = (BaseViewHolder) holder;
                ListBean bean = (ListBean) item;
                TextView tv_title = (TextView) viewHolder.getView(R.id.tv_title);
                TextView tv_num = (TextView) viewHolder.getView(R.id.tv_num);
                tv_title.setText(bean.getTitle());
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BaseViewHolder(inflateLayout(R.layout.item_risklevel_child_child));
            }
        };
        child_recycle.setAdapter(adapter);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        return new RiskLevelViewHolder(inflateLayout(R.layout.item_list_home_child), activity);
    }

    @Override
    public void loadData() {
        rows = new ArrayList<>();
        // Indexes 0 to 8 give nine rows, and each starts closed, so no child list shows until its
        // row is tapped.
        for (int i = 0; i < 9; i++) {
            ListBean.TopListDetailsBean row = new ListBean.TopListDetailsBean();
            row.setTopdName("武汉市" + i);
            row.setOpen(false);
            rows.add(row);
        }
        setRefreshData(rows);
    }

    @BindView(R.id.simpwebview)
    public SimpleWebView simpwebview;

    public PageType pageType = null;

    /**
     * The page type is stored as a Serializable argument. Arguments outlive recreation of the
     * fragment, unlike the pageType field, which onAttach refills from them.
     */
    public static RiskLevelItemFragment newInstance(final PageType pageType) {
        RiskLevelItemFragment fragment = new RiskLevelItemFragment();
        Bundle args = new Bundle();
        args.putSerializable("pageType", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The web view field is bound by this point, so a fixed page is loaded into it each time
        // this callback runs.
        simpwebview.loadUrl("https://www.baidu.com");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When no arguments were set, pageType stays null.
        Bundle args = getArguments();
        if (args != null) {
            pageType = (PageType) getArguments().getSerializable("pageType");
        }
    }
}
