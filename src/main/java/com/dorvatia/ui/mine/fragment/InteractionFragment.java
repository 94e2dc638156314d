/*
 * Supplies BaseMagicIndicatorPagerFragment with three tabs: replies to me, my comments and likes.
 * Two tabs are InteractionItemFragment instances that differ only in PageType, and the middle one
 * is MyCommentFragment. getTitles returns its labels in the same order as getFragments.
 */
package com.dorvatia.ui.mine.fragment;

import androidx.fragment.app.Fragment;

import com.dorvatia.R;

import function.base.fragment.BaseMagicIndicatorPagerFragment;
import function.enums.PageType;

import java.util.ArrayList;

/**
 * 互动Fragment
 * 
 * 功能：
 * - 管理三个子Tab：回复我的、我的评论、点赞
 */
public class InteractionFragment extends BaseMagicIndicatorPagerFragment {
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public static InteractionFragment newInstance() {
        return new InteractionFragment();
    }

    /**
     * 创建三个子Fragment
     */
    @Override
    public ArrayList<Fragment> getFragments() {
        InteractionItemFragment back = InteractionItemFragment.newInstance(
                PageType.我的留言_互动_回复我的
        );
        MyCommentFragment myComment = MyCommentFragment.newInstance();
        InteractionItemFragment dianzan = InteractionItemFragment.newInstance(
                PageType.我的留言_互动_点赞
        );

        // 顺序：回复我的、我的评论、点赞
        fragments.add(back);
        fragments.add(myComment);
        fragments.add(dianzan);

        // getFragments appends to the fragments field and returns that field, so each call hands
        // back the same list object.
        return fragments;
    }

    /**
     * 获取标题
     */
    @Override
    public String[] getTitles() {
        return new String[]{"回复我的", "我的评论", "点赞"};
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_interaction;
    }
}
