/*
 * Hosts the culture tab page: four child pages under matching tab titles, plus a horizontal strip
 * of culture accounts inside a sticky container. loadCultureList runs on each resume and either
 * hides the container or hands the beans to showCultureList, which builds a new adapter. Pulling
 * the strip past its end calls onReachEnd, which runs openCultureList under the canOpenList gate,
 * and that fetch opens CultureListActivity with its result. Each network callback returns early
 * once the view is destroyed, because the bound views may already be cleared.
 */
package com.dorvatia.ui.culture;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.R;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.model.CultureBean;
import com.dorvatia.ui.culture.activity.CultureListActivity;
import com.dorvatia.ui.culture.fragment.CultureChoicenessFragment;
import com.dorvatia.ui.culture.fragment.CultureMessageBoardFragment;
import com.dorvatia.ui.culture.fragment.CultureNewFragment;
import com.dorvatia.ui.search.activity.SearchActivity;
import com.dorvatia.utils.DZStickyNavLayouts;

import function.adapter.BaseRecyclerViewAdapter;
import function.base.fragment.BaseTabPagerFragment;
import function.enums.PageType;
import function.widget.decortion.DividerItemDecoration;

import callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;

import support.ActivityNavigator;

import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.JsonHelper;

import app.api.CultureApi;

public class CultureFragment extends BaseTabPagerFragment {

    @BindView(R.id.recycle)
    public RecyclerView recycle;
    @BindView(R.id.dZStickyNavLayouts)
    public DZStickyNavLayouts dZStickyNavLayouts;

    /**
     * Replaced with a new CultureAdapter on each successful load.
     */
    public BaseRecyclerViewAdapter adapter = null;
    /**
     * Created lazily by getFragments.
     */
    public ArrayList<Fragment> fragments = null;
    /**
     * Gates onReachEnd so that it opens the list at most once per second. reopenListRunnable
     * reopens the gate.
     */
    public Boolean canOpenList = true;
    /**
     * Created with the looper of the thread that constructs the fragment; reopenListRunnable is
     * posted to it.
     */
    public Handler handler = new Handler();
    public Runnable reopenListRunnable = new Runnable() {
        @Override
        public void run() {
            canOpenList = true;
        }
    };

    // Gives the adapter classes of this package access to inherited members
    public static Boolean isViewDestroyed(CultureFragment fragment) {
        return fragment.destroyed;
    }

    public static View inflateLayout(CultureFragment fragment, int layoutId) {
        return fragment.inflateLayout(layoutId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_culture;
    }

    @Override
    public void initContent() {
        super.initContent();

        // Reapplies the tab typeface on every page event, scroll frames included, so the tab fonts
        // are set again as the selection changes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setTabTypeface(tabLayout);
            }

            @Override
            public void onPageSelected(int position) {
                setTabTypeface(tabLayout);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                setTabTypeface(tabLayout);
            }
        });
    }

    @Override
    public ArrayList<Fragment> getFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // Page positions pair with getTitles by index, so the order here and the titles' order
        // must change together.
        fragments.add(CultureNewFragment.newInstance(PageType.文旅号_最新, 0));
        fragments.add(CultureChoicenessFragment.newInstance(PageType.文旅号_精选, 0));
        fragments.add(CultureMessageBoardFragment.newInstance(null));
        fragments.add(CultureNewFragment.newInstance(PageType.文旅号_我关注的, 0));
        return fragments;
    }

    @Override
    public String[] getTitles() {
        // Four titles, one per page built in getFragments, in the same order.
        return new String[]{"最新", "文旅精选", "留言板", "我关注的"};
    }

    /**
     * True sends a follow, false an unfollow; on success it toasts and reloads the whole strip
     * instead of restyling one card as FollowCallback does.
     */
    public final void toggleFollow(String id, Boolean isFollow) {
        CultureApi api = new CultureApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (destroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(response)) {
                    ToastUtils.showToast(isFollow ? "关注成功" : "取消成功");
                    loadCultureList();
                }
            }
        });
        if (isFollow) {
            api.followCultural(id);
        } else {
            api.unfollowCultural(id);
        }
    }

    public final void loadCultureList() {
        new CultureApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (destroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(response)) {
                    // Two cases hide the container: a missing or empty "list" array, and an array
                    // that converts to no beans. A failed response changes nothing, so the strip
                    // keeps its previous state.
                    JSONArray jsonArray = JsonHelper.getJsonArray(response.data, "list", null);
                    if (StringUtils.isEmptyJsonArray(jsonArray)) {
                        dZStickyNavLayouts.setVisibility(View.GONE);
                    } else {
                        ArrayList<CultureBean> list = JsonHelper.toObjectList(jsonArray, CultureBean.class);
                        if (list == null || list.size() == 0) {
                            dZStickyNavLayouts.setVisibility(View.GONE);
                        } else {
                            showCultureList(list);
                        }
                    }
                }
            }
        }).fetchCulturalCategoryPage(0, 1, 6);
    }

    public final void openCultureList() {
        new CultureApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (destroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(response)) {
                    // This endpoint's array sits under "data", not "list"; only a missing array is
                    // skipped, and any array present is converted and passed on.
                    JSONArray jsonArray = JsonHelper.getJsonArray(response.data, "data", null);
                    if (jsonArray != null) {
                        ArrayList<CultureBean> list = JsonHelper.toObjectList(jsonArray, CultureBean.class);
                        ActivityNavigator.startWithBean(activity, CultureListActivity.class, list);
                    }
                }
            }
        }).fetchCulturalTypeList(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending gate reset so the runnable does not outlive the view, and reopens the gate.
        handler.removeCallbacks(reopenListRunnable);
        canOpenList = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the strip every time the page returns to the foreground, so it reflects the
        // server state after a resume.
        loadCultureList();
    }

    @OnClick(R.id.img_search)
    public void onViewClicked(View view) {
        // The id check keeps the handler correct if more views are later bound to this method.
        if (view.getId() == R.id.img_search) {
            ActivityNavigator.startActivity(activity, SearchActivity.class);
        }
    }

    public final void showCultureList(ArrayList<CultureBean> list) {
        // Each call builds a new layout manager and adapter, replacing the strip's previous items.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(manager);
        adapter = new CultureAdapter(CultureFragment.this, activity, list);
        recycle.setAdapter(adapter);
        dZStickyNavLayouts.setVisibility(View.VISIBLE);
        // Reloads call this again, so the guard stops dividers from stacking up.
        if (recycle.getItemDecorationCount() == 0) {
            recycle.addItemDecoration(new DividerItemDecoration(activity, 0, R.drawable.divider));
        }
        // Opens the full list at most once per second while the strip is pulled
        dZStickyNavLayouts.setListener(new DZStickyNavLayouts.OnScrollLimitListener() {
            @Override
            public void onReachEnd() {
                // Example: two onReachEnd calls 300 ms apart open the list once. A call after 1000 ms
                // opens it again.
                if (canOpenList) {
                    openCultureList();
                    // The gate closes when the fetch starts, not when it returns, so the
                    // one-second window counts from the pull.
                    canOpenList = false;
                    handler.postDelayed(reopenListRunnable, 1000);
                }
            }
        });
    }
}
