/*
 * Builds a screen with a banner carousel above a vertical list, filling each from its own TopicApi
 * request started in initContent. Each callback returns at once if the destroyed flag is set.
 * Otherwise it checks success with HttpResultChecker, reads the "data" array of the response and,
 * only when that array is non-empty, converts it to beans for setupBanner or setupList. setupList
 * installs a RiskLevelListAdapter that calls back into this fragment to inflate rows, to fill each
 * row's nested list through setupInnerList, and to reach nestedScrollView when the last row is
 * expanded. Taps on the search icon and category labels open other activities through
 * ActivityNavigator.
 */
package com.dorvatia.ui.risklevel.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvatia.R;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.model.ListBean;
import com.dorvatia.model.XBannerBean;
import com.dorvatia.ui.risklevel.activity.RiskLevelClassfyActivity;
import com.dorvatia.ui.risklevel.activity.RiskLevelDetailNewActivity;
import com.dorvatia.ui.risklevel.viewholder.RiskLevelViewHolder;
import com.dorvatia.ui.search.activity.SearchActivity;
import com.dorvatia.widget.JustifyTextView;
import com.stx.xhb.androidx.XBanner;

import function.adapter.BaseRecyclerViewAdapter;
import function.base.fragment.BaseFragment;
import function.widget.decortion.DividerItemDecoration;

import callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;

import image.ImageLoader;
import support.ActivityNavigator;
import app.util.JsonHelper;
import app.util.StringUtils;
import app.api.TopicApi;

public class RiskLevelFragment extends BaseFragment {
    @BindView(R.id.recycle)
    public RecyclerView recycle;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.xbanner)
    public XBanner xbanner;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initContent() {
        // With focus turned off, the list cannot take focus when it is filled in, while the
        // surrounding nestedScrollView keeps control of scrolling.
        recycle.setFocusable(false);
        // The two requests run independently, so either callback may arrive first. A failed or
        // empty answer for one leaves the other section unaffected.
        requestBanners();
        requestList();
    }

    public final void requestBanners() {
        TopicApi api = new TopicApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                // The response can come back after the fragment is gone, and this check keeps the
                // callback from touching views that are no longer there.
                if (destroyed) return;
                if (HttpResultChecker.isSuccess(response)) {
                    JSONArray array = JsonHelper.getJsonArray(response.data, "data", null);
                    // Only a non-empty "data" array reaches setupBanner. In every other case the
                    // banner keeps whatever it already showed.
                    if (!StringUtils.isEmptyJsonArray(array)) {
                        ArrayList<XBannerBean> datas = JsonHelper.toObjectList(array, XBannerBean.class);
                        setupBanner(datas);
                    }
                }
            }
        });
        api.fetchTopicBanner();
    }

    public final void requestList() {
        TopicApi api = new TopicApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (destroyed) return;
                if (HttpResultChecker.isSuccess(response)) {
                    JSONArray array = JsonHelper.getJsonArray(response.data, "data", null);
                    // This follows the same parsing path as requestBanners, but the beans go to
                    // setupList, which installs a new adapter each time it runs.
                    if (!StringUtils.isEmptyJsonArray(array)) {
                        ArrayList<ListBean> datas = JsonHelper.toObjectList(array, ListBean.class);
                        setupList(datas);
                    }
                }
            }
        });
        api.fetchTopicList();
    }

    @Override
    public void initStyle() {

    }

    /**
     * Clicks reach this method through RiskLevelFragment_ViewBinding. All six category labels open
     * RiskLevelClassfyActivity with no extra argument, so which label was tapped is not passed on.
     */
    @OnClick({R.id.img_search, R.id.tv_wenHua, R.id.tv_lvYou, R.id.tv_sanNong, R.id.tv_yuQing, R.id.tv_shengHuo, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search:
                ActivityNavigator.start(activity, SearchActivity.class);
                break;
            case R.id.tv_wenHua:
            case R.id.tv_lvYou:
            case R.id.tv_sanNong:
            case R.id.tv_yuQing:
            case R.id.tv_shengHuo:
            case R.id.tv_more:
                ActivityNavigator.start(activity, RiskLevelClassfyActivity.class);
                break;
            default:
                break;
        }
    }

    public final void setupBanner(ArrayList<XBannerBean> datas) {
        // A null list returns before the banner is touched. Otherwise the XBannerAdapter below
        // fills each page as it is shown, casting the page model to XBannerBean.
        if (datas == null) return;
        xbanner.setBannerData(R.layout.banner_image_round, datas);
        xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, final Object model, View view, int position) {
                RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.img_banner);
                final XBannerBean bean = (XBannerBean) model;
                ImageLoader.loadImage(getActivity(), imageView, bean.getBannerUrl(), R.mipmap.ic_adv_defaul);

                JustifyTextView banner_tip = (JustifyTextView) view.findViewById(R.id.banner_tip);
                banner_tip.setText(bean.getTopName());
            }
        });
        xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                final XBannerBean bean = (XBannerBean) model;
                // The tapped page's model supplies the top uuid that the detail activity receives
                // as its id.
                ActivityNavigator.startWithId(activity, RiskLevelDetailNewActivity.class, bean.getTopUuid());

            }
        });
        // The ViewPager takes its page margin in pixels, so the 10 dp gap is converted first. At a
        // density of 3.0, for example, this gives 30 px.
        xbanner.getViewPager().setPageMargin(dpToPx(10.0F));
    }

    public final void setupList(ArrayList<ListBean> datas) {
        // Each call makes a new layout manager and adapter over datas, so a repeated load replaces
        // the rows rather than appending to them.
        if (datas == null) return;
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        // datas is passed both as the item list and as fullList, so the adapter's last-row check
        // compares position against the size of this same list.
        RiskLevelListAdapter adapter = new RiskLevelListAdapter(this, activity, datas, datas);
        recycle.setAdapter(adapter);
        DividerItemDecoration decoration = new DividerItemDecoration(activity, 1, R.drawable.divider_20dp_white);
        recycle.addItemDecoration(decoration);
    }

    /**
     * Called from RiskLevelListAdapter for every bound row. A null list clears the inner view's
     * adapter and returns early.
     */
    public final void setupInnerList(RecyclerView recyclerView, ArrayList<ListBean.TopListDetailsBean> details) {
        if (details == null) {
            recyclerView.setAdapter(null);
            return;
        }
        // A fresh layout manager and adapter are set on every bind, because the row view may be
        // recycled from another row with different details.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new BaseRecyclerViewAdapter(activity, details) {
            @Override
            public void bindItemView(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
                RiskLevelViewHolder viewHolder = (RiskLevelViewHolder) holder;
                ListBean.TopListDetailsBean bean = (ListBean.TopListDetailsBean) item;
                viewHolder.bindTopDetails(bean, position);
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Child rows use item_list_home_child with RiskLevelViewHolder, the same holder
                // RiskLevelItemFragment uses, so bindTopDetails fills the rows in both places.
                return new RiskLevelViewHolder(inflateLayout(R.layout.item_list_home_child), context);
            }
        });
    }

    // Lets the list adapter inflate its item views through this fragment.
    View inflateItemView(int layoutId) {
        return inflateLayout(layoutId);
    }
}
