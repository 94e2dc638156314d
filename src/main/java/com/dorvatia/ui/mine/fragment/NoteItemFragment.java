/*
 * Lists the user's notes for one reply filter in a refreshable list. newInstance stores a PageType
 * in the arguments, and onAttach reads it back into pageType. loadNotes sends that value to
 * UserApi with the inherited pageIndex and a page size of 10, and the response's "list" array
 * becomes PersonalNoteBean items for setRefreshData. updateNoteState sends a like or unlike for
 * one note through ContentApi and ends the refresh on success. Both callbacks return early once
 * the fragment is destroyed.
 */
package com.dorvatia.ui.mine.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ContentApi;
import app.api.UserApi;
import app.util.JsonHelper;
import app.util.StringUtils;

import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.PersonalNoteBean;
import com.dorvatia.ui.mine.viewholder.NoteViewHolder;

import function.base.fragment.RefreshFragment;
import function.enums.PageType;

import callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;

public class NoteItemFragment extends RefreshFragment {
    /**
     * Null until onAttach finds arguments. loadNotes dereferences it, so instances must come from
     * newInstance.
     */
    public PageType pageType = null;

    public static NoteItemFragment newInstance(PageType pageType) {
        NoteItemFragment fragment = new NoteItemFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in onAttach.
        bundle.putSerializable("pageType", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            pageType = (PageType) getArguments().getSerializable("pageType");
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int item_type, Object object) {
        NoteViewHolder viewHolder = (NoteViewHolder) holder;
        PersonalNoteBean note = (PersonalNoteBean) object;
        // Casts without checks; the holder also receives the tab's pageType and the row position.
        viewHolder.bindPersonalNote(note, pageType, position);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int item_type) {
        // item_type is ignored, and every row uses one layout.
        return new NoteViewHolder(inflateLayout(R.layout.item_culture_message_fragment), activity);
    }

    @Override
    public void loadData() {
        loadNotes();
    }

    public final void loadNotes() {
        UserApi api = new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse httpResponse) {
                if (isListLoadCancelled(NoteItemFragment.this)) return;
                if (HttpResultChecker.isSuccess(httpResponse)) {
                    final JSONArray array = JsonHelper.getJsonArray(httpResponse.data, "list", null);
                    if (!StringUtils.isEmptyJsonArray(array)) {
                        ArrayList<PersonalNoteBean> list = JsonHelper.toObjectList(array, PersonalNoteBean.class);
                        // A failed response, a missing array and an empty conversion all push an
                        // empty list.
                        if (list == null || list.size() == 0) {
                            setRefreshData(new ArrayList());
                        } else {
                            setRefreshData(list);
                        }
                    } else {
                        setRefreshData(new ArrayList());
                    }
                } else {
                    setRefreshData(new ArrayList());
                }
            }
        });
        // pageType.getValue() selects which notes are requested; if pageType is still null, this
        // throws NullPointerException.
        api.fetchMessagesByReplySign(pageIndex, 10, pageType.getValue());
    }

    /**
     * Both cancel checks read the same destroyed flag; they differ only in which callback uses
     * them.
     */
    public static Boolean isListLoadCancelled(NoteItemFragment owner) {
        return owner.destroyed;
    }

    public static Boolean isActionCancelled(NoteItemFragment owner) {
        return owner.destroyed;
    }

    /**
     * A true like calls likeComment, and false calls unlikeComment. like is unboxed,
     * so a null value throws.
     */
    public final void updateNoteState(int note_id, Boolean like) {
        ContentApi api = new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse httpResponse) {
                if (isActionCancelled(NoteItemFragment.this)) return;
                if (HttpResultChecker.isSuccess(httpResponse)) {
                    RefreshFragment fragment = NoteItemFragment.this;
                    // Only a successful response ends the refresh; on failure the layout is left
                    // as it is.
                    fragment.refreshLayout.finishRefresh();
                }
            }
        });
        if (like) {
            api.likeComment(note_id, Boolean.TRUE);
        } else {
            api.unlikeComment(note_id, Boolean.TRUE);
        }
    }
}
