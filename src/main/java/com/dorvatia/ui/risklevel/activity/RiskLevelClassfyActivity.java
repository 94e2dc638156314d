/*
 * Builds a two-list category screen with six fixed category titles in the parent list and six rows
 * for the selected category in the child list. Tapping a parent row marks only that row as open
 * and refreshes the parent list. It then refills the shared childBeans list in place from the
 * row's title and refreshes the child adapter. setupParentRecycler runs before setupChildRecycler,
 * but any parent tap relies on childAdapter, which is assigned only in setupChildRecycler.
 */
package com.dorvatia.ui.risklevel.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvatia.R;
import com.dorvatia.model.ListBean;
import com.dorvatia.ui.risklevel.viewholder.RiskLevelViewHolder;

import app.statusbar.StatusBarCompat;

import function.adapter.BaseRecyclerViewAdapter;
import function.base.activity.BaseActivity;

import java.util.ArrayList;

public class RiskLevelClassfyActivity extends BaseActivity {


    @BindView(R.id.parentRecycleView)
    public RecyclerView parentRecycleView;
    @BindView(R.id.childRecycleView)
    public RecyclerView childRecycleView;
    /**
     * Both adapters stay null until initView has run; the parent click handler dereferences
     * childAdapter, so taps must not arrive before setupChildRecycler.
     */
    public BaseRecyclerViewAdapter parentAdapter=null;
    public BaseRecyclerViewAdapter childAdapter=null;
    /**
     * The backing rows of the child list; fillChildList clears and refills this same object
     * instead of assigning a new one.
     */
    public ArrayList<ListBean> childBeans = new ArrayList<>();

    @Override
    public void initView() {
        StatusBarCompat.setTranslucentStatus(this);
        setupParentRecycler();
        setupChildRecycler();

        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void setupChildRecycler() {
        childRecycleView.setLayoutManager(new LinearLayoutManager(this.activity));
        // The child rows are filled before the adapter is created, so its first layout already has
        // six rows.
        fillChildList("各省文物出圈榜");
        childAdapter=new ChildAdapter(this,this.activity,childBeans);
        childRecycleView.setAdapter(childAdapter);
    }

    public final void setupParentRecycler() {
        parentRecycleView.setLayoutManager(new LinearLayoutManager(this.activity));
        ArrayList<ListBean> list = new ArrayList<>();
        // Index i picks the title from the chain of checks below; the loop bound and the number of
        // titles must stay equal, or extra rows get no title.
        for (int i = 0; i < 6; i++) {
            ListBean listBean = new ListBean();
            if (i == 0) {
                listBean.setTitle("文化");
            }
            if (i == 1) {
                listBean.setTitle("旅游");
            }
            if (i == 2) {
                listBean.setTitle("生活");
            }
            if (i == 3) {
                listBean.setTitle("社交");
            }
            if (i == 4) {
                listBean.setTitle("三农");
            }
            if (i == 5) {
                listBean.setTitle("体育");
            }
            // Only index 0 starts open, so the first category is highlighted on first display.
            listBean.setOpen(i == 0 ? true : false);
            list.add(listBean);
        }
        parentAdapter=new BaseRecyclerViewAdapter(this.activity,list) {
            @Override
            public void bindItemView(@NonNull RecyclerView.ViewHolder holder, final int position, int type, Object data) {
                RiskLevelViewHolder parentHolder = (RiskLevelViewHolder) holder;
                final ListBean  category= (ListBean) data;
                parentHolder.bindParentTitle(category);
                TextView tv_parent=(TextView)parentHolder.getView(R.id.tv_parent);
                LinearLayout ll_layou=(LinearLayout)parentHolder.getView(R.id.ll_layou);
                // The selection state and the text colour both follow the open flag, so a rebind
                // after a tap repaints the highlight.
                ll_layou.setSelected(category.getOpen());
                tv_parent.setTextColor(category.getOpen()? getResources().getColor(R.color.color_channel):getResources().getColor(R.color.color_4D4D4D));
                parentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured at bind time is compared with each index; every
                        // other row loses its open flag, so at most one row is open at a time.
                        ArrayList<ListBean> list=parentAdapter.getItems();
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setOpen(position == i ? true : false);
                        }
                        // The whole list is rebound because the previously open row, not just the
                        // tapped one, has to change colour.
                        parentAdapter.notifyDataSetChanged();
                        // Tapping a row titled T replaces the child rows with T0 to T5 and then
                        // redraws the child list.
                        fillChildList(category.getTitle());
                        childAdapter.notifyDataSetChanged();
                    }
                });
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RiskLevelViewHolder(RiskLevelClassfyActivity.this.inflateView(R.layout.item_risklevel_parent), context);
            }
        };
        parentRecycleView.setAdapter(parentAdapter);
    }


    /**
     * Always leaves exactly six rows; the index is appended to str, so "A" gives top names A0 to
     * A5, and a null str gives null0 to null5 by Java string concatenation.
     */
    public final void fillChildList(String str) {
        childBeans.clear();
        for (int i=0;i<6;i++){
            ListBean listBean=new ListBean();
            listBean.setTopName(str+i);
            childBeans.add(listBean);
        }
    }

    // Lets ChildAdapter inflate its item layouts through this activity.
    public View getChildItemView(int layoutId) {
        return inflateView(layoutId);
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_risklevel_classfy;
    }

    @Override
    public void initParams() {

    }
}
