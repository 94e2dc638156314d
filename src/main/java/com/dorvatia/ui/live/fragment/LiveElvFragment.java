/*
 * Shows the comments of one live session as a refreshable list. loadData asks UserApi for the
 * comments of liveId, parses the "liveComment" array into LiveElvBean objects and passes them to
 * setRefreshData. The RefreshFragment base then draws each row through createViewHolder and
 * bindItem. The comments field keeps the last parsed list, and bindItem reads its size to pick the
 * last row, so binding depends on a load having filled it. liveId comes from the "id" argument
 * that onAttach reads, so instances are made through newInstance. The fragment also reloads when a
 * matching EventBus event arrives.
 */
package com.dorvatia.ui.live.fragment;

import image.ImageLoader;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiUrls;
import app.api.UserApi;
import app.support.FontHelper;
import app.util.JsonHelper;
import app.util.StringUtils;

import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.LiveElvBean;
import com.dorvatia.model.ReplayBean;
import com.dorvatia.pop.CommentPop;
import com.dorvatia.widget.JustifyTextView;

import function.adapter.viewholder.BaseViewHolder;
import function.base.fragment.RefreshFragment;
import function.enums.PageType;

import org.greenrobot.eventbus.Subscribe;

import callback.ResultCallback;

import java.util.ArrayList;

import event.EventMessage;

import org.json.JSONArray;

import com.lxj.xpopup.XPopup;

public class LiveElvFragment extends RefreshFragment implements CommentPop.CommentListener {
    /**
     * Live session id sent with the comment request. It is set in onAttach from the "id" argument.
     */
    public int liveId;

    /**
     * Last list parsed by loadData. It stays null until a response with a non-empty comment array
     * is parsed, and bindItem compares row positions against its size.
     */
    public ArrayList<LiveElvBean> comments = null;

    /**
     * Stores the id in the arguments bundle under "id", so onAttach can read it back after the
     * fragment is recreated.
     */
    public static LiveElvFragment newInstance(int id){
        LiveElvFragment f= new LiveElvFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        f.setArguments(bundle);
        return f;
    }
    /**
     * Receives EventBus messages because needsEventBus returns true. Only messages of type
     * 刷新直播品论列表 start a refresh; other types are ignored.
     */
    @Subscribe
    public void onCommentRefreshEvent(EventMessage eventMessage) {
        if (eventMessage.getType() == PageType.刷新直播品论列表) {
            startRefresh();
        }
    }
    /**
     * Builds a CommentPop with this fragment as its listener and shows it through XPopup. The pop
     * requests focus and closes on back press or on a touch outside it.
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
     * This callback and the three listener callbacks below have empty bodies, so events from a
     * CommentPop opened here do no work in this fragment.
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
        final LiveElvBean bean = (LiveElvBean) item;

        ImageView imgHeader = viewHolder.getView(R.id.img_userHead);
        TextView tvName = viewHolder.getView(R.id.tv_elvName);
        JustifyTextView tvContent = viewHolder.getView(R.id.tv_elvContent);
        TextView tvTime = viewHolder.getView(R.id.tv_elvTime);
        TextView tv_noMore = viewHolder.getView(R.id.tv_noMore);
        LinearLayout ll_empty_hint = viewHolder.getView(R.id.ll_empty_hint);
        // Only the last row shows the hint block. With 3 comments, size-1 is 2, so position 2 is
        // VISIBLE and positions 0 and 1 are GONE. The else branch resets recycled holders that
        // were last rows before.
        if(comments.size()-1==position){
            ll_empty_hint.setVisibility(View.VISIBLE);
        }else{
            ll_empty_hint.setVisibility(View.GONE);
        }

        // Fonts are applied again on every bind, to each of the four text views.
        FontHelper.getInstance().applyFont(tvName, "SourceHanSerifCN-Bold.otf");
        FontHelper.getInstance().applyFont(tvContent, "SourceHanSerifCN-Bold.otf");
        FontHelper.getInstance().applyFont(tvTime, "SourceHanSerifCN-Bold.otf");
        FontHelper.getInstance().applyFont(tv_noMore, "SourceHanSerifCN-Bold.otf");
        // A null avatar becomes "", so the quality suffix is still appended. ic_defaul_userhead is
        // passed as the default image.
        String url = StringUtils.emptyIfNull(bean.getUserAvatar())+ ApiUrls.getImageQualitySuffix();
        ImageLoader.loadImage(activity,imgHeader,url,R.mipmap.ic_defaul_userhead);
        // Null name, comment or time fields are shown as empty strings.
        tvName.setText(StringUtils.emptyIfNull(bean.getUsername()));
        tvContent.setText(StringUtils.emptyIfNull(bean.getComment()));
        tvTime.setText(StringUtils.emptyIfNull(bean.getTime()));

    }

    @Override
    public View getCustomEmptyView() {
        // Layout shown by the base class when the list is empty.
        return inflateLayout(R.layout.empty_layout_half);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int itemType) {
        return new BaseViewHolder(inflateLayout(R.layout.item_elv_live));
    }
    @Override
    public void loadData() {
        // Requests page pageIndex with a page size of 10000, so one page normally carries the
        // whole comment list. Every failure path passes an empty list, so the refresh still
        // completes.
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse result) {
                // Drops responses that arrive after the fragment is destroyed, so no view is
                // touched.
                if (destroyed)
                    return;

                if (HttpResultChecker.isSuccess(result)){
                    final JSONArray array = JsonHelper.getJsonArray(result.data, "liveComment", null);
                    if (!StringUtils.isEmptyJsonArray(array)){
                         comments = JsonHelper.toObjectList(array, LiveElvBean.class);
                        // toObjectList may give null or an empty list; both are shown as an empty
                        // list.
                        if (comments == null || comments.size() == 0) {
                            setRefreshData(new ArrayList());
                        } else {
                            setRefreshData(comments);
                        }
                    }else{
                        setRefreshData(new ArrayList());
                    }
                }else {
                    setRefreshData(new ArrayList());
                }
            }
        }).fetchLiveComments(pageIndex,10000, liveId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_elv;
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    /**
     * If no arguments were set, liveId stays 0 and that value is sent with the request.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            liveId = getArguments().getInt("id");
        }
    }
}
