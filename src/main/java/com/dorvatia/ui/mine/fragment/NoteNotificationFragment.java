/*
 * Shows system notifications in a refreshable list. loadNotifications requests page pageIndex with
 * 10 items through UserApi and turns the response's "content" array into NotificationBean items
 * for setRefreshData. bindItem fills each row's content and time views through a generic
 * BaseViewHolder. A PageType can be passed in and is read in onAttach, as in NoteItemFragment.
 */
package com.dorvatia.ui.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.UserApi;
import app.util.JsonHelper;
import app.util.StringUtils;

import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.NotificationBean;

import function.adapter.viewholder.BaseViewHolder;
import function.base.fragment.RefreshFragment;
import function.enums.PageType;

import callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;

public class NoteNotificationFragment extends RefreshFragment {
    public PageType pageType = null;

    /**
     * Stores pageType in the arguments under the same key that onAttach reads back.
     */
    public static NoteNotificationFragment newInstance(PageType pageType) {
        NoteNotificationFragment fragment = new NoteNotificationFragment();
        Bundle bundle = new Bundle();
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
        // Rows use BaseViewHolder and fetch their TextViews from the holder by id on every bind.
        // The casts assume the item_mine_notification layout declares those ids as TextViews.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        NotificationBean bean = (NotificationBean) object;

        TextView tv_notifi_title = (TextView) viewHolder.getView(R.id.tv_notifi_title);
        TextView tv_notifi_content = (TextView) viewHolder.getView(R.id.tv_notifi_content);
        TextView tv_notifi_time = (TextView) viewHolder.getView(R.id.tv_notifi_time);

        tv_notifi_content.setText(StringUtils.emptyIfNull(bean.getContent()));
        tv_notifi_time.setText(StringUtils.emptyIfNull(bean.getCreateTimes()));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int item_type) {
        // item_type is ignored; every row is a plain BaseViewHolder over the notification layout.
        return new BaseViewHolder(inflateLayout(R.layout.item_mine_notification));
    }

    @Override
    public void loadData() {
        loadNotifications();
    }

    public final void loadNotifications() {
        UserApi api = new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse httpResponse) {
                // A response that arrives after the fragment is destroyed is dropped.
                if (isLoadCancelled(NoteNotificationFragment.this)) return;
                if (HttpResultChecker.isSuccess(httpResponse)) {
                    // Items are read from the "content" key, unlike the "list" key used by the
                    // comment and note lists.
                    final JSONArray array = JsonHelper.getJsonArray(httpResponse.data, "content", null);
                    if (!StringUtils.isEmptyJsonArray(array)) {
                        ArrayList<NotificationBean> list = JsonHelper.toObjectList(array, NotificationBean.class);
                        // Every failure or empty case still calls setRefreshData, with an empty
                        // list.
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
        api.fetchSysMessagePage(pageIndex, 10);
    }

    /**
     * Returns the base class's destroyed flag, which is auto-unboxed where the callback tests it.
     */
    public static Boolean isLoadCancelled(NoteNotificationFragment owner) {
        return owner.destroyed;
    }
}
