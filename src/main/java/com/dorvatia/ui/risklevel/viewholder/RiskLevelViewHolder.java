/*
 * Fills one row of a ranked risk-level list from one of three data shapes. bindTopInfo and
 * bindParentTitle write header-style text from a ListBean. bindTopDetails and bindRiskDetails
 * apply one ranking layout to two different detail bean types. Every bind method looks its views
 * up in rootView on each call and returns early on a null bean, leaving the row's previous
 * contents in place.
 */
package com.dorvatia.ui.risklevel.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvatia.R;
import com.dorvatia.model.ListBean;
import com.dorvatia.model.RiskDetailBean;

import function.adapter.viewholder.BaseViewHolder;

import app.util.DateUtils;
import app.util.StringUtils;

public class RiskLevelViewHolder extends BaseViewHolder {

    public  View rootView;
    public Context context;
    public RiskLevelViewHolder(View rootView, Context context) {
        super(rootView);
        this.context = context;
        this.rootView = rootView;
    }
    public void bindTopInfo(ListBean listBean){
        if (listBean == null){
            return;
        }
        ImageView imgMain = (ImageView)rootView.findViewById(R.id.img_main);
        TextView tvTitle = (TextView)rootView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView)rootView.findViewById(R.id.tv_content);
        TextView tvOpen = (TextView)rootView.findViewById(R.id.tv_open);
        TextView tvTime = (TextView)rootView.findViewById(R.id.tv_time);
        tvTitle.setText(StringUtils.emptyIfNull(listBean.getTopName()));
        // Builds the issue line from the creation time formatted with pattern "yyyy" plus the
        // period number; a period number of 5 gives the year text followed by "年 第5期".
        tvOpen.setText(DateUtils.formatDate(listBean.getTopCreateTime(), "yyyy") + "年 第" + listBean.getTopPeriodsNumber() + "期");

    }
    public void bindParentTitle(ListBean listBean){
        if (listBean == null){
            return;
        }
        TextView tvParent = (TextView)rootView.findViewById(R.id.tv_parent);
        tvParent.setText(StringUtils.emptyIfNull(listBean.getTitle()));
    }
    /**
     * position is the zero-based rank, and the rank shown is position + 1.
     */
    public void bindTopDetails(ListBean.TopListDetailsBean topListDetailsBean,int position){
        if (topListDetailsBean == null){
            return;
        }
        ImageView img_level = (ImageView)rootView.findViewById(R.id.img_riskLevel);
        TextView tv_level = (TextView)rootView.findViewById(R.id.tv_riskLevel);
        TextView tvCity = (TextView)rootView.findViewById(R.id.tv_city);
        ImageView imgLable = (ImageView)rootView.findViewById(R.id.img_lable);
        TextView tvLable = (TextView)rootView.findViewById(R.id.tv_lableText);


        // Only ranks 0 to 2 get a badge image. For position 3 and up the badge keeps whatever
        // image it had, but it is hidden by the visibility rule below.
        if (position == 0){
            img_level.setImageResource(R.mipmap.ic_list_jinpai);
        }
        if (position == 1){
            img_level.setImageResource(R.mipmap.ic_list_yinpai);
        }
        if (position == 2){
            img_level.setImageResource(R.mipmap.ic_list_qt);
        }
        // The expression evaluates left to right, so position 5 gives the arithmetic 5 + 1 and
        // then the text "6", not "51".
        tv_level.setText(position+1+"");

        // Badge and number are mutually exclusive. Positions 0 to 2 show the badge and hide the
        // number, and position 3 onward hides the badge and shows the number.
        img_level.setVisibility(position < 3?View.VISIBLE:View.GONE);
        tv_level.setVisibility(position <=2?View.GONE:View.VISIBLE);
        tvCity.setText(StringUtils.emptyIfNull(topListDetailsBean.getTopdName()));
        tvLable.setText(StringUtils.valueOrZero(topListDetailsBean.getTopdIndex()+"", true));
        // A comparison of -1 picks the bottom icon and 1 picks the top icon. Every other value,
        // including 0, falls through to the center icon.
        int compare = topListDetailsBean.getTopdComparison();
        if (compare == -1){
            imgLable.setImageResource(R.mipmap.ic_risklevel_bottom);
        }else if(compare == 1){
            imgLable.setImageResource(R.mipmap.ic_risklevel_top);
        }else{
            imgLable.setImageResource(R.mipmap.ic_risklevel_center);
        }
    }

    /**
     * Same rank badge, name, index and comparison-icon rules as bindTopDetails, but for
     * RiskDetailBean items. A change to the ranking display in one method has to be repeated here,
     * or the two lists will render differently.
     */
    public void bindRiskDetails(RiskDetailBean.TopListDetailsBean topListDetailsBean,int position){
        if (topListDetailsBean == null){
            return;
        }
        ImageView img_level = (ImageView)rootView.findViewById(R.id.img_riskLevel);
        TextView tv_level = (TextView)rootView.findViewById(R.id.tv_riskLevel);
        TextView tvCity = (TextView)rootView.findViewById(R.id.tv_city);
        ImageView imgLable = (ImageView)rootView.findViewById(R.id.img_lable);
        TextView tvLable = (TextView)rootView.findViewById(R.id.tv_lableText);

        if (position == 0){
            img_level.setImageResource(R.mipmap.ic_list_jinpai);
        }
        if (position == 1){
            img_level.setImageResource(R.mipmap.ic_list_yinpai);
        }
        if (position == 2){
            img_level.setImageResource(R.mipmap.ic_list_qt);
        }

        tv_level.setText(position+1+"");
        img_level.setVisibility(position < 3?View.VISIBLE:View.GONE);
        tv_level.setVisibility(position <=2?View.GONE:View.VISIBLE);

        tvCity.setText(StringUtils.emptyIfNull(topListDetailsBean.getTopdName()));
        tvLable.setText(StringUtils.valueOrZero(topListDetailsBean.getTopdIndex()+"", true));
        int compare = topListDetailsBean.getTopdComparison();
        if (compare == -1){
            imgLable.setImageResource(R.mipmap.ic_risklevel_bottom);
        }else if(compare == 1){
            imgLable.setImageResource(R.mipmap.ic_risklevel_top);
        }else{
            imgLable.setImageResource(R.mipmap.ic_risklevel_center);
        }

    }

}
