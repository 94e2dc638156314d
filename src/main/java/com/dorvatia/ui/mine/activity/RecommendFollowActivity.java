/*
 * Shows a guide page that opens a privacy popup the back key cannot close, and beneath it a
 * two-column grid of four sample accounts whose follow icon toggles on tap. initView shows the
 * popup and then builds the grid at once. The adapter reads and flips the follow flag on the same
 * beans it displays, and a full refresh redraws each icon. Refusing the popup finishes the page.
 * The jump and start buttons mark the guide done and replace this page with the main or login
 * page.
 */
package com.dorvatia.ui.mine.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.AppContext;
import com.dorvatia.R;
import com.dorvatia.model.RecommendFollowBean;
import com.dorvatia.pop.PrivacyPopup;
import com.dorvatia.ui.MainActivity;

import app.statusbar.StatusBarCompat;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;
import function.base.activity.BaseActivity;
import function.widget.decortion.GridSpaceItemDecoration;

import java.util.ArrayList;

import support.ActivityNavigator;

import app.util.StringUtils;
import app.util.DensityUtil;

import com.lxj.xpopup.XPopup;

public class RecommendFollowActivity extends BaseActivity {

    /**
     * Set by RecommendFollowActivity_ViewBinding, and initRecycleView dereferences it, so the
     * binding must have run before the grid is built.
     */
    @BindView(R.id.recycleView)
    public RecyclerView recycleView;
    /**
     * Assigned in initRecycleView before any row exists. The row click listeners use it later to
     * reach the item list and refresh the grid.
     */
    public BaseRecyclerViewAdapter adapter = null;

    @Override
    public void initParams() {
        StatusBarCompat.setTranslucentStatus(this);
    }

    public boolean isBindButterKnife() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_follow;
    }

    @Override
    public void initView() {
        // With back press disabled the user must pick an answer. onRefuse closes the page, and
        // onAgree leaves it as it is.
        new XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .asCustom(new PrivacyPopup(activity, new PrivacyPopup.PrivacyListener() {
                    @Override
                    public void onRefuse() {
                        finish();
                    }

                    @Override
                    public void onAgree() {

                    }
                })).show();

        // Runs right after show() returns, so the grid is already laid out beneath the popup.
        initRecycleView();
    }

    @Override
    public void initData() {

    }

    public final void initRecycleView() {
        // Two cards per row, so the four sample items fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        recycleView.setLayoutManager(gridLayoutManager);

        // Each sample bean gets a fixed title prefix followed by its index 0 to 3. The follow flag
        // keeps whatever value the bean starts with.
        ArrayList<RecommendFollowBean> objects = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            RecommendFollowBean bean = new RecommendFollowBean();
            bean.setTitle("央视新闻"+i);
            objects.add(bean);
        }
        adapter = new BaseRecyclerViewAdapter(activity,
                objects) {
            @Override
            public void bindItemView(RecyclerView.ViewHolder holder, final int position, int viewType, Object data) {
                BaseViewHolder myHolder = (BaseViewHolder) holder;
                final RecommendFollowBean bean = (RecommendFollowBean) data;
                ImageView imgLogo = myHolder.getView(R.id.img_logo);
                TextView tvTitle = myHolder.getView(R.id.tv_title);
                TextView tvContent = myHolder.getView(R.id.tv_content);
                ImageView imgAttentionStatus = myHolder.getView(R.id.img_attention_status);
                tvTitle.setText(StringUtils.emptyIfNull(bean.getTitle()));
                // The icon's selected state mirrors the bean's follow flag each time the row is
                // bound, so a rebind after a toggle shows the new state.
                imgAttentionStatus.setSelected(bean.getFollow());
                imgAttentionStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Walks the adapter's item list and flips only the entry whose index
                        // equals the position captured at bind time. For example, tapping the
                        // second card turns its flag from false to true, or back again.
                        // notifyDataSetChanged then rebinds every row, which also refreshes the
                        // captured positions.
                        ArrayList<RecommendFollowBean> list = adapter.getItems();
                        for (int i = 0; i < list.size(); i++) {
                            if (position == i){
                                list.get(i).setFollow(!list.get(i).getFollow());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BaseViewHolder(RecommendFollowActivity.this.inflateView(R.layout.item_recomment_follow));
            }
        };
        recycleView.setAdapter(adapter);
        // The count check keeps repeated calls from stacking a second spacing decoration. The gap
        // is 20dp converted to pixels for the current screen density.
        if (recycleView.getItemDecorationCount() == 0) {
            recycleView.addItemDecoration(new GridSpaceItemDecoration(2, DensityUtil.dp2px(activity, 20f), false));
        }
    }

    /**
     * Clicks reach this method through the debouncing listeners set in the binding class, so a
     * fast double tap opens the next page only once.
     */
    @OnClick({R.id.tv_start, R.id.tv_jump, R.id.tv_refresh})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_jump) {
            // Both exits call setGuideFinished before leaving. Jump opens MainActivity, start
            // opens LoginActivity, and finish() removes this page from the back stack.
            AppContext.getInstance().getSettings().setGuideFinished();
            ActivityNavigator.start(activity, MainActivity.class);
            finish();
        } else if (id == R.id.tv_start) {
            AppContext.getInstance().getSettings().setGuideFinished();
            ActivityNavigator.start(activity, LoginActivity.class);
            finish();
        }
    }
}
