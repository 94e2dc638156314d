/*
 * Shows the user's followed cultural accounts as a refreshable list. Each row opens that account's
 * home page, or offers to unfollow it through a bottom dialog. loadFollowList fetches one page
 * with the current search keyword and hands the parsed list to setData. When a non-empty search
 * returns nothing, the refresh list is hidden and showSearchView fills a horizontal strip from
 * fetchUnfollowedCulturals instead. The searching flag picks between those two paths, and a
 * successful unfollow calls onRefresh to fetch again. All three network callbacks return early
 * once isDestroyed is set.
 */
package com.dorvatia.ui.mine.activity;

import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.CultureBean;
import com.dorvatia.model.FollowBean;
import com.dorvatia.ui.culture.activity.CultureHomeActivity;
import com.dorvatia.ui.mine.viewholder.FollowViewHolder;

import app.api.ApiUrls;
import callback.ResultCallback;
import image.ImageLoader;
import app.api.UserApi;
import app.statusbar.StatusBarCompat;
import support.ActivityNavigator;
import app.support.FontHelper;
import titlebar.TitleBar;
import app.util.JsonHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;
import function.base.activity.RefreshActivity;
import function.utils.customtext.ClearEditText;
import function.widget.decortion.DividerItemDecoration;
import function.widget.shapeview.view.SuperShapeTextView;

import java.util.ArrayList;

import pager.ContentDialog;

import org.json.JSONArray;

/**
 * 我的关注
 */
public class MyFollowActivity extends RefreshActivity {

    /**
     * Assigned by MyFollowActivity_ViewBinding from the layout ids and set back to null by its
     * unbind.
     */
    @BindView(R.id.et_search)
    public ClearEditText etSearch;
    @BindView(R.id.ll_search)
    public LinearLayout ll_search;
    @BindView(R.id.recycleView_search)
    public RecyclerView recycleView_search;

    /**
     * Replaced on every showCancelDialog call; the dialog's click handlers dismiss through this
     * field, so they close the dialog created most recently.
     */
    public ContentDialog bottomDialog;
    /**
     * Stays null until showSearchView first runs, and is rebuilt on each later call.
     */
    public BaseRecyclerViewAdapter searchAdapter = null;
    /**
     * True only when the last keyboard search had non-empty text; loadFollowList reads it to
     * decide what an empty result shows.
     */
    public Boolean searching = false;
    /**
     * Handed to each new SearchResultAdapter, so the strip first shows the results from the
     * previous fetch; a successful fetch reassigns this field to the newly parsed list.
     */
    public ArrayList<CultureBean> searchResults = new ArrayList();

