/*
 * Builds a three-tab pager of NoteItemFragment lists over the fragment_interaction layout, with
 * one tab per PageType filter.
 */
package com.dorvatia.ui.mine.fragment;

import androidx.fragment.app.Fragment;

import com.dorvatia.R;

import function.base.fragment.BaseMagicIndicatorPagerFragment;
import function.enums.PageType;

import java.util.ArrayList;

public class NoteFragment extends BaseMagicIndicatorPagerFragment {
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public static NoteFragment newInstance() {
        return new NoteFragment();
    }

    @Override
    public String[] getTitles() {
        return new String[]{"全部", "未回复", "已回复"};
    }

    @Override
    public ArrayList<Fragment> getFragments() {
        Fragment fragment1 = NoteItemFragment.newInstance(PageType.我的留言_留言_全部);
        Fragment fragment2 = NoteItemFragment.newInstance(PageType.我的留言_留言_未回复);
        Fragment fragment3 = NoteItemFragment.newInstance(PageType.我的留言_留言_已回复);

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        return fragments;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_interaction;
    }
}
