/*
 * Lets the user arrange news channels. A draggable grid holds the user's own channels, and a
 * second grid lists recommended channels that can be added. Both lists are loaded by separate
 * requests in initData, and each grid is built only when its list is non-empty. The header button
 * toggles edit mode; leaving edit mode sends the channel ids in grid order, and on success the
 * user's channels are fetched again, stored in settings and announced with a channel refresh
 * event. Each bean's show flag decides whether its add control is visible and clickable.
 */
package com.dorvatia.ui.news.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.AppContext;
import com.dorvatia.R;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.model.NewsTitleBean;
import com.dorvatia.ui.mine.activity.LoginActivity;
import com.dorvatia.ui.news.channel.DragRecyclerViewAdapter;
import com.dorvatia.ui.news.channel.SimpleItemTouchHelperCallback;

import app.api.ContentApi;
import app.statusbar.StatusBarCompat;
import support.ActivityNavigator;
import app.util.DensityUtil;
import app.util.JsonHelper;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;
import function.base.activity.BaseActivity;
import function.enums.PageType;
import function.widget.decortion.GridSpaceItemDecoration;

import org.greenrobot.eventbus.EventBus;

import callback.ResultCallback;

import java.util.ArrayList;

import event.EventMessage;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelMannergerActivity extends BaseActivity implements DragRecyclerViewAdapter.ChannelDragListener {


    @BindView(R.id.dragRecycle)
    public RecyclerView dragRecycle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.recycle_all)
    public RecyclerView recycleAll;
    public BaseRecyclerViewAdapter allAdapter = null;
    /**
     * Edit mode flag toggled by the header button. It also decides the show flag written to every
     * recommended bean.
     */
    public Boolean editing = false;
    public DragRecyclerViewAdapter dragAdapter;
    /**
     * Once the drag grid is built, this list holds a placeholder at index 1, except while a save
     * request is in flight.
     */
    public ArrayList<NewsTitleBean> mineChannels = null;//我的栏目管理列表
    public ArrayList<NewsTitleBean> recommendChannels = null;//更多推荐的栏目列表
    public ChannelChangeListener clickListener = null;

    @Override
    public void initParams() {
        StatusBarCompat.setTranslucentStatus(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_mannerger;
    }

    @Override
    public void initData() {
        // The two requests are independent and may answer in either order. Each callback fills
        // only its own list and grid.
        ContentApi userChannelsApi = new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse httpResponse) {
                // Replies that arrive after the activity is destroyed are dropped, so no view is
                // touched.
                if (isDestroyed)
                    return;

                if (HttpResultChecker.isSuccess(httpResponse)) {
                    // Reads the "data" array. An empty array leaves mineChannels null and the drag
                    // grid unbuilt.
                    JSONArray ja = JsonHelper.getJsonArray(httpResponse.data, "data", null);
                    if (StringUtils.isEmptyJsonArray(ja))
                        return;
                    mineChannels = JsonHelper.toObjectList(ja, NewsTitleBean.class);
                    if (mineChannels != null && mineChannels.size() != 0)
                        setupDragView();
                }

            }
        });
        userChannelsApi.fetchUserChannels();
        ContentApi unsavedChannelsApi = new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse httpResponse) {
                if (isDestroyed)
                    return;

                if (HttpResultChecker.isSuccess(httpResponse)) {
                    JSONArray ja = JsonHelper.getJsonArray(httpResponse.data, "data", null);
                    if (StringUtils.isEmptyJsonArray(ja))
                        return;
                    recommendChannels = JsonHelper.toObjectList(ja, NewsTitleBean.class);
                    if (recommendChannels != null && recommendChannels.size() != 0)
                        setupRecycleAll();
                }

            }
        });
        unsavedChannelsApi.fetchUnsavedChannels();
    }

    @Override
    public void onItemRemoved(int position, NewsTitleBean data) {
        if (data != null) {
            data.setShow(true);
        }
        // If the recommended list never loaded, it is created here and its grid is built for the
        // first time; otherwise the existing adapter is refreshed.
        if (this.recommendChannels == null) {
            recommendChannels = new ArrayList<>();
            recommendChannels.add(data);
            setupRecycleAll();
        } else {
            recommendChannels.add(data);
            allAdapter.notifyDataSetChanged();
        }
    }

    public static interface ChannelChangeListener {
        void onChannelsChanged();

        void onChannelsReset();
    }

    /**
     * position is the index captured when the item was bound. Each change ends in
     * notifyDataSetChanged, which rebinds the items, so later clicks use fresh indices.
     */
    public final void addChannelFromClick(int position, NewsTitleBean channel) {

        // The bean moves from the recommended list to the end of the user's list, with its show
        // flag set.
        if (recommendChannels != null && recommendChannels.size() != 0)
            recommendChannels.remove(position);
        if (channel != null) {
            channel.setShow(true);
        }
        if (mineChannels != null)
            mineChannels.add(channel);
        if (allAdapter != null)
            allAdapter.notifyDataSetChanged();
        if (dragAdapter != null)
            dragAdapter.notifyDataSetChanged();

    }

    public final void saveChannelOrder() {
        // This method is called after a successful save, and its request fetches the user's
        // channels. The reply data is stored as the channels JSON, and a refresh event is then
        // posted.
        ContentApi contentApi = new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (isDestroyed)
                    return;

                if (HttpResultChecker.isSuccess(response)) {
                    JSONObject json = response.data;
                    // An empty reply object is not stored, but the refresh event is still posted.
                    if(StringUtils.isNotEmpty(json.toString())){
                        AppContext.getInstance().getSettings().saveChannelsJson(json.toString());
                    }
                    EventBus.getDefault().post(new EventMessage(PageType.刷新频道));

                }
            }
        });
        contentApi.fetchUserChannels();
    }

    public final void setupRecycleAll() {
        // Uses four columns. The decoration count check keeps repeated calls from stacking the
        // 10dp spacing.
        recycleAll.setLayoutManager(new GridLayoutManager(activity, 4));
        allAdapter = new BaseRecyclerViewAdapter(activity, recommendChannels) {

            @Override
            @NonNull
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BaseViewHolder(ChannelMannergerActivity.this.inflateView(R.layout.item_channel));
            }

            @Override
            public void bindItemView(final RecyclerView.ViewHolder holder, final int position, int viewType, Object item) {
                BaseViewHolder viewHolder = (BaseViewHolder) holder;
                final NewsTitleBean bean = (NewsTitleBean) item;
                TextView title = (TextView) viewHolder.getView(R.id.tv_title);
                ImageView add = (ImageView) viewHolder.getView(R.id.img_add);
                title.setText(StringUtils.emptyIfNull(bean.getChannelName()));
                // The add icon and the title click are both active only when the bean's show flag
                // is set. Otherwise the title listener is cleared, so a recycled view does not
                // keep an old handler.
                add.setVisibility(bean.getShow() ? View.VISIBLE : View.GONE);
                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addChannelFromClick(position, bean);
                    }
                });
                if (bean.getShow())
                    title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addChannelFromClick(position, bean);
                        }
                    });
                else
                    title.setOnClickListener(null);
            }
        };
        recycleAll.setAdapter(allAdapter);
        if (recycleAll.getItemDecorationCount() == 0)
            recycleAll.addItemDecoration(new GridSpaceItemDecoration(4, DensityUtil.dp2px(activity, 10), false));

    }


    public final void setupDragView() {
        // Runs only when the user's list has entries. It builds a four-column grid with 15dp
        // spacing, and the touch helper attached to the adapter enables dragging.
        if (mineChannels != null && mineChannels.size() != 0) {
            NewsTitleBean specialPlaceholder = new NewsTitleBean();
            specialPlaceholder.setChannelName("专题");
            // A placeholder is inserted at index 1. submitChannelOrder removes it before sending
            // ids and puts it back when the save reply arrives.
            mineChannels.add(1, specialPlaceholder);
            dragAdapter = new DragRecyclerViewAdapter(ChannelMannergerActivity.this, mineChannels, this);
            dragRecycle.setLayoutManager(new GridLayoutManager(ChannelMannergerActivity.this, 4, GridLayoutManager.VERTICAL, false));
            dragRecycle.setAdapter(dragAdapter);
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(dragAdapter);
            ItemTouchHelper helper = new ItemTouchHelper(callback);
            helper.attachToRecyclerView(dragRecycle);
            if (dragRecycle.getItemDecorationCount() == 0)
                dragRecycle.addItemDecoration(new GridSpaceItemDecoration(4, DensityUtil.dp2px(activity, 15), false));
        }
    }

    public final void submitChannelOrder() {
        // The seven entries include the placeholder, so at least six real channels must remain.
        // With six entries (five channels plus the placeholder), a toast is shown and nothing is
        // sent.
        if (mineChannels.size() < 7) {
            LogUtils.logWithTag("频道", "<6");
            ToastUtils.showResToast(R.string.channel_num);
            return;
        } else {
            LogUtils.logWithTag("频道", ">6");
        }
        // The placeholder is taken out so its id is not sent. It is re-inserted at index 1 when
        // the reply arrives.
        mineChannels.remove(1);
        ContentApi contentApi = new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (isDestroyed)
                    return;
                // The placeholder is put back whether or not the save succeeded, so the grid shows
                // it again in both cases. Only a successful reply triggers saveChannelOrder.
                if (HttpResultChecker.isSuccess(response)) {
                    saveChannelOrder();
                }
                NewsTitleBean specialPlaceholder = new NewsTitleBean();
                specialPlaceholder.setChannelName("专题");
                mineChannels.add(1, specialPlaceholder);
                dragAdapter.notifyDataSetChanged();
            }
        });
        StringBuilder tabIds = new StringBuilder();
        // Joins the ids in grid order with commas; for example, ids 4, 9 and 2 give "4,9,2".
        for (int i = 0; i < mineChannels.size(); i++) {
            if (StringUtils.isEmptyString(tabIds.toString())) {
                tabIds.append(mineChannels.get(i).getChannelId());
            } else {
                tabIds.append("," + mineChannels.get(i).getChannelId());
            }
        }
        contentApi.saveChannels(tabIds.toString());
    }

    public final void toggleEditMode() {
        // The label and colour switch before the adapter check, so they change even if the drag
        // grid never loaded.
        editing = !editing;
        tvRight.setText(editing ? "完成" : "编辑");
        tvRight.setTextColor(editing ? getResources().getColor(R.color.color_channel) : getResources().getColor(R.color.color_808080));
        if (dragAdapter == null)
            return;

        if (editing) {
            //显示隐藏的tab项目
            dragAdapter.updateChannels(ChannelMannergerActivity.this, mineChannels, true);
            for (int i = 0; i < mineChannels.size(); i++)
                mineChannels.get(i).setShow(true);//所有的tab
            dragAdapter.notifyDataSetChanged();
        } else {

            //退出编辑并提交频道顺序
            dragAdapter.updateChannels(ChannelMannergerActivity.this, mineChannels, false);
            for (int i = 0; i < mineChannels.size(); i++)
                mineChannels.get(i).setShow(false);//所有的tab
            submitChannelOrder();
        }
        dragAdapter.notifyDataSetChanged();
        if (allAdapter != null) {
            // Each recommended bean gets a show flag equal to editing, so its add control appears
            // only during editing. An empty list returns early.
            ArrayList<NewsTitleBean> data = allAdapter.getItems();
            if (data.size() == 0)
                return;
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setShow(editing);
            }
            allAdapter.notifyDataSetChanged();
        }
    }


    @OnClick({R.id.img_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                // Editing requires a login. Without one, the login screen opens and the mode stays
                // unchanged.
                if (AppContext.getInstance().isLoggedIn()) {
                    toggleEditMode();
                } else {
                    ActivityNavigator.start(activity, LoginActivity.class);
                }
                break;
        }
    }

    public void setClickListener(ChannelChangeListener clickListener) {
        this.clickListener = clickListener;
    }
}
