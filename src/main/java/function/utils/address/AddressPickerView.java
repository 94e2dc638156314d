/*
 * Shows a three-step province, city and district picker: a row of tabs with a sliding indicator
 * above one list whose adapter is reused for every level. A background DataThread loads each
 * level; its results come back to the main-thread handler as MSG_RESULT messages with the level in
 * arg1, are cached in provinces, cities or districts, and are shown only when that level's tab is
 * current. Tapping an item records its code, clears the list, asks the thread for the next level
 * keyed by the chosen codes and moves to the next tab. Picking a district passes the three tab
 * texts to the SelectAddressListener.
 */
package function.utils.address;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hzrc.foundation.R;

import java.util.ArrayList;
import java.util.List;

import addressdata.AddressItem;
import addressdata.DataThread;

/**
 * 类名：AddressPickerView
 *
 */
public class AddressPickerView extends LinearLayout implements View.OnClickListener {

    public Context context;

    /**
     * 地址适配器
     */
    public AddressInfoAdapter adapter;

    /**
     * 数据源：省/市/区
     */
    public List<AddressItem> provinces = new ArrayList<>();

    /**
     * 数据源：省/市/区
     */
    public List<AddressItem> cities = new ArrayList<>();

    /**
     * 数据源：省/市/区
     */
    public List<AddressItem> districts = new ArrayList<>();

    /**
     * 切换
     */
    public TextView provinceView, cityView, districtView;

    /**
     * 线程
     */
    public DataThread dataThread;

    /**
     * 线程已退出
     */
    private boolean dataThreadQuit;

    /**
     * 已选省市
     */
    public String selectedProvince, selectedCity;

    /**
     * 选到到回调
     */
    public SelectAddressListener selectListener;

    /**
     * 指示符动画
     */
    public View indicator;

    /**
     * 多级展示
     */
    public LinearLayout tabLayout;

    /**
     * 关闭事件
     */
    public TextView cancelView;

    /**
     * 当前页
     */
    public int currentTab = -1;

    /**
     * 列表
     */
    public RecyclerView recyclerView;

    /**
     * 页面宽度
     */
    public int width, height;

    public AddressPickerView(Context context) {
        this(context, null);
    }

