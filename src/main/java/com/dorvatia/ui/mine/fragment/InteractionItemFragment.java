/*
 * Shows one paged list of NoteBean items whose source is chosen by the PageType passed to
 * newInstance. The type travels through the fragment arguments and is read back in onAttach.
 * loadData, overriding RefreshFragment, calls loadNotes, which requests a page and hands the
 * parsed notes to setRefreshData. createViewHolder and bindItem then render each item with
 * NoteViewHolder, which also receives the page type.
 */
package com.dorvatia.ui.mine.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.NoteBean;
import com.dorvatia.ui.mine.viewholder.NoteViewHolder;

import function.base.fragment.RefreshFragment;
import function.enums.PageType;

import callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;

import app.util.JsonHelper;
import app.util.StringUtils;

import app.api.UserApi;

/**
 * 互动子页面Fragment
 * 
 * 功能：
 * - 显示互动列表（回复我的、点赞）
 * - 支持下拉刷新和上拉加载更多
 */
public class InteractionItemFragment extends RefreshFragment {
    public PageType pageType = null;
    public ArrayList<NoteBean> noteList = new ArrayList<>();

    public static InteractionItemFragment newInstance(PageType type) {
        InteractionItemFragment fragment = new InteractionItemFragment();
        Bundle bundle = new Bundle();
        // Stored as a Serializable under "pageType", the same key that onAttach reads.
        bundle.putSerializable("pageType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments pageType stays null, which sends loadNotes to the like list.
        if (getArguments() != null) {
            pageType = (PageType) getArguments().getSerializable("pageType");
        }
    }

    @Override
    public void loadData() {
        loadNotes();
    }

    /**
     * 加载列表
     * 根据 pageType 请求不同的接口
     */
    public final void loadNotes() {
        UserApi userApi = new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if(destroyed)return;
                if(HttpResultChecker.isSuccess(response)){
                    // Unless the fragment is destroyed, every outcome ends in setRefreshData. A
                    // missing or empty "list", a parse that yields null or no items, and a failed
                    // response each pass an empty list, so the refresh state still updates when
                    // there is nothing to show.
                    JSONArray jsonArray = JsonHelper.getJsonArray(response.data, "list", null);
                    if (StringUtils.isEmptyJsonArray(jsonArray)) {
                        setRefreshData(new ArrayList<NoteBean>());
                    } else {
                        ArrayList<NoteBean> notes = JsonHelper.toObjectList(jsonArray, NoteBean.class);
                        if (notes == null || notes.size() == 0) {
                            setRefreshData(new ArrayList<NoteBean>());
                        } else {
                            setRefreshData(notes);
                        }
                    }
                }else {
                    setRefreshData(new ArrayList<NoteBean>());
                }



            }
        });

        // Only the replies tab uses fetchReplyMyCommentPage. Every other pageType, including null, goes
        // to fetchMyLikePage. Page size is 10 and pageIndex comes from RefreshFragment.
        if (pageType == PageType.我的留言_互动_回复我的) {
            // 回复我的
            userApi.fetchReplyMyCommentPage
                    (pageIndex, 10);
        } else {
            // 点赞
            userApi.fetchMyLikePage(pageIndex, 10);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        return new NoteViewHolder(inflateLayout(R.layout.item_note),activity);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
        NoteViewHolder noteViewHolder = (NoteViewHolder) holder;
        NoteBean note = (NoteBean) item;
        // The holder receives pageType and position together with the note.
        noteViewHolder.bindNote(note,pageType,position);
    }
}
