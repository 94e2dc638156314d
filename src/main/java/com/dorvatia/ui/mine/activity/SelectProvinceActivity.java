/*
 * Lets the user pick a province from a fetched list and then opens the city picker for it.
 * initData calls fetchAreasByParent with 0. On a successful non-empty reply it stores the result
 * in provinces and calls initRecycleView, which preselects the saved province and builds the list.
 * Row taps go through selectProvince, which moves the single select flag and updates selectedArea.
 * The finish button passes selectedArea to SelectCityActivity, and this page stays open until the
 * city page closes it.
 */
package com.dorvatia.ui.mine.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.AppContext;
import com.dorvatia.R;
import com.dorvatia.model.AreBean;

import app.statusbar.StatusBarCompat;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;
import function.base.activity.BaseActivity;

import callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;

import support.ActivityNavigator;

import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.JsonHelper;

import app.api.UserApi;

import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;

public class SelectProvinceActivity extends BaseActivity {
    @BindView(R.id.recycleProvince)
    public RecyclerView recycleProvince;
    /**
     * Created in initRecycleView. selectProvince calls notifyDataSetChanged on it, which works
     * because rows, and so taps, exist only after it is assigned.
     */
    public BaseRecyclerViewAdapter adapter = null;
    /**
     * Chosen province. It stays null until a tap or a stored match, and the finish button refuses
     * to continue while it is null.
     */
    public AreBean selectedArea = null;
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_province;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse httpResponse) {
                // ignore results that arrive after the page is gone
                if (isDestroyed) {
                    return;
                }
                // Any failure or empty result skips initRecycleView, leaving provinces null and no
                // adapter set.
                if (HttpResultChecker.isSuccess(httpResponse)) {
                    JSONArray jsonArray = JsonHelper.getJsonArray(httpResponse.data, "data", null);
                    if (!StringUtils.isEmptyJsonArray(jsonArray)) {
                        provinces = JsonHelper.toObjectList(jsonArray, AreBean.class);
                        if (provinces != null && provinces.size() != 0) {
                            initRecycleView();
                        }
                    }
                }
            }
        }).fetchAreasByParent(0);
    }
    /**
     * Filled only in the fetch callback. initRecycleView and selectProvince both index into it and
     * are reached only once it holds at least one item.
     */
    public ArrayList<AreBean> provinces =null;

    public final void initRecycleView() {
        // For a stored "A,B" this gives provinceName "A", and a matching item becomes selectedArea.
        // Finish then works without a tap.
        String provinceName ="";
        String  storedArea = AppContext.getInstance().getSettings().getUserBean().getArea();
        if (StringUtils.isNotEmpty(storedArea)){
            if (storedArea.contains(",")){
                String[] split = storedArea.split(",");
                provinceName = split[0];
            }
            // With a stored value that has no comma, provinceName stays empty and no row is
            // preselected unless a province has an empty name.
            for (int i = 0; i < provinces.size(); i++) {
                // Marks every matching row. If names repeat, the last match becomes selectedArea.
                if (provinceName.equals(provinces.get(i).getAreaName())){
                    provinces.get(i).setSelect(true);
                    selectedArea = provinces.get(i);
                }
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recycleProvince.setLayoutManager(linearLayoutManager);
        adapter = new BaseRecyclerViewAdapter(activity, provinces) {
            @Override
            public void bindItemView(RecyclerView.ViewHolder holder, final int position, int viewType, Object data) {
                BaseViewHolder myHolder = (BaseViewHolder) holder;
                final AreBean bean = (AreBean) data;
                TextView tvTitle = myHolder.getView(R.id.tv_title);
                ImageView imgSelect = myHolder.getView(R.id.img_select);
                tvTitle.setText(bean.getAreaName());
                imgSelect.setVisibility(bean.getSelect() ? View.VISIBLE : View.GONE);
                myHolder.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the one captured at bind time. The full refresh in
                        // selectProvince rebinds every row, so it stays current.
                        selectProvince(position);
                    }
                });
            }


            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BaseViewHolder(SelectProvinceActivity.this.inflateView(R.layout.item_are));
            }
        };
        recycleProvince.setAdapter(adapter);
    }
    /**
     * For example, with three provinces and position 1, rows 0 and 2 are cleared, row 1 is set,
     * and selectedArea becomes the second province. The full refresh then redraws all the check
     * marks.
     */
    public final void selectProvince(int position) {
        selectedArea = provinces.get(position);
        for (int i = 0; i < provinces.size(); i++) {
            if (position == i) {
                provinces.get(i).setSelect(true);
            } else {
                provinces.get(i).setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initParams() {
        StatusBarCompat.setTranslucentStatus(this);
    }

    public boolean isBindButterKnife() {
        return true;
    }

    @OnClick({R.id.img_back, R.id.tv_finish})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.tv_finish) {
            if (selectedArea==null){
                ToastUtils.showToast("请选择省份");
                return;
            }
            // Opens the city page with the chosen AreBean. This page does not finish here, and
            // SelectCityActivity closes it after a choice is posted.
            ActivityNavigator.startWithBean(activity,SelectCityActivity.class,selectedArea);
        }
    }
}
