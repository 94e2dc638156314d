/*
 * Drives the search home page. initContent binds the views and wires the keyboard search action
 * and the cancel, clear-history and more-hot-words taps, then draws the history from
 * SearchHistoryManager and asks CultureApi for hot words. Typed searches, history taps and
 * hot-word taps all go through search, which stores the keyword, redraws the history and opens the
 * result page. showHistory rebuilds the history views from the store on every call, and an
 * EventBus event lets the result page trigger that rebuild too. Network and event callbacks check
 * destroyed before touching any view.
 */
package com.dorvatia.ui.search.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvatia.R;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.SearchResultBean;
import com.dorvatia.ui.search.activity.HotSearchListActivity;
import com.dorvatia.ui.search.activity.SearchResultActivity;

import app.api.CultureApi;

import function.base.fragment.BaseFragment;
import function.enums.PageType;
import function.widget.shapeview.view.SuperShapeTextView;

import history.SearchHistory;
import history.SearchHistoryManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

import java.util.ArrayList;

import event.EventMessage;

import support.ActivityNavigator;

import app.util.JsonHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

/**
 * 搜索首页：搜索框、历史搜索、热搜词。搜索时记入历史并打开 SearchResultActivity（extra "keyword"）。
 */
public class SearchFragment extends BaseFragment {

    public EditText etSearch;
    /**
     * 历史搜索整块，没有记录时隐藏
     */
    public View llHistory;
    /**
     * Holds one inflated text item per stored keyword; it is emptied and refilled on every
     * showHistory call.
     */
    public ViewGroup flHistory;
    /**
     * Holds the hot-word rows and is rebuilt whole by showHotWords.
     */
    public ViewGroup llHotList;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    /**
     * Opts the fragment in to EventBus delivery, which onHistoryEvent depends on.
     */
    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Override
    public void initContent() {
        // Uses getView, so this must run after the fragment's view exists; before that root would
        // be null and the lookups below would throw.
        View root = getView();
        etSearch = root.findViewById(R.id.et_search);
        llHistory = root.findViewById(R.id.ll_history);
        flHistory = root.findViewById(R.id.fl_history);
        llHotList = root.findViewById(R.id.ll_hot_list);

        // Only the keyboard's search action starts a search, and returning true consumes it. Any
        // other action returns false and keeps the default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(etSearch.getText().toString());
                return true;
            }
            return false;
        });
        // 取消：关闭搜索页
        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> EventBus.getDefault().post(new EventMessage(PageType.关闭搜索页面)));
        // Clears the store and then redraws, so the history block reflects the cleared store and
        // is hidden when it is empty.
        root.findViewById(R.id.img_clear_history).setOnClickListener(v -> {
            SearchHistoryManager.getInstance().clear();
            showHistory();
        });
        root.findViewById(R.id.tv_more_hot).setOnClickListener(v -> ActivityNavigator.start(activity, HotSearchListActivity.class));

        // History comes from the local store at once, while the hot words only appear when the
        // request returns.
        showHistory();
        loadHotWords();
    }

    @Override
    public void initStyle() {

    }

    /**
     * 记入历史，打开搜索结果页
     */
    public void search(String keyword) {
        // The check uses the trimmed text, so input made only of spaces is rejected with a toast.
        // The untrimmed keyword is what gets stored and sent, so " a " keeps its spaces.
        if (StringUtils.isEmptyString(keyword.trim())) {
            ToastUtils.showToast("请输入内容");
            return;
        }
        SearchHistoryManager.getInstance().insert(new SearchHistory(System.currentTimeMillis(), keyword, false));
        // Redraws before leaving, so on return the new keyword is already listed.
        showHistory();
        // 关键字放在 extra "keyword"
        ActivityNavigator.startWithId(activity, SearchResultActivity.class, keyword);
    }

    public void showHistory() {
        ArrayList<SearchHistory> list = SearchHistoryManager.getInstance().queryAll();
        // Clearing first keeps repeated calls from stacking duplicate items.
        flHistory.removeAllViews();
        llHistory.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        for (SearchHistory history : list) {
            View item = getLayoutInflater().inflate(R.layout.item_text_only, flHistory, false);
            TextView tvKeyword = item.findViewById(R.id.tv_lable);
            tvKeyword.setText(history.getKeyword());
            // A history tap searches again through search, which inserts the keyword once more;
            // whether that creates a duplicate entry depends on SearchHistoryManager.insert.
            item.setOnClickListener(v -> search(history.getKeyword()));
            flHistory.addView(item);
        }
    }

    /**
     * 热搜词（前10个）
     */
    public void loadHotWords() {
        new CultureApi(activity, response -> {
            // The response can arrive after the fragment is gone, so view work is skipped then.
            if (destroyed) {
                return;
            }
            // On a failed request, or when "list" is missing or empty, the current rows are left
            // untouched; on the first load that means no hot words are shown.
            if (HttpResultChecker.isSuccess(response)) {
                JSONArray array = JsonHelper.getJsonArray(response.data, "list", null);
                if (!StringUtils.isEmptyJsonArray(array)) {
                    showHotWords(JsonHelper.toObjectList(array, SearchResultBean.class));
                }
            }
        }).fetchSearchWordList(10);
    }

    /**
     * 前三名红色；type 为 "ZX" 的标“新”，其他有 type 的标“热”
     */
    public void showHotWords(ArrayList<SearchResultBean> list) {
        llHotList.removeAllViews();
        // Ranks are shown as i + 1, so they start at 1.
        for (int i = 0; i < list.size(); i++) {
            final SearchResultBean bean = list.get(i);
            View item = getLayoutInflater().inflate(R.layout.item_risk_child_layout, llHotList, false);
            TextView tvPosition = item.findViewById(R.id.tv_possion);
            TextView tvTitle = item.findViewById(R.id.tv_title);
            SuperShapeTextView tvLable = item.findViewById(R.id.tv_lable);
            tvPosition.setText(String.valueOf(i + 1));
            // Ranks 1 to 3 are red and rank 4 onward are grey.
            tvPosition.setTextColor(i < 3 ? getResources().getColor(R.color.color_oberseve_red) : getResources().getColor(R.color.color_999));
            tvTitle.setText(StringUtils.emptyIfNull(bean.getWord()));
            String type = bean.getType();
            // The label color is chosen separately from the label text: "RM" gets red and any
            // other type, "ZX" included, gets orange. So "ZX" shows 新 on orange, "RM" shows 热 on
            // red, and an unknown type like "AB" shows 热 on orange.
            if (StringUtils.isNotEmpty(type)) {
                tvLable.setText(type.equals("ZX") ? "新" : "热");
                tvLable.getSuperManager().setSolidColor(type.equals("RM") ?
                        getResources().getColor(R.color.color_oberseve_red) : getResources().getColor(R.color.color_FFAB32));
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so titles stay aligned with
                // labelled rows.
                tvLable.setVisibility(View.INVISIBLE);
            }
            // A null word becomes "", which search then rejects with its toast.
            item.setOnClickListener(v -> search(StringUtils.emptyIfNull(bean.getWord())));
            llHotList.addView(item);
        }
    }

    /**
     * 搜索结果页里搜索过后刷新历史
     */
    @Subscribe
    public void onHistoryEvent(EventMessage message) {
        // Ignores every other EventMessage type, and skips the redraw once the fragment is
        // destroyed.
        if (message.getType() == PageType.刷新历史搜索 && !destroyed) {
            showHistory();
        }
    }
}
