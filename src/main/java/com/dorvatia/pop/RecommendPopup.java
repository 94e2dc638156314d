/*
 * Shows a two-column grid of CultureBean entries, each with its own follow toggle, plus a
 * follow-all button and a close button. The adapter is built over the same ArrayList the caller
 * passes in, so follow state lives in each bean's flag. A single-item tap calls requestFollow();
 * follow-all sends one batch request for the unfollowed ids. On a successful reply both paths
 * update the flags through setFollowFlags(), which refreshes the grid. Replies that arrive after
 * dismiss() are ignored.
 */
package com.dorvatia.pop;

import image.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiUrls;
import app.api.CultureApi;
import app.support.FontHelper;
import app.util.DensityUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.CultureBean;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;
import function.widget.decortion.GridSpaceItemDecoration;
import function.widget.shapeview.view.SuperShapeLinearLayout;
import function.widget.shapeview.view.SuperShapeTextView;

import callback.ResultCallback;

import java.util.ArrayList;

public class RecommendPopup extends CenterPopupView implements View.OnClickListener {
    public Context context;
    public ImageView closeButton;
    public Button followButton;
    public RecyclerView recyclerView;
    public FollowCallback callback;

    public ArrayList<CultureBean> cultures;
    // position value that marks every item as followed
    public final int noCultureId = -100;
    public BaseRecyclerViewAdapter adapter = null;
    /**
     * Becomes true once dismiss() runs. Every request callback checks it first, so a reply that arrives
     * after closing leaves the list and the adapter untouched.
     */
    public Boolean dismissed = false;

    public interface FollowCallback {
        void onDone();
    }

    public RecommendPopup(@NonNull Context context, FollowCallback callback, ArrayList<CultureBean> cultures) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.cultures = cultures;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initViews();
    }


    /**
     * Only beans whose flag is false are collected, and only the first id is written without a
     * leading comma. For example, ids 5, 7 and 9 with 7 already followed give "5,9". If nothing is
     * collected, which includes an empty list, no request is sent: a toast is shown and the popup
     * closes.
     */
    public final void followAll() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cultures.size(); i++) {
            if (!cultures.get(i).getFlag()) {
                if (StringUtils.isNotEmpty(sb.toString())) {
                    sb.append("," + cultures.get(i).getCulturalUserId());
                } else {
                    sb.append("" + cultures.get(i).getCulturalUserId());
                }
            }
        }
        if (StringUtils.isNotEmpty(sb.toString())) {
            new CultureApi(context, new ResultCallback<HttpResponse>() {
                @Override
                public void onResult(HttpResponse response) {
                    if (dismissed) return;
                    if (HttpResultChecker.isSuccess(response)) {
                        // With noCultureId as the position, the flag argument is not used and
                        // every bean is set to followed.
                        setFollowFlags(false, noCultureId);
                    }
                }
            }).batchFollowCultural(sb.toString());
        } else {
            ToastUtils.showToast("您已关注完毕!");
            dismiss();
        }
    }

    /**
     * follow is the target state: true calls followCultural and false calls unfollowCultural.
     * position is the adapter index captured at bind time. The toast and the flag change happen
     * only on a successful reply.
     */
    public final void requestFollow(String id, final Boolean follow, final int position) {
        CultureApi api;
        api = new CultureApi(context, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (dismissed) return;
                if (HttpResultChecker.isSuccess(response)) {
                    ToastUtils.showToast(follow ? "关注成功" : "取消成功");
                    setFollowFlags(follow, position);
                }
            }
        });
        if (follow) {
            api.followCultural(id);
        } else {
            api.unfollowCultural(id);
        }

    }

    public final void setupList() {
        // With a null or empty list, the grid gets no layout manager or adapter and adapter stays
        // null.
        if (cultures == null || cultures.size() == 0)
            return;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new BaseRecyclerViewAdapter(context, cultures) {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_pop, null, false));
            }

            @Override
            public void bindItemView(RecyclerView.ViewHolder holder, int position, int type, Object item) {
                BaseViewHolder viewHolder = (BaseViewHolder) holder;
                CultureBean culture = (CultureBean) item;

                ImageView headView = (ImageView) viewHolder.getView(R.id.img_logo);
                TextView nameView = (TextView) viewHolder.getView(R.id.tv_title);
                SuperShapeTextView followButton = (SuperShapeTextView) viewHolder.getView(R.id.tv_follow);
                SuperShapeLinearLayout attentionButton = (SuperShapeLinearLayout) viewHolder.getView(R.id.ll_attention);
                ImageView attentionIcon = (ImageView) viewHolder.getView(R.id.img_attention);
                FontHelper.getInstance().setTypeface(followButton, "FZ_BY_JT.TTF");

                String icon = StringUtils.emptyIfNull(culture.getCulturalAvatar());
                ImageLoader.loadImage(context, headView, icon + ApiUrls.getImageQualitySuffix(), R.mipmap.ic_defaul_userhead);
                nameView.setText(StringUtils.emptyIfNull(culture.getCulturalName()));
                // flag is captured when the item is bound, so a tap always requests its negation.
                // After a successful reply the grid is rebound, so the next tap sees the new
                // value.
                final Boolean flag = culture.getFlag();
                followButton.setText(flag ? "已关注" : "关注");
                followButton.setTextColor(!flag ? getResources().getColor(R.color.color_4D4D4D) : getResources().getColor(R.color.color_BFBFBF));
                attentionButton.getSuperManager().setSolidColor(!flag ? getResources().getColor(R.color.color_808080) : getResources().getColor(R.color.color_D8D8D8));
                attentionIcon.setVisibility(flag ? View.GONE : View.VISIBLE);

                followButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestFollow("" + culture.getCulturalUserId(), !flag, position);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

        // The check stops the spacing decoration from being added again when setupList() runs on
        // the same RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, DensityUtil.dip2px(context, 20.0F), false));
        }

    }

    public final void initViews() {
        closeButton = findViewById(R.id.img_close);
        recyclerView = findViewById(R.id.recycleView);
        followButton = findViewById(R.id.btn_follow);
        closeButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        setupList();
    }

    /**
     * Example: position 2 with flag false sets only bean 2 to false. notifyDataSetChanged()
     * rebinds every item from the beans. It needs the adapter that setupList() builds, which
     * exists whenever the list is non-empty.
     */
    public final void setFollowFlags(Boolean flag, int position) {
        for (int i = 0; i < cultures.size(); i++) {
            if (position == noCultureId) {
                cultures.get(i).setIsFlag(true);
            } else {
                if (i == position) {
                    cultures.get(i).setIsFlag(flag);
                }
            }
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. The two ids are the ones registered in initViews().
        switch (v.getId()) {
            case R.id.btn_follow:
                followAll();
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dismissed = true;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_recommend;
    }
}
