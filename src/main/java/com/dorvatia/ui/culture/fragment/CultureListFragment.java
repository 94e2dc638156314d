/*
 * Shows a paged list of cultural accounts for one category, each with avatar, name, signature, fan
 * count and a follow toggle. `onAttach` reads `categoryId` from the arguments, and `loadData`
 * calls `loadCultureList`, which requests pages of 10 and passes the parsed "list" array, or an
 * empty list on any failure, to `setRefreshData`. Tapping a row opens that account's home screen.
 * The follow button calls `followAuthor`, which reloads the list on success so the flags stay
 * current.
 */
package com.dorvatia.ui.culture.fragment;

import com.dorvatia.R;

import image.ImageLoader;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.CultureBean;
import com.dorvatia.ui.culture.activity.CultureHomeActivity;

import app.api.CultureApi;
import support.ActivityNavigator;
import app.support.FontHelper;
import app.util.JsonHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

import function.adapter.viewholder.BaseViewHolder;
import function.base.fragment.RefreshFragment;
import function.widget.shapeview.core.SuperManager;
import function.widget.shapeview.view.SuperShapeTextView;

import callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;

public class CultureListFragment extends RefreshFragment {

    /**
     * Stays 0 until `onAttach` reads the "id" argument; every page request filters by it.
     */
    public int categoryId = 0;

    /**
     * Stores the category under "id", the key `onAttach` reads.
     */
    public static CultureListFragment newInstance(int categoryId) {
        CultureListFragment fragment = new CultureListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemSpacing() {
        return this.getResources().getDimensionPixelSize(R.dimen.widget_size_10);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        return new BaseViewHolder(inflateLayout(R.layout.item_culture_list));
    }

    @Override
    public void loadData() {
        loadCultureList();
    }

    public final void loadCultureList() {
        // Responses after destroy are ignored. A failed response, a null array or an empty parse
        // all pass an empty list so the refresh finishes.
        CultureApi api = new CultureApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (CultureListFragment.this.destroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(response)) {
                    // Items come from the "list" key of the response data.
                    JSONArray jsonArray = JsonHelper.getJsonArray(response.data, "list", null);

                    if (jsonArray != null) {
                        ArrayList<CultureBean> list = JsonHelper.toObjectList(jsonArray, CultureBean.class);
                        if (list != null && list.size() != 0) {
                            setRefreshData(list);
                        } else {
                            setRefreshData(new ArrayList<CultureBean>());
                        }
                    } else {
                        setRefreshData(new ArrayList<CultureBean>());
                    }
                } else {
                    setRefreshData(new ArrayList<CultureBean>());
                }
            }
        });
        api.fetchCulturalCategoryPage(categoryId, pageIndex, 10);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        CultureBean bean = (CultureBean) item;
        ImageView imgHead = viewHolder.getView(R.id.img_head);
        TextView tvUserName = viewHolder.getView(R.id.tv_userName);
        TextView tvDesc = viewHolder.getView(R.id.tv_userContent);
        TextView tvFansNum = viewHolder.getView(R.id.tv_fanceNum);
        SuperShapeTextView tvAttention = viewHolder.getView(R.id.tv_attention);
        FontHelper.getInstance().applyFont(tvAttention, "FZ_BY_JT.TTF");
        // The avatar URL is used as returned, with no quality suffix, and the default head image
        // covers a failed load.
        ImageLoader.loadAvatar(activity, imgHead, bean.getCulturalAvatar(), R.mipmap.ic_defaul_userhead);
        tvUserName.setText(StringUtils.emptyIfNull(bean.getName()));
        tvDesc.setText(StringUtils.emptyIfNull(bean.getSignature()));
        // The count is appended after the fixed fan-label prefix, so a count of 25 shows the
        // prefix followed by 25.
        tvFansNum.setText("粉丝：" + bean.getCount());
        // True means the account is already followed; this flag sets the label and picks between
        // the darker and lighter colour pairs below.
        Boolean isAttention = bean.getIsFlag();
        tvAttention.setText(isAttention ? "已关注" : "+关注");
        tvAttention.setTextColor(!isAttention ? this.getResources().getColor(R.color.color_4D4D4D) : this.getResources().getColor(R.color.color_BFBFBF));
        SuperManager manager = tvAttention.getSuperManager();
        manager.setSolidColor(!isAttention ? this.getResources().getColor(R.color.color_808080) : this.getResources().getColor(R.color.color_D8D8D8));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row click passes the account's id to `CultureHomeActivity`.
                ActivityNavigator.startWithId(activity, CultureHomeActivity.class, bean.getId());
            }
        });
        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the account id with the negated flag. This fragment does not check login
                // before the request.
                followAuthor(bean.getId() + "", !bean.getIsFlag());
            }
        });
    }

    /**
     * On success it shows a toast and reloads the current page; a failed response leaves the list
     * as is.
     */
    public final void followAuthor(String userId, Boolean isFollow) {
        CultureApi api = new CultureApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (CultureListFragment.this.destroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(response)) {
                    ToastUtils.showToast(isFollow ? "关注成功" : "取消成功");
                    loadData();
                }
            }
        });
        if (isFollow) {
            api.followCultural(userId);
        } else {
            api.unfollowCultural(userId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.culture_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getInt("id");
        }
    }
}
