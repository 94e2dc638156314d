/*
 * Lists the cities under the province passed in the intent and lets the user pick one. It then
 * posts the choice as "province,city" and closes both picker pages. initData reads the province,
 * requests its areas, and on a successful non-empty reply hands them to setupCityList.
 * setupCityList preselects the city saved in the user's area and builds the list. Row taps change
 * selectedName and the select flags on the very list the adapter shows, and the finish button
 * calls submitSelection.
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

import app.api.UserApi;
import app.statusbar.StatusBarCompat;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;
import function.base.activity.BaseActivity;
import function.enums.PageType;

import org.greenrobot.eventbus.EventBus;

import callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;

import app.util.ActivityStack;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.JsonHelper;

import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;

import event.EventMessage;

public class SelectCityActivity extends BaseActivity {
    @BindView(R.id.recycleProvince)
    public RecyclerView recycleProvince;
    /**
     * Province received in the intent. Its name becomes the first half of the posted area string.
     */
    public AreBean selectedArea = null;
    /**
     * Name of the chosen city. An empty value means nothing is picked, and submitSelection then
     * refuses to continue.
     */
    public String selectedName = "";
    @Override
    public void initView() {

    }

    public BaseRecyclerViewAdapter adapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_province;
    }

    public boolean isBindButterKnife() {
        return true;
    }

    @Override
    public void initParams() {
        StatusBarCompat.setTranslucentStatus(this);
    }

    @Override
    public void initData() {
        // Reads the province as a Serializable extra under "data". If the extra is absent, the
        // page shows an error toast and closes.
        selectedArea = (AreBean) getIntent().getSerializableExtra("data");
        if (selectedArea != null) {
            // Requests the areas for the province's id. A failed call, an empty array or an empty
            // parsed list skips setupCityList, so no adapter is set and the list stays blank.
            new UserApi(activity, new ResultCallback<HttpResponse>() {
                @Override
                public void onResult(HttpResponse httpResponse) {
                    // ignore results that arrive after the page is gone
                    if (isDestroyed) {
                        return;
                    }
                    if (HttpResultChecker.isSuccess(httpResponse)) {
                        JSONArray jsonArray = JsonHelper.getJsonArray(httpResponse.data, "data", null);
                        if (!StringUtils.isEmptyJsonArray(jsonArray)) {
                            ArrayList<AreBean> objects = JsonHelper.toObjectList(jsonArray, AreBean.class);
                            if (objects != null && objects.size() != 0) {
                                setupCityList(objects);
                            }
                        }
                    }
                }
            }).fetchAreasByParent(selectedArea.getId());
        } else {
            ToastUtils.showToast("省份数据有误，请重试");
            finish();
        }
    }

    /**
     * Marks the stored city before the adapter exists, so the first bind already shows its check
     * mark. It also sets selectedName, so finish works without a tap.
     */
    public final void setupCityList(ArrayList<AreBean> objects) {
        // The stored area is read as "province,city", e.g. "A,B" preselects the item named B.
        // Without a comma or a second part, cityName stays empty.
        String storedArea = AppContext.getInstance().getSettings().getUserBean().getArea();
        if (StringUtils.isNotEmpty(storedArea)) {
            String cityName = "";
            if (storedArea.contains(",")) {
                String[] split = storedArea.split(",");
                if (split.length > 1) {
                    cityName = split[1];
                }
            }
            // Marks every item whose name equals cityName. If names repeat, each match is checked,
            // and selectedName still ends up holding that shared name.
            for (int i = 0; i < objects.size(); i++) {
                if (cityName.equals(objects.get(i).getAreaName())) {
                    objects.get(i).setSelect(true);
                    selectedName = objects.get(i).getAreaName();
                }
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recycleProvince.setLayoutManager(linearLayoutManager);
        // The adapter works on the same objects list, so changing select flags on it and calling
        // notifyDataSetChanged is enough to redraw the marks.
        adapter = new BaseRecyclerViewAdapter(activity, objects) {
            @Override
            public void bindItemView(RecyclerView.ViewHolder holder, final int position, int viewType, Object data) {
                BaseViewHolder myHolder = (BaseViewHolder) holder;
                final AreBean bean = (AreBean) data;
                TextView tvTitle = myHolder.getView(R.id.tv_title);
                ImageView imgSelect = myHolder.getView(R.id.img_select);
                tvTitle.setText(bean.getAreaName());
                imgSelect.setVisibility(bean.getSelect() ? View.VISIBLE : View.GONE);
                myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sets the name first, then sets only the tapped row's flag and clears
                        // every other one. For example, tapping row 2 while row 0 was marked moves
                        // the check mark to row 2.
                        selectedName = bean.getAreaName();
                        for (int i = 0; i < objects.size(); i++) {
                            if (position == i) {
                                objects.get(i).setSelect(true);
                            } else {
                                objects.get(i).setSelect(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }


            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BaseViewHolder(SelectCityActivity.this.inflateView(R.layout.item_are));
            }
        };
        recycleProvince.setAdapter(adapter);
    }
    public final void submitSelection() {
        // An empty name means no row was tapped and no stored city matched.
        if (StringUtils.isEmptyString(selectedName)) {
            ToastUtils.showToast("请选择城市");
            return;
        }
        if (selectedArea!=null){
            // For example, province "A" and city "B" give "A,B". Both picker pages split this same
            // comma form when reading the stored area.
            String area = selectedArea.getAreaName()+","+selectedName;
            EventBus.getDefault().post(new EventMessage(PageType.选择城市通知,area));
            // The province page stays open when it launches this one, so it is handed to
            // ActivityStack.finishActivity here before this page finishes itself.
            ActivityStack.getInstance().finishActivity(SelectProvinceActivity.class);
            SelectCityActivity.this.finish();
        }
    }

    @OnClick({R.id.img_back, R.id.tv_finish})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Back closes only this page, returning to the province list with its selectedArea still
        // set.
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.tv_finish) {
            submitSelection();
        }
    }
}