    @Override
    public int getLayoutId() {
        return R.layout.activity_myfollow;
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    /**
     * Goes through the same loadFollowList request as onResume and the search action, sending the
     * current pageIndex and keyword.
     */
    @Override
    public void fetchData() {
        loadFollowList();
    }

    @Override
    public void initParams() {
        StatusBarCompat.setTranslucentStatus(this);
        TitleBar.create(this).setCenterTitle("我的关注").build();
    }

    @Override
    public String getEmptyText() {
        return "暂无关注的文旅号";
    }


    @Override
    public void initView() {
        // The base setup runs first, and only then is the keyboard search handler attached to
        // etSearch.
        super.initView();
        bindSearchListener();
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        // Every follow row uses item_follow_layout whatever the viewType, which is why onBindItem
        // can cast the holder to FollowViewHolder.
        View view = inflateView(R.layout.item_follow_layout);
        return new FollowViewHolder(view, activity);
    }

    @Override
    public int getItemSpace() {
        return getResources().getDimensionPixelSize(R.dimen.widget_size_10);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int viewType, final Object item) {
        // The item is cast to FollowBean, so only FollowBean lists may reach setData; both click
        // targets are keyed by the same culturalId.
        FollowViewHolder viewHolder = (FollowViewHolder) holder;
        final FollowBean follow = (FollowBean) item;
        viewHolder.bindData(follow);
        viewHolder.getView(R.id.tv_isFollow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog(follow.getCulturalId());
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.start(activity, CultureHomeActivity.class, follow.getCulturalId());
            }
        });
    }


    private void cancelFollow(int culturalId) {
        // The id goes out as a string. On success a toast is shown and onRefresh reloads the list;
        // a failed response produces no message and leaves the row in place.
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (isDestroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(response)) {
                    ToastUtils.showToast("取消关注成功");
                    onRefresh(refreshLayout);
                }
            }
        }).deleteCulturalFocus(culturalId + "");

    }

    private void showCancelDialog(int culturalId) {
        // Reuses the call-phone layout: its phone icon is hidden and its number text becomes the
        // confirm button.
        bottomDialog = new ContentDialog(activity, R.style.BottomScheme, R.layout.layout_callphone);
        bottomDialog.setAnimationRes(R.style.AnimationBottomFade);
        bottomDialog.showDialog(true);
        ImageView imageView = bottomDialog.getContentView().findViewById(R.id.img_phone);
        imageView.setVisibility(View.GONE);
        TextView tvPhone = bottomDialog.getContentView().findViewById(R.id.tv_phoneNumber);
        tvPhone.setText("取消关注");
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before dismissing, so closing the dialog does not stop it.
                cancelFollow(culturalId);
                bottomDialog.dismiss();
            }
        });
        bottomDialog.getContentView().findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    }

    private String getSearchText() {
        // Raw editor text, read only to decide the searching flag.
        return etSearch.getText().toString();
    }

    /**
     * Reads the "content" array of response.data. Success with items goes to setData. Success with
     * no items shows the search strip if searching, and otherwise an empty list. Any failure gives
     * setData an empty list, even while searching.
     */
    private void loadFollowList() {
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (isDestroyed) {
                    return;
                }
                // Restoring the list and hiding the strip first undoes a previous search fallback
                // on every reload.
                refreshLayout.setVisibility(View.VISIBLE);
                ll_search.setVisibility(View.GONE);
                if (HttpResultChecker.isSuccess(response)) {
                    JSONArray array = JsonHelper.getJsonArray(response.data, "content", null);
                    if (!StringUtils.isEmptyJsonArray(array)) {
                        ArrayList<FollowBean> followBeanArrayList = JsonHelper.toObjectList(array, FollowBean.class);
                        // Parsing can still give null or no items from a non-empty array, so this
                        // path repeats the empty-result choice made below.
                        if (followBeanArrayList != null && followBeanArrayList.size() != 0) {
                            setData(followBeanArrayList);
                        } else {
                            if (searching) {
                                showSearchView();
                            } else {
                                setData(new ArrayList());
                            }
                        }
                    } else {
                        if (searching) {
                            showSearchView();
                        } else {
                            setData(new ArrayList());
                        }
                    }
                } else {
                    setData(new ArrayList());
                }
            }
        }).fetchMyCulturalFocusPage(pageIndex + "", "10", getSearchKeyword());
    }

    private String getSearchKeyword() {
        // Read on every request, including refreshes and onResume, so a typed term keeps being
        // sent until the field is cleared.
        return StringUtils.emptyIfNull(etSearch.getText().toString());
    }

    private void showSearchView() {
        // Swaps the refresh list for the search strip, so while it shows, the followed list is not
        // updated.
        refreshLayout.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);

        // A new horizontal layout manager and adapter are built on each call.
        LinearLayoutManager mManager = new LinearLayoutManager(activity); //创建线性布局
        mManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向布局
        recycleView_search.setLayoutManager(mManager);
        searchAdapter = new SearchResultAdapter(this, activity, searchResults);
        recycleView_search.setAdapter(searchAdapter);
        // Decorations accumulate on a RecyclerView, so the divider is added only the first time.
        if (recycleView_search.getItemDecorationCount() == 0) {
            recycleView_search.addItemDecoration(new DividerItemDecoration(activity,
                    0, R.drawable.divider));
        }


        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (isDestroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(response)) {
                    // Unlike the follow list, these results are read from the "data" key.
                    JSONArray array = JsonHelper.getJsonArray(response.data, "data", null);
                    if (!StringUtils.isEmptyJsonArray(array)) {
                        searchResults = JsonHelper.toObjectList(array, CultureBean.class);
                        // The adapter is only refreshed when items came back; an empty or failed
                        // response leaves the strip showing the earlier results.
                        if (searchResults != null && searchResults.size() != 0) {
                            searchAdapter.replaceItems(searchResults);
                            searchAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }).fetchUnfollowedCulturals();
    }

    private void bindSearchListener() {
        // Only IME_ACTION_SEARCH is handled. Other actions return false and keep the editor's
        // default handling. Typing "museum" and pressing search sets searching to true and reloads
        // the list with that keyword.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searching = !StringUtils.isEmptyString(getSearchText());
                    loadFollowList();
                    handled = true;
                }
                return handled;
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the page becomes visible again, so changes made on a page opened from
        // this list show on return.
        loadFollowList();
    }

    /**
     * Binds CultureBean items into item_culture_top rows. It keeps the activity so it can inflate
     * views and read colours, since the nested class is static.
     */
    public static class SearchResultAdapter extends BaseRecyclerViewAdapter {
        private final MyFollowActivity activity;

        public SearchResultAdapter(final MyFollowActivity activity, Context context, final ArrayList items) {
            super(context, items);
            this.activity = activity;
        }

        @Override
        public void bindItemView(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
            BaseViewHolder baseHolder = (BaseViewHolder) holder;
            final CultureBean bean = (CultureBean) item;
            ImageView img_logo = (ImageView) baseHolder.getView(R.id.img_logo);
            ImageView img_attention = (ImageView) baseHolder.getView(R.id.img_attention);
            // A null head image leaves only the quality suffix as the URL, and ic_defaul_userhead
            // is used as the placeholder.
            String imageUrl = StringUtils.emptyIfNull(bean.getHeadImg());
            ImageLoader.load(context, img_logo,
                    imageUrl + ApiUrls.getImageQualitySuffix(), R.mipmap.ic_defaul_userhead);
            TextView tv_title = (TextView) baseHolder.getView(R.id.tv_title);
            SuperShapeTextView tv_follow = (SuperShapeTextView) baseHolder.getView(R.id.tv_follow);
            FontHelper.getInstance().setTypeface(tv_follow, "FZ_BY_JT.TTF");


            // A focusFlag of 1 shows "已关注" in BFBFBF text on D8D8D8 with the icon hidden. Any
            // other value, for example 0, shows "关注" in 4D4D4D text on 808080 with the icon
            // visible.
            int isfollow = bean.getFocusFlag();
            if (isfollow == 1) {
                img_attention.setVisibility(View.GONE);
                tv_follow.setText("已关注");
            } else {
                img_attention.setVisibility(View.VISIBLE);
                tv_follow.setText("关注");
            }
            tv_follow.setTextColor(activity.getResources().getColor(isfollow != 1 ? R.color.color_4D4D4D : R.color.color_BFBFBF));
            tv_follow.getSuperManager().setSolidColor(isfollow != 1 ? activity.getResources().getColor(R.color.color_808080) :
                    activity.getResources().getColor(R.color.color_D8D8D8));

            // The follow button only opens CultureHomeActivity, just as tapping the row does; it
            // does not change the follow state here.
            tv_follow.setOnClickListener(new CultureClickListener(this, bean));
            tv_title.setText(StringUtils.emptyIfNull(bean.getName()));

            baseHolder.itemView.setOnClickListener(new ItemClickListener(this, bean));

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // bindItemView casts this holder to BaseViewHolder, so the cast depends on
            // FollowViewHolder being one.
            View view = activity.inflateView(R.layout.item_culture_top);
            return new FollowViewHolder(view, context);
        }

        /**
         * Holds the adapter only to reach its context when starting CultureHomeActivity for the
         * bean's culturalId.
         */
        public static class CultureClickListener implements View.OnClickListener {

            private final SearchResultAdapter adapter;
            private final CultureBean bean;

            public CultureClickListener(SearchResultAdapter adapter, final CultureBean bean) {
                this.adapter = adapter;
                this.bean = bean;
            }

            @Override
            public void onClick(View view) {
                ActivityNavigator.start(adapter.context, CultureHomeActivity.class, bean.getCulturalId());
            }
        }

        public static class ItemClickListener implements View.OnClickListener {

            private final SearchResultAdapter adapter;
            private final CultureBean bean;

            public ItemClickListener(SearchResultAdapter adapter, final CultureBean bean) {
                this.adapter = adapter;
                this.bean = bean;
            }

            @Override
            public void onClick(View view) {
                ActivityNavigator.start(adapter.context, CultureHomeActivity.class, bean.getCulturalId());
            }
        }
    }


}