    public AddressPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddressPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
        View view = View.inflate(context, R.layout.address_custom_address_picker, this);
        //列表
        recyclerView = view.findViewById(R.id.recycler);
        //省
        provinceView = view.findViewById(R.id.tv_province);
        //市
        cityView = view.findViewById(R.id.tv_city);
        //区
        districtView = view.findViewById(R.id.tv_country);
        //指示器
        indicator = view.findViewById(R.id.indicator);
        //容器
        tabLayout = view.findViewById(R.id.ll_tab);
        //关闭
        cancelView = view.findViewById(R.id.tv_cancel);
        //线程
        dataThread = new DataThread("address", 0, context);
        // The thread is started before setupRecyclerView queues MSG_LOAD_DATA; the handler field
        // is set by an instance initializer before this constructor body runs, and it polls until
        // the thread's handler exists.
        dataThread.start();
        //设置样式
        setupRecyclerView(context);
        // Screen size is read once here and later imposed by onMeasure.
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        //宽度
        width = metric.widthPixels;
        //高度
        height = metric.heightPixels;
        //嵌套
        recyclerView.setNestedScrollingEnabled(true);
    }

    /**
     * 关闭
     */
    @Override
    public void onClick(View view) {
        // Only the cancel view is bound to this listener; with no listener set, the tap does
        // nothing and pending loads keep running.
        if (selectListener != null) {
            clearPendingCallbacks();
            selectListener.cancel();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (dataThread != null) {
            // A new thread is started when the view is attached again.
            dataThread.quit();
            dataThreadQuit = true;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (dataThreadQuit) {
            dataThreadQuit = false;
            dataThread = new DataThread("address", 0, context);
            dataThread.start();
            // The new thread receives this handler as its result target only through
            // MSG_LOAD_DATA, which also requests the province list again from level 0.
            handler.sendEmptyMessage(MSG_LOAD_DATA);
        }
    }

    /**
     * 宽度设置
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Parent measure specs are overridden: the view takes the full screen width and two thirds
        // of the screen height, so 1080 by 2400 pixels gives 1080 by 1600.
        setMeasuredDimension(width, height * 2 / 3);
    }

    /**
     * 选中回调
     */
    public interface SelectAddressListener {

        /**
         * 选中
         * @param province     省份
         * @param city         城市
         * @param county       xian
         */
        void onAddressSelected(String province, String city, String county);

        /**
         * 取消
         */
        void cancel();

    }

    /**
     * 设置选中回调
     */
    public void setSelectAddressListener(SelectAddressListener listener) {
        this.selectListener = listener;
    }

    /**
     * 构建指示器动画
     */
    public final AnimatorSet createIndicatorAnimator(final TextView textView) {
        //指示器X轴控制
        ObjectAnimator slideToRight = ObjectAnimator.ofFloat(indicator, "X", indicator.getX(),
                textView.getX());
        final ViewGroup.LayoutParams params = indicator.getLayoutParams();
        //预估宽度
        textView.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, so the text view reports its content width; the
        // indicator's layout width animates from its current value to that width while it slides
        // to the tab's X.
        ValueAnimator widthAnimator = ValueAnimator.ofInt(params.width, textView.getMeasuredWidth());
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The layout params are reassigned on each frame so the new width triggers a
                // relayout.
                params.width = (int)animation.getAnimatedValue();
                indicator.setLayoutParams(params);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new FastOutSlowInInterpolator());
        set.playTogether(slideToRight, widthAnimator);
        return set;
    }

    public void clearPendingCallbacks() {
        // Removing all messages drops a pending MSG_LOAD_DATA retry or an undelivered MSG_RESULT
        // so nothing refills the list after cancel; the thread's handler is null-checked because
        // it may not exist yet.
        handler.removeCallbacksAndMessages(null);
        Handler mHandler = dataThread.handler;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 设置样式
     */
    public final void setupRecyclerView(Context context) {
        //列表展示数据
        List<AddressItem> list = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        //设置适配器
        adapter = new AddressInfoAdapter(context, list, 0);
        recyclerView.setAdapter(adapter);
        //更新View style
        provinceView.setVisibility(VISIBLE);
        showTab(0, false);
        // Loading starts here; the provinces arrive through MSG_RESULT and fill the list because
        // showTab has just set currentTab to TAB_PROVINCE.
        handler.sendEmptyMessage(MSG_LOAD_DATA);
        bindClickListeners();
    }

    /**
     * 绑定点击项
     */
    public final void bindClickListeners() {
        adapter.setOnItemClickListener(new AddressInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AddressItem item, int level) {
                //设置Tab
                setTabText(level, item.getName());
                // The list is emptied before the next level loads so entries from the previous
                // level are not shown while the result is pending.
                if (level == 0) {
                    //加载县市
                    adapter.setLevel(1);
                    adapter.replaceItems(new ArrayList<AddressItem>());
                    selectedProvince = item.getCode();
                    //加载市
                    dataThread.loadData(selectedProvince, 1);
                    //切换
                    showTab(1, false);

                } else if (level == 1) {
                    // The district request key joins the province and city codes with "&", so
                    // codes A and B give "A&B".
                    selectedCity = item.getCode();
                    adapter.setLevel(2);
                    adapter.replaceItems(new ArrayList<AddressItem>());
                    //加载区县
                    dataThread.loadData(selectedProvince + "&" + selectedCity, 2);
                    //切换
                    showTab(2, false);

                } else if (level == 2) {
                    //更新适配器
                    adapter.notifyDataSetChanged();
                    // No new level is loaded; the district tab stays current and the listener
                    // receives the names shown on the tabs, not the item codes.
                    showTab(2, false);
                    if (selectListener != null) {
                        selectListener.onAddressSelected(provinceView.getText().toString(),
                                cityView.getText().toString(), districtView.getText().toString());
                    }
                }
            }
        });
        provinceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tab taps pass animate true, which also refills the list from that level's cached
                // data.
                showTab(TAB_PROVINCE, true);
            }
        });
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTab(TAB_CITY, true);
            }
        });
        districtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTab(TAB_DISTRICT, true);
            }
        });
        cancelView.setOnClickListener(this);
    }

    /**
     * 选项卡状态
     */
    public final void updateTabSelection(int index) {
        for (int i = 0, len = tabLayout.getChildCount(); i < len; i++) {
            View child = tabLayout.getChildAt(i);
            // Only the child at position index is selected; an index outside the children, such as
            // -1, clears all of them.
            child.setSelected(i == index);
        }
    }

    /**
     * 总览
     */
    public static final int TAB_PROVINCE = 0; // 省
    public static final int TAB_CITY = 1; // 市
    public static final int TAB_DISTRICT = 2; // 区
    public static final int TAB_COUNT = 3;

    /**
     * 设置TAB标题
     * @param step     切换步骤
     */
    public void setTabText(int step, String text) {
        if (step == TAB_PROVINCE) {
            provinceView.setText(text);
            if (cityView.getVisibility() != VISIBLE) {
                cityView.setVisibility(VISIBLE);
            }
            // Choosing a province resets the city tab to the placeholder and hides the district
            // tab until a city is chosen.
            cityView.setText("请选择");
            districtView.setVisibility(GONE);

        } else if (step == TAB_CITY) {
            cityView.setText(text);
            if (districtView.getVisibility() != VISIBLE) {
                districtView.setVisibility(VISIBLE);
            }
            districtView.setText("请选择");

        } else if (step == TAB_DISTRICT) {
            districtView.setText(text);
        }
    }

    public final void showTab(final int index, final boolean animate) {
        // currentTab, tab selection and adapter level change at once, while the list refill and
        // indicator animation are posted to run after layout so the tab's X position and width can
        // be read.
        this.currentTab = index;
        updateTabSelection(index);
        adapter.setLevel(index);
        post(new Runnable() {
            @Override
            public void run() {
                // The posted code reads currentTab when it runs, not index, so if showTab is
                // called twice before it runs, both runs act on the later tab.
                switch (currentTab) {
                    case TAB_PROVINCE :
                        if (animate) {
                            adapter.replaceItems(provinces);
                        }
                        createIndicatorAnimator(provinceView).start();
                        break;
                    case TAB_CITY :
                        if (animate) {
                            adapter.replaceItems(cities);
                        }
                        createIndicatorAnimator(cityView).start();
                        break;
                    case TAB_DISTRICT :
                        if (animate) {
                            adapter.replaceItems(districts);
                        }
                        createIndicatorAnimator(districtView).start();
                        break;
                }
            }
        });
    }

    /**
     * 分发代码
     */
    public static final int MSG_LOAD_DATA = 100;

    /**
     * 主线程消息处理
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA :
                    if (dataThread.handler == null) {
                        // The data thread's handler is polled every 50 ms until it exists; then
                        // this handler is set as the result target and level 0 is requested with
                        // an empty key.
                        handler.sendEmptyMessageDelayed(MSG_LOAD_DATA, 50);
                    } else {
                        dataThread.setResultHandler(handler).loadData("", 0);
                    }
                    break;
                // 数据线程回传的结果
                case DataThread.MSG_RESULT :
                    // arg1 is the level. The result replaces that level's cache and is shown
                    // only when that level's tab is current.
                    if (msg.arg1 == 0) {
                        // The received list replaces the cache by reference; a later tab tap
                        // copies it into the adapter's own list.
                        provinces = (List<AddressItem>) msg.obj;
                        //替换数据
                        if (currentTab == TAB_PROVINCE) {
                            adapter.replaceItems(provinces);
                        }
                    } else if (msg.arg1 == 1) {
                        cities = (List<AddressItem>) msg.obj;
                        //替换数据
                        if (currentTab == TAB_CITY) {
                            adapter.replaceItems(cities);
                        }
                    } else if (msg.arg1 == 2) {
                        districts = (List<AddressItem>) msg.obj;
                        //替换数据
                        if (currentTab == TAB_DISTRICT) {
                            adapter.replaceItems(districts);
                        }
                    }
                    break;
            }
        }
    };

}
