/*
 * Shows search results in four tabs for one keyword. The keyword arrives as the "keyword" intent
 * extra, pre-fills the search box, and is given to each tab's fragment. The button next to the box
 * reads 搜索 while the box has text and 取消 while it is empty. Pressing it with text posts a 刷新搜索结果页面
 * event, and pressing it while empty closes the screen. The keyboard's search action also saves
 * the text to search history and posts 刷新历史搜索 before the results event.
 */
package com.dorvatia.ui.search.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.R;
import com.dorvatia.ui.search.fragment.SearchResultFragment;

import app.statusbar.StatusBarCompat;

import function.base.activity.BaseMagicIndicatorPagerActivity;
import function.enums.PageType;
import function.utils.customtext.ClearEditText;

import history.SearchHistory;
import history.SearchHistoryManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import event.EventMessage;

import app.util.StringUtils;
import app.util.ToastUtils;

public class SearchResultActivity extends BaseMagicIndicatorPagerActivity {
    @BindView(R.id.et_search)
    public ClearEditText etSearch;

    @BindView(R.id.tv_search)
    public TextView tvSearch;
    /**
     * The order of these titles must match the fragment order in getFragments, since tab i shows
     * fragment i.
     */
    public String[] tabTitles = {"综合", "新闻", "视频", "专题"};
    public String keyword = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchresult;
    }

    @Override
    public void initParams() {
        StatusBarCompat.setTranslucentStatus(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The keyword is assigned before super.onCreate. etSearch and tvSearch are used only after
        // that call, where the binding is expected to have set them.
        keyword = getIntent().getStringExtra("keyword");
        super.onCreate(savedInstanceState);
        etSearch.setText(keyword);
        if (StringUtils.isNotEmpty(keyword)){
            tvSearch.setText("搜索");
        }else{
            tvSearch.setText("取消");
        }
        setupEditorAction();
        // Keeps the button label in step with the box contents after every edit, so clearing the
        // text turns 搜索 into 取消.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(s.toString())){
                    tvSearch.setText("搜索");
                }else{
                    tvSearch.setText("取消");
                }
            }
        });
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public float getTextSize() {
        return 16;
    }

    @Override
    public ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // Each tab starts with the keyword from the intent. A later search reaches the tabs
        // through the 刷新搜索结果页面 event rather than by rebuilding them.
        fragments.add(SearchResultFragment.newInstance(PageType.搜索_综合,keyword));
        fragments.add(SearchResultFragment.newInstance(PageType.搜索_新闻,keyword));
        fragments.add(SearchResultFragment.newInstance(PageType.搜索_视频,keyword));
        fragments.add(SearchResultFragment.newInstance(PageType.搜索_专题,keyword));
        return fragments;
    }

    @Override
    public String[] getTitles() {
        return tabTitles;
    }

    @Override
    public int getIndicatorColor() {
        return getResources().getColor(R.color.color_666);
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @OnClick({R.id.tv_search})
    public void onViewClicked() {
        // Unlike the keyboard search action, this path does not store the text in search history.
        if (StringUtils.isNotEmpty(getSearchText())){
            EventBus.getDefault().post(new EventMessage(PageType.刷新搜索结果页面,getSearchText()));
        }else{
            finish();
        }
    }


    public final String getSearchText() {
        // Returns the current box text each time it is called, so every use sees the latest edit.
        return etSearch.getText().toString();
    }
    public final void setupEditorAction() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Other actions return false so the default
                // editor handling still runs. Empty input shows a toast and is consumed without
                // saving or posting anything.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtils.isEmptyString(getSearchText())) {
                        ToastUtils.showToast("请输入内容");
                        return true;
                    }

                    //存储数据库
                    SearchHistory history = new SearchHistory(System.currentTimeMillis(), getSearchText(), false);
                    SearchHistoryManager.getInstance().insert(history);

                    EventBus.getDefault().post(new EventMessage(PageType.刷新历史搜索, getSearchText()));
                    // 结果页各 tab 按新关键字重新搜索
                    EventBus.getDefault().post(new EventMessage(PageType.刷新搜索结果页面, getSearchText()));
                    return true;
                }
                return false;
            }
        });
    }
}
