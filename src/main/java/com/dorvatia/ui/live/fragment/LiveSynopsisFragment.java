/*
 * Shows the synopsis of one live session as a timeline list. loadData fetches the entries for
 * liveId through UserApi, parses the "data" array into LiveDetailBean objects and hands them to
 * setRefreshData. The RefreshFragment base renders each row through createViewHolder and bindItem.
 * The synopses field keeps the parsed list so bindItem can tell the first and last rows apart.
 * liveId comes from the "id" argument that onAttach reads, so instances are made through
 * newInstance.
 */
package com.dorvatia.ui.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.UserApi;
import app.support.FontHelper;
import app.util.JsonHelper;
import app.util.StringUtils;

import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.LiveDetailBean;
import com.dorvatia.model.ReplayBean;
import com.dorvatia.pop.CommentPop;
import com.dorvatia.widget.JustifyTextView;

import function.adapter.viewholder.BaseViewHolder;
import function.base.fragment.RefreshFragment;

import callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;

import com.lxj.xpopup.XPopup;

public class LiveSynopsisFragment extends RefreshFragment implements CommentPop.CommentListener{
    /**
     * Id sent to fetchLiveSynopsis. It stays 0 unless an "id" argument was supplied.
     */
    public int liveId;
    /**
     * List parsed by the last load. bindItem reads its size to find the last row.
     */
    public ArrayList<LiveDetailBean> synopses = null;
    /**
     * Puts the id under "id" in the arguments so onAttach can read it.
     */
    public static LiveSynopsisFragment newInstance(int id){
        LiveSynopsisFragment f= new LiveSynopsisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        f.setArguments(bundle);
        return f;
    }
    /**
     * Opens a focusable CommentPop through XPopup, with this fragment receiving its callbacks.
     * Back press or a touch outside closes it.
     */
    public final void showCommentPop(ReplayBean replayBean) {
        CommentPop replyCommentPop = new CommentPop(activity, this, replayBean);
        new XPopup.Builder(activity)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isRequestFocus(true)
                .asCustom(replyCommentPop).show();
    }

    /**
     * The CommentListener callbacks in this class have empty bodies.
     */
    @Override
    public void onCommentBarCreated(View view) {

    }

    @Override
    public void dismiss() {

    }

    @Override
    public void onSend(String comment) {

    }

    @Override
    public void onLike() {

    }
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position, final int itemType, final Object item) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        final LiveDetailBean bean = (LiveDetailBean) item;

        TextView mLineTop = viewHolder.getView(R.id.tv_line_top);
        TextView mTvTime = viewHolder.getView(R.id.tv_time);
        TextView mTvTitle = viewHolder.getView(R.id.tv_title);
        JustifyTextView mTvContent = viewHolder.getView(R.id.tv_content);
        TextView tv_noMore = viewHolder.getView(R.id.tv_noMore);
        LinearLayout ll_empty_hint = viewHolder.getView(R.id.ll_empty_hint);
        // The top connector line is hidden on the first row. INVISIBLE still keeps its space in
        // the layout. The else branch restores the line when a recycled holder moves to a later
        // row.
        if(position==0){
            mLineTop.setVisibility(View.INVISIBLE);
        }else{
            mLineTop.setVisibility(View.VISIBLE);
        }
        // size == position+1 marks the last row. With 4 entries, only position 3 shows the hint.
        if(synopses.size()==position+1){
            ll_empty_hint.setVisibility(View.VISIBLE);
        }else{
            ll_empty_hint.setVisibility(View.GONE);
        }
        // The content view is hidden only when the last entry has an empty description. An empty
        // description on an earlier row still shows the view, with empty text.
        if(position==synopses.size()-1&&StringUtils.isEmptyString(bean.getLiveDescription())){
            mTvContent.setVisibility(View.GONE);
        }else{
            mTvContent.setVisibility(View.VISIBLE);
        }

        // The title uses the bold serif font; the time, content and hint use FZ_BY_JT.TTF.
        FontHelper.getInstance().applyFont(mTvTitle, "SourceHanSerifCN-Bold.otf");
        FontHelper.getInstance().applyFont(mTvTime, "FZ_BY_JT.TTF");
        FontHelper.getInstance().applyFont(mTvContent, "FZ_BY_JT.TTF");
        FontHelper.getInstance().applyFont(tv_noMore, "FZ_BY_JT.TTF");

        mTvTime.setText(StringUtils.emptyIfNull(bean.getTime()));
        mTvTitle.setText(StringUtils.emptyIfNull(bean.getLiveTitle()));
        mTvContent.setText(StringUtils.emptyIfNull(bean.getLiveDescription()));
    }

    @Override
    public int getItemSpacing() {
        return 0;
    }

    @Override
    public View getCustomEmptyView() {
        return inflateLayout(R.layout.empty_layout_half);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int itemType) {
        return new BaseViewHolder(inflateLayout(R.layout.item_synopsis_live));
    }
    @Override
    public void loadData() {
        // The whole synopsis comes from one call keyed only by liveId; pageIndex is not passed. A
        // failed call or an empty array both show an empty list.
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse result) {
                // Ignores responses that arrive after the fragment is destroyed.
                if (destroyed)
                    return;
                if (HttpResultChecker.isSuccess(result)){
                    final JSONArray array = JsonHelper.getJsonArray(result.data, "data", null);
                    if (!StringUtils.isEmptyJsonArray(array)){
                        synopses =JsonHelper.toObjectList(array, LiveDetailBean.class);
                        if (synopses != null && synopses.size() != 0) {
                            setRefreshData(synopses);
                        }
                    }else{
                        setRefreshData(new ArrayList());
                    }
                }else {
                    setRefreshData(new ArrayList());
                }
            }
        }).fetchLiveSynopsis(liveId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_synopsis;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If there are no arguments, liveId stays 0.
        if (getArguments() != null) {
            liveId = getArguments().getInt("id");
        }
    }

}
