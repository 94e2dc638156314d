/*
 * Shows the user's own comments as a paged, refreshable list. loadData fetches one page of ten
 * through UserApi, and the callback turns the response's "list" array into CommentBean items for
 * setRefreshData. bindItem renders each item with CommentViewHolder. Every failure or empty case
 * passes an empty list rather than skipping the call.
 */
package com.dorvatia.ui.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.UserApi;
import app.util.JsonHelper;
import app.util.StringUtils;

import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.CommentBean;
import com.dorvatia.ui.mine.viewholder.CommentViewHolder;

import function.base.fragment.RefreshFragment;

import callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;

public class MyCommentFragment extends RefreshFragment {
    public ArrayList<CommentBean> comments = new ArrayList<>();

    /**
     * Returns the base class's destroyed flag. The callback checks it so that a response arriving
     * after the fragment is destroyed changes nothing.
     */
    public static Boolean isReleased(MyCommentFragment fragment) {
        return fragment.destroyed;
    }

    public static MyCommentFragment newInstance() {
        return new MyCommentFragment();
    }

    @Override
    public void initStyle() {

    }

    @Override
    public void initContent() {
        super.initContent();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int item_type, Object object) {
        CommentViewHolder viewHolder = (CommentViewHolder) holder;
        CommentBean comment = (CommentBean) object;
        viewHolder.bindNewsComment(comment);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int item_type) {
        return new CommentViewHolder(inflateLayout(R.layout.item_mine_commit), activity);
    }

    @Override
    public void loadData() {
        loadComments();
    }

    /**
     * Page size is fixed at 10, and the page number comes from the inherited pageIndex.
     */
    public final void loadComments() {
        UserApi api = new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse httpResponse) {
                if (isReleased(MyCommentFragment.this)) return;
                if (HttpResultChecker.isSuccess(httpResponse)) {
                    final JSONArray array = JsonHelper.getJsonArray(httpResponse.data, "list", null);
                    if (!StringUtils.isEmptyJsonArray(array)) {
                        ArrayList<CommentBean> list = JsonHelper.toObjectList(array, CommentBean.class);
                        // A non-null but empty conversion result is handled the same way as a
                        // missing array.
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
        api.fetchMyCommentPage(pageIndex, 10);
    }
}
