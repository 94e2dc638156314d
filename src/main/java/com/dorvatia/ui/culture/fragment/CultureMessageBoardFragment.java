/*
 * Shows a paged list of message-board comments with a like toggle on each row. loadData hands off
 * to loadMessages, which asks CultureApi for page pageIndex in pages of 10 and passes the parsed
 * MessageBoardBean list to setRefreshData. bindItem wires each row's like button to
 * sendLikeRequest, which calls startRefresh when the server reports success. A login-success event
 * on the EventBus also triggers a reload.
 */
package com.dorvatia.ui.culture.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.MessageBoardBean;
import com.dorvatia.ui.culture.viewholder.CultureMessageBoardViewHolder;

import app.api.ContentApi;
import app.api.CultureApi;
import app.util.JsonHelper;

import function.base.fragment.RefreshFragment;
import function.enums.PageType;

import org.greenrobot.eventbus.Subscribe;

import callback.ResultCallback;

import java.util.ArrayList;

import event.EventMessage;

import org.json.JSONArray;

public class CultureMessageBoardFragment extends RefreshFragment {
    public PageType pageType = null;

    /**
     * The "pageType" key written here must match the key onAttach reads back.
     */
    public static CultureMessageBoardFragment newInstance(PageType pageType) {
        CultureMessageBoardFragment fragment = new CultureMessageBoardFragment();
        Bundle args = new Bundle();
        args.putSerializable("pageType", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fragment created without newInstance has no arguments, so pageType stays null.
        if (getArguments() != null) {
            pageType = (PageType) getArguments().getSerializable("pageType");
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        return new CultureMessageBoardViewHolder(inflateLayout(R.layout.item_culture_message_fragment), activity);
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Subscribe
    public void onLoginSuccess(EventMessage eventMessage){
        // Only the 登录成功_刷新文旅号 event type reloads the list; every other EventMessage type is
        // ignored.
        if (eventMessage.getType() == PageType.登录成功_刷新文旅号) {
            loadData();
        }
    }

    public final void loadMessages()
    {
        ResultCallback<HttpResponse> callback = new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                // A failed response returns here without calling setRefreshData, so the rows
                // already shown stay as they are.
                if(!HttpResultChecker.isSuccess(response))
                    return;

                // A response that arrives after the view is destroyed is dropped.
                if(destroyed)
                    return;

                if(HttpResultChecker.isSuccess(response))
                {
                    // Reads the "content" array from the response data, with null as the result
                    // when that key is missing.
                    JSONArray jsonArray = JsonHelper.getJsonArray(response.data, "content", null);
                    if(jsonArray!=null)
                    {
                        ArrayList<MessageBoardBean> messageBoardBeans = JsonHelper.toObjectList(jsonArray,MessageBoardBean.class);

                        // A null or empty parse result is passed on as an empty list, so
                        // setRefreshData always receives a non-null list once a successful
                        // response gets this far.
                        if(messageBoardBeans!=null&&messageBoardBeans.size()!=0)
                        {
                            setRefreshData(messageBoardBeans);
                        }
                        else
                        {
                            setRefreshData(new ArrayList<>());
                        }
                    }
                    else
                    {
                        setRefreshData(new ArrayList<>());
                    }
                }
                else
                {
                    setRefreshData(new ArrayList<>());
                }
            }
        };
        CultureApi cultureApi = new CultureApi(activity, callback);
        // The page size is fixed at 10, and the page number comes from the base class's pageIndex.
        cultureApi.fetchCulturalCommentPage(pageIndex,10);
    }

    /**
     * 默认下拉刷新。
     */
    @Override
    public void loadData() {
        loadMessages();
    }

    /**
     * 使用半屏空视图。
     */
    @Override
    public View getCustomEmptyView() {
        return inflateLayout(R.layout.empty_layout_half_half);
    }


    /**
     * true calls likeComment (like) and false calls unlikeComment (cancel the like). On success
     * the list reloads from page 1, so the row shows the server's like state.
     */
    public final void sendLikeRequest(int contentId,Boolean likeOrCancel)
    {
        ResultCallback<HttpResponse> callback=new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                // The destroyed check runs first, so a late response never starts a refresh on a
                // torn-down view.
                if(destroyed)
                {
                    return;
                }
                if(HttpResultChecker.isSuccess(response))
                {
                    startRefresh();
                }
            }
        };
        ContentApi api=new ContentApi(activity,callback);
        if(likeOrCancel)
        {
            api.likeComment(contentId,true);
        }
        else
        {
            api.unlikeComment(contentId,true);
        }

    }
    

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
        // These casts hold because createViewHolder only builds CultureMessageBoardViewHolder and
        // loadMessages only supplies MessageBoardBean items.
        CultureMessageBoardViewHolder messageBoardViewHolder = (CultureMessageBoardViewHolder) holder;
        final MessageBoardBean bean = (MessageBoardBean) item;
        messageBoardViewHolder.bind(bean);

        // setOnClickListener replaces any earlier listener, so a recycled row always acts on the
        // bean it is currently showing.
        messageBoardViewHolder.getView(R.id.tv_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A likedFlag of 1 means the comment is already liked, so the tap sends false
                // (unlike). Any other value, such as 0, sends true (like).
                sendLikeRequest(bean.getId(),bean.getLikedFlag()!=1);
            }
        });
    }




}
