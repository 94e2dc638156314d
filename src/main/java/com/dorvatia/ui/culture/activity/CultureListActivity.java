/*
 * Shows a tabbed pager of culture categories. Both the tabs and their titles come from a
 * CultureBean list passed in the launching Intent under "data". When that list is missing or
 * empty, five fixed page types are used instead, with matching default titles in the same order.
 * loadCultures and initTitles offer a network fetch of the category list and title building from a
 * given list. Only the back button has an action.
 */
package com.dorvatia.ui.culture.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.dorvatia.R;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.model.CultureBean;
import com.dorvatia.ui.culture.fragment.CultureListFragment;

import app.statusbar.StatusBarCompat;

import app.api.CultureApi;

import function.base.activity.BaseTabPagerActivity;
import function.enums.PageType;

import callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;

import app.util.ArrayUtils;
import app.util.ToastUtils;
import app.util.JsonHelper;

/**
 * 分类广场
 */
public class CultureListActivity extends BaseTabPagerActivity {
    /**
     * Created lazily by getFragments and appended to on each call.
     */
    public ArrayList<Fragment> fragments = null;
    /**
     * Default titles; their order matches the default PageType fragments built in getFragments.
     */
    public String[] tabTitles = {"人文", "旅游", "财经", "实事", "生活"};
    /**
     * Overwritten by the Intent extra in getFragments and getTitles, and by a successful fetch in
     * loadCultures.
     */
    public ArrayList<CultureBean> cultureList = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_culture_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void loadCultures() {
        // The callback returns early once isDestroyed is set. It stores a list only when the
        // response passes HttpResultChecker and has a non-null "data" array, so a failure leaves
        // cultureList unchanged.
        new CultureApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse result) {
                if (isDestroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(result)) {
                    JSONArray jsonArray = JsonHelper.getJsonArray(result.data, "data", null);
                    if (jsonArray != null) {
                        cultureList = JsonHelper.toObjectList(jsonArray, CultureBean.class);
                    }
                }
            }
        }).fetchCulturalTypeList(Boolean.TRUE);
    }

    @Override
    public void initParams() {
        StatusBarCompat.setTranslucentStatus(this);
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public ArrayList<Fragment> getFragments() {
        // Unchecked cast that assumes the caller put an ArrayList of CultureBean under "data"; any
        // other serializable type throws ClassCastException here.
        cultureList = (ArrayList<CultureBean>) getIntent().getSerializableExtra("data");
        if (fragments == null) {
            fragments = new ArrayList();
        }
        if (cultureList == null || cultureList.size() == 0) {
            fragments.add(CultureListFragment.newInstance(PageType.人文.getValue()));
            fragments.add(CultureListFragment.newInstance(PageType.旅游.getValue()));
            fragments.add(CultureListFragment.newInstance(PageType.财经.getValue()));
            fragments.add(CultureListFragment.newInstance(PageType.实事.getValue()));
            fragments.add(CultureListFragment.newInstance(PageType.生活.getValue()));
        } else {
            // Builds one fragment per bean, keyed by its id. For example, a list of three beans
            // gives three fragments, in list order.
            for (int i = 0; i < cultureList.size(); i++) {
                fragments.add(CultureListFragment.newInstance(cultureList.get(i).getId()));
            }
        }
        return fragments;
    }

    @Override
    public String[] getTitles() {
        // Uses the same extra and the same empty check as getFragments, so titles and fragments
        // line up one to one. Three beans give their three names; a missing list gives the five
        // defaults.
        cultureList = (ArrayList<CultureBean>) getIntent().getSerializableExtra("data");
        if (cultureList != null && cultureList.size() != 0) {
            tabTitles = null;
            ArrayList<String> strings = new ArrayList();
            for (int i = 0; i < cultureList.size(); i++) {
                strings.add(cultureList.get(i).getName());
            }
            tabTitles = ArrayUtils.toStringArray(strings);
        }
        return tabTitles;
    }

    /**
     * Builds titles from the given list the same way getTitles does. When the list is null or
     * empty, it shows a toast and finishes the activity.
     */
    public final void initTitles(ArrayList<CultureBean> list) {
        if (list != null && list.size() != 0) {
            tabTitles = null;
            ArrayList<String> strings = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                strings.add(list.get(i).getName());
            }
            tabTitles = ArrayUtils.toStringArray(strings);
        } else {
            ToastUtils.showToast("获取类别失败，请重试！");
            finish();
        }
    }

    @OnClick({R.id.img_back, R.id.img_more})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.img_back) {
            this.finish();
        }
    }
}
