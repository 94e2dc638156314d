/*
 * newInstance stores a PageType in the fragment arguments, and onAttach reads it back into
 * pageType. initStyle sends one fetchSpecialList request. Its callback returns early once the
 * fragment is destroyed or the response is not a success. Otherwise it parses two arrays from the
 * same data object and passes each non-empty list to its own setup method, which installs a new
 * adapter. Each hot row builds its own three-column grid when it binds. Tapping a channel, a more
 * link, a content tile or tv_more opens another screen through ActivityNavigator.
 */
package com.dorvatia.ui.news.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvatia.R;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.model.SpecialBean;
import com.dorvatia.model.SpecialChildBean;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;
import com.dorvatia.ui.news.activity.NewsSpecailListActivity;
import com.dorvatia.ui.news.activity.SpecailHomeActivity;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;
import function.base.fragment.BaseFragment;
import function.enums.PageType;
import function.widget.decortion.DividerItemDecoration;
import function.widget.decortion.GridSpaceItemDecoration;

import callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;

import app.api.ApiUrls;
import image.ImageLoader;
import app.api.ContentApi;
import support.ActivityNavigator;
import app.util.DensityUtil;
import app.util.JsonHelper;
import app.util.StringUtils;

/**
 * Shows recommended channels as one horizontal row and hot channels as a list. Each hot channel
 * has a three-column content grid. Both sections come from a single fetchSpecialList response.
 */
public class NewsLookSpecialFragment extends BaseFragment {
    // commend recycleView
    @BindView(R.id.recyclerViewCommend)
    public RecyclerView recyclerViewCommend;

    // 专题推荐 热点
    @BindView(R.id.recyclerView_hot)
    public RecyclerView recyclerViewHot;

    /**
     * Stays null when the fragment has no arguments, for example when it was built without
     * newInstance.
     */
    public PageType pageType = null;

