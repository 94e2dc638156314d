/*
 * Shows an attached dropdown listing eight fixed period entries that onCreate() builds as
 * RiskLevelPopBean titles. Tapping an entry passes its bean to PeriodSelectListener.onSelect() and
 * then closes the popup.
 */
package com.dorvatia.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.lxj.xpopup.core.AttachPopupView;
import com.dorvatia.R;
import com.dorvatia.model.RiskLevelPopBean;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;

public class RiskLevelPeriodsPop extends AttachPopupView {

    public PeriodSelectListener listener;
    public RecyclerView recyclerView;
    public Context context;

    public RiskLevelPeriodsPop(@NonNull Context context, PeriodSelectListener listener) {
        super(context);
        this.context =context;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.risklevel_periods_pop;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ArrayList<RiskLevelPopBean> beans = new ArrayList<>();
        // Each title embeds i+1, so the entries are numbered 1 to 8 while adapter position 0 holds
        // the first one.
        for (int i = 0; i < 8; i++) {
            RiskLevelPopBean bean  = new RiskLevelPopBean();
            bean.setTitle("第"+(i+1)+"期");
            beans.add(bean);
        }

        // The bean list is local and a new adapter is made on each onCreate(), so the entries
        // cannot be changed from outside.
        recyclerView.setAdapter(new BaseRecyclerViewAdapter(context, beans) {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text_only, null, false));
            }

            @Override
            public void bindItemView(RecyclerView.ViewHolder holder, int position, int type, Object data) {
                BaseViewHolder viewHolder = (BaseViewHolder) holder;
                final RiskLevelPopBean item = (RiskLevelPopBean) data;
                TextView tv_lable = (TextView) viewHolder.getView(R.id.tv_lable);
                tv_lable.setText(StringUtils.emptyIfNull(item.getTitle()));
                viewHolder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // listener is used without a null check, so the constructor must receive a
                        // non-null listener. The selection is reported before the popup closes.
                        listener.onSelect(item);
                        // Qualified so that it names the popup's dismiss() rather than anything in the
                        // enclosing anonymous classes.
                        RiskLevelPeriodsPop.this.dismiss();
                    }
                });
            }

        });
    }

    @Override
    public void onDismiss() {
        // Only forwards to the base class and adds no cleanup.
        super.onDismiss();
    }

    public interface PeriodSelectListener{
        void onSelect(RiskLevelPopBean item);
    }
}
