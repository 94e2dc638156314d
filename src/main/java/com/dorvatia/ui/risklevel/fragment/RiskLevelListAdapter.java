/*
 * Binds the top-level rows of RiskLevelFragment's list. Each row shows a title, a rank image
 * chosen by position, a year and period line, and an expandable nested list. Inflation and the
 * nested list are handed back to the fragment through inflateItemView and setupInnerList.
 * Expansion state lives in each ListBean's open flag, so rebinding after notifyDataSetChanged
 * reproduces it, and taps on the row or its look-all label open the detail activity with the row's
 * uuid.
 */
package com.dorvatia.ui.risklevel.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvatia.R;
import com.dorvatia.model.ListBean;
import com.dorvatia.ui.risklevel.activity.RiskLevelDetailNewActivity;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;

import support.ActivityNavigator;
import app.util.DateUtils;
import app.util.StringUtils;

public class RiskLevelListAdapter extends BaseRecyclerViewAdapter {
    private ArrayList fullList;
    private RiskLevelFragment fragment;

    /**
     * beans feeds the base class. fullList is kept only to read its size when checking whether a row
     * is the last one.
     */
    public RiskLevelListAdapter(RiskLevelFragment fragment, Context context, ArrayList<ListBean> beans, ArrayList fullList) {
        super(context, beans);
        this.fragment = fragment;
        this.fullList = fullList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(fragment.inflateItemView(R.layout.item_list_home));
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, final int position, int viewType, Object item) {
        final BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        final ListBean bean = (ListBean) item;

        RecyclerView childRecycle = (RecyclerView) baseViewHolder.getView(R.id.recycleView);
        LinearLayout ll_open = (LinearLayout) baseViewHolder.getView(R.id.ll_open);
        final TextView tv_title = (TextView) baseViewHolder.getView(R.id.tv_title);
        TextView tv_content = (TextView) baseViewHolder.getView(R.id.tv_content);
        TextView tv_open = (TextView) baseViewHolder.getView(R.id.tv_open);
        final TextView tv_lookAll = (TextView) baseViewHolder.getView(R.id.tv_lookAll);
        RoundedImageView img_main = (RoundedImageView) baseViewHolder.getView(R.id.img_main);
        final ImageView img_open = (ImageView) baseViewHolder.getView(R.id.img_open);

        tv_title.setText(StringUtils.emptyIfNull(bean.getTopName()));
        // Positions 0, 1 and 2 each get their own image, and every later row shares ic_list_4, so
        // position 7 shows the same image as position 3.
        if (position == 0) {
            img_main.setImageResource(R.mipmap.ic_list_1);
        } else if (position == 1) {
            img_main.setImageResource(R.mipmap.ic_list_2);
        } else if (position == 2) {
            img_main.setImageResource(R.mipmap.ic_list_3);
        } else {
            img_main.setImageResource(R.mipmap.ic_list_4);
        }
        // Only the year part of the create time is used; the label then joins it with the period
        // number between fixed text pieces.
        String years = DateUtils.formatDate(bean.getTopCreateTime(), "yyyy");
        tv_open.setText(years + "年 第" + bean.getTopPeriodsNumber() + "期");

        // A tap flips the bean's flag, mirrors it on the arrow's selected state and rebinds every
        // row. Collapsing stops there.
        ll_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setOpen(!bean.getOpen());
                img_open.setSelected(bean.getOpen());
                notifyDataSetChanged();
                if (!bean.getOpen()) return;
                // Only the last row gets the extra scroll, because its expanded content lies below
                // the end of the list. The 300 ms delay gives the rebind time to lay out that
                // content before nestedScrollView moves down by 600 px.
                if (position == fullList.size() - 1) {
                    // Scroll so the expanded last item becomes visible
                    baseViewHolder.itemView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fragment.nestedScrollView.smoothScrollBy(0, 600);
                        }
                    }, 300);
                }
            }
        });
        // Both child views follow the open flag on every bind, so a recycled holder takes on the
        // state of the bean it now shows.
        childRecycle.setVisibility(bean.getOpen() ? View.VISIBLE : View.GONE);
        tv_lookAll.setVisibility(bean.getOpen() ? View.VISIBLE : View.GONE);

        tv_lookAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startWithId(context, RiskLevelDetailNewActivity.class, bean.getTopUuid());
            }
        });


        // The whole row and the look-all label lead to the same detail screen. ll_open has its own
        // listener, so a tap on it toggles the row instead of opening the detail screen.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startWithId(context, RiskLevelDetailNewActivity.class, bean.getTopUuid());
            }
        });

        ArrayList<ListBean.TopListDetailsBean> topDetails = bean.getTopListDetails();
        // When the details are null, setupInnerList clears the nested adapter, so a recycled row
        // does not keep the previous row's children.
        fragment.setupInnerList(childRecycle, topDetails);


    }

}