    public static NewsLookSpecialFragment newInstance(PageType pageType) {
        NewsLookSpecialFragment fragment = new NewsLookSpecialFragment();
        Bundle bundle = new Bundle();
        // Storing the type in the arguments Bundle, instead of only in a field, lets it survive
        // fragment re-creation, because the framework restores arguments.
        bundle.putSerializable("pageType", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (null != getArguments()) {
            pageType = (PageType) getArguments().getSerializable("pageType");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_lookspecial;
    }

    @Override
    public void initContent() {

    }

    @Override
    public void initStyle() {
        ContentApi api = new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse result) {
                // The response can arrive after the fragment is destroyed. Returning here keeps
                // the callback from touching views that may already be released.
                if (destroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(result)) {
                    // The two sections are parsed independently. A missing or empty channelList
                    // still lets the list array fill the hot section, and the reverse is also
                    // true.
                    JSONArray commendArray = JsonHelper.getJsonArray(result.data, "channelList", null);
                    if (!StringUtils.isEmptyJsonArray(commendArray)) {
                        ArrayList<SpecialBean.ChannelListBean> commendList = JsonHelper.toObjectList(commendArray, SpecialBean.ChannelListBean.class);
                        // A null or empty conversion result skips setup, so this row keeps any
                        // adapter it had before instead of being cleared.
                        if (commendList != null && commendList.size() != 0) {
                            initCommendList(commendList);
                        }
                    }


                    JSONArray hotArray = JsonHelper.getJsonArray(result.data, "list", null);
                    if (!StringUtils.isEmptyJsonArray(hotArray)) {
                        ArrayList<SpecialChildBean> hotList = JsonHelper.toObjectList(hotArray, SpecialChildBean.class);
                        if (hotList != null && hotList.size() != 0) {
                            initHotList(hotList);
                        }
                    }
                }
            }
        });
        api.fetchSpecialList();


    }

    public final void initCommendList(ArrayList<SpecialBean.ChannelListBean> commendList) {
        // Every call installs a fresh layout manager and adapter, which replace any earlier ones.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewCommend.setLayoutManager(layoutManager);
        ChannelAdapter commendAdapter = new ChannelAdapter(activity, commendList);
        recyclerViewCommend.setAdapter(commendAdapter);
    }

    public final void initHotList(ArrayList<SpecialChildBean> hotList) {
        recyclerViewHot.setLayoutManager(new LinearLayoutManager(activity));
        HotAdapter hotAdapter = new HotAdapter(activity, hotList);
        recyclerViewHot.setAdapter(hotAdapter);
        // Adapters are replaced on each load, but decorations stay on the RecyclerView. This check
        // stops repeated loads from stacking extra dividers.
        if (recyclerViewHot.getItemDecorationCount() == 0) {
            recyclerViewHot.addItemDecoration(new DividerItemDecoration(activity, 1, R.drawable.divider_5dp_white));
        }
    }

    /**
     * Builds one row per hot channel: its name, a nested content grid and a more link. Rows are
     * rebound as they are recycled, so all per-row state is set again here.
     */
    public class HotAdapter extends BaseRecyclerViewAdapter {
        public HotAdapter(Context context, ArrayList list) {
            super(context, list);
        }

        @Override
        public void bindItemView(RecyclerView.ViewHolder holder, int position, int viewType, Object data) {
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            SpecialChildBean bean = (SpecialChildBean) data;

            TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_child_title);
            tvTitle.setText(StringUtils.emptyIfNull(bean.getChannelName()));

            RecyclerView recyclerViewHotChild = (RecyclerView) viewHolder.getView(R.id.recyclerView_hot_child);
            // The child grid gets a new adapter on every bind, so a recycled row shows the content
            // of the bean it now holds.
            initChildRecycler(recyclerViewHotChild, bean.getContentList(), bean.getChannelId());

            viewHolder.itemView.setOnClickListener(new HotClickListener());
            // The listener captures this row's bean. A new one is set on each bind, so the channel
            // id it sends always matches the row on screen.
            viewHolder.getView(R.id.tv_more_hot).setOnClickListener(new HotMoreClickListener(bean));
        }



        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaseViewHolder(inflateLayout(R.layout.item_news_special_child_hot));
        }

        /**
         * 专题推荐点击事件
         */
        public class HotClickListener implements View.OnClickListener {
            public HotClickListener() {

            }

            @Override
            public void onClick(View v) {

            }
        }

        /**
         * 专题推荐更多点击事件
         */
        public class HotMoreClickListener implements View.OnClickListener {
            public final SpecialChildBean bean;

            public HotMoreClickListener(SpecialChildBean bean) {
                this.bean = bean;
            }

            @Override
            public void onClick(View v) {
                // Opens the same screen with the same channelId as ChannelClickListener, so a
                // channel opens the same way from either section.
                ActivityNavigator.startActivityWithId(context, SpecailHomeActivity.class, bean.getChannelId());
            }
        }
    }

    public final void initChildRecycler(RecyclerView recyclerViewHotChild, ArrayList<SpecialChildBean.ContentListBean> contentList, int channelId) {
        // The grid has three columns. The 15 dp spacing is converted to pixels for the device
        // density, so the gap keeps the same physical size on every screen.
        recyclerViewHotChild.setLayoutManager(new GridLayoutManager(activity, 3));
        ContentAdapter hotChildAdapter = new ContentAdapter(activity, contentList);
        recyclerViewHotChild.setAdapter(hotChildAdapter);
        // A recycled row reuses its child RecyclerView, so without this check each bind would add
        // another spacing decoration and widen the gaps.
        if (recyclerViewHotChild.getItemDecorationCount() == 0) {
            recyclerViewHotChild.addItemDecoration(new GridSpaceItemDecoration(3, DensityUtil.dpToPx(activity, 15f), false));
        }
    }

    /**
     * Binds one tile of a hot channel's grid: the icon, title and view count. The view count and
     * its background are then hidden.
     */
    public class ContentAdapter extends BaseRecyclerViewAdapter {

        public ContentAdapter(Context context, ArrayList list) {
            super(context, list);
        }


        @Override
        public void bindItemView(RecyclerView.ViewHolder holder, int position, int viewType, Object data) {
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            SpecialChildBean.ContentListBean bean = (SpecialChildBean.ContentListBean) data;

            RoundedImageView imgView1 = (RoundedImageView) viewHolder.getView(R.id.img_1);
            TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_name1);
            TextView tvViewNum = (TextView) viewHolder.getView(R.id.tv_view_num);
            View view_numBg = viewHolder.getView(R.id.view_numBg);


            String imageIoc = StringUtils.emptyIfNull(bean.getIconUrl());
            // The image-quality suffix from ApiUrls is appended to the icon URL. ic_defaul_90 is
            // the placeholder passed to the loader.
            ImageLoader.display(context, imgView1, imageIoc + ApiUrls.getImageQualitySuffix(), R.mipmap.ic_defaul_90);

            tvTitle.setText(StringUtils.emptyIfNull(bean.getTitle()));

            // The count text is still filled in even though the next lines hide it, so showing it
            // again only needs a visibility change.
            tvViewNum.setText(StringUtils.valueOrZero(bean.getViews(), true));

            //隐藏数字
            view_numBg.setVisibility(View.GONE);
            tvViewNum.setVisibility(View.GONE);

            viewHolder.itemView.setOnClickListener(new ContentClickListener(bean));
        }

        /**
         * 专题内容点击事件
         */
        public class ContentClickListener implements View.OnClickListener {
            public final SpecialChildBean.ContentListBean bean;

            public ContentClickListener(SpecialChildBean.ContentListBean bean) {
                this.bean = bean;
            }

            @Override
            public void onClick(View view) {
                // Passes the content id together with the value of PageType.专题详情 to the detail
                // screen.
                ActivityNavigator.startWithIdAndType(context, InfoMationDetailActivity.class, bean.getId(), PageType.专题详情.getValue());
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaseViewHolder(inflateLayout(R.layout.item_news_special_child_child_hot));
        }
    }

    /**
     * Fills the horizontal recommended row with one tile per channel, each showing an icon and a
     * name.
     */
    public class ChannelAdapter extends BaseRecyclerViewAdapter {
        public ChannelAdapter(Context context, ArrayList tList) {
            super(context, tList);
        }

        @Override
        public void bindItemView(RecyclerView.ViewHolder holder, int position, int viewType, Object data) {
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            SpecialBean.ChannelListBean bean = (SpecialBean.ChannelListBean) data;

            RoundedImageView imgView1 = (RoundedImageView) viewHolder.getView(R.id.img_1);
            TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_name1);

            // Every match of the R.string.xg text is removed from the icon URL before the quality
            // suffix is added. replaceAll treats that text as a regular expression, so characters
            // such as . or * in it act as patterns.
            String imageIoc = StringUtils.emptyIfNull(bean.getImageIoc()).replaceAll(getResources().getString(R.string.xg), "");
            ImageLoader.display(context, imgView1, imageIoc + ApiUrls.getImageQualitySuffix(), R.mipmap.ic_defaul_90);

            tvTitle.setText(StringUtils.emptyIfNull(bean.getChannelName()));

            viewHolder.itemView.setOnClickListener(new ChannelClickListener(bean));
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaseViewHolder(inflateLayout(R.layout.item_news_special_child));
        }

        /**
         * 专题 item 点击事件
         */
        public class ChannelClickListener implements View.OnClickListener {
            public final SpecialBean.ChannelListBean bean;

            public ChannelClickListener(SpecialBean.ChannelListBean bean) {
                this.bean = bean;
            }

            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivityWithId(context, SpecailHomeActivity.class, bean.getChannelId());
            }
        }
    }

    @OnClick(R.id.tv_more)
    public void onViewClicked(View view) {
        // Only tv_more is bound to this method. The check keeps any other view passed in from
        // opening the list screen.
        if (view.getId()==R.id.tv_more) {
            ActivityNavigator.startActivity(activity, NewsSpecailListActivity.class);
        }
    }
}
