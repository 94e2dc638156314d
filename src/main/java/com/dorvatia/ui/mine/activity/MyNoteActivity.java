/*
 * Hosts a tab pager built from getTitles and getFragments, which currently provide one interaction
 * tab. The back icon finishes the activity through the onViewClicked click binding. The status bar
 * is transparent and adjust mode is on.
 */
package com.dorvatia.ui.mine.activity;

import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.dorvatia.R;
import com.dorvatia.ui.mine.fragment.InteractionFragment;
import com.dorvatia.ui.mine.fragment.NoteFragment;
import com.dorvatia.ui.mine.fragment.NoteNotificationFragment;

import function.base.activity.BaseMagicIndicatorPagerActivity;

import java.util.ArrayList;

public class MyNoteActivity extends BaseMagicIndicatorPagerActivity {

    /**
     * getFragments appends to this list and returns it, so each call adds another interaction
     * fragment.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public boolean isAdjustMode() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_note;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initView() {

    }

    @Override
    public String[] getTitles() {
        // The single title matches the one fragment that getFragments adds to the list.
        return new String[]{
                "互动",
        };
    }

    @Override
    public ArrayList<Fragment> getFragments() {
        Fragment fragment_1 = InteractionFragment.newInstance();
        Fragment fragment_2 = NoteFragment.newInstance();
        Fragment fragment_3 = NoteNotificationFragment.newInstance(null);

        fragments.add(fragment_1);

        return fragments;
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
