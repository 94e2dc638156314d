/*
 * Pager adapter whose fragments and titles are supplied through setters. getCount and getItem read
 * the fragment list, and getPageTitle indexes the titles array at the same position. Both must be
 * set before the pager queries the adapter, since fragments starts as null.
 */
package function.base.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import function.base.fragment.BaseFragment;

import java.util.List;

public class PagerAdapter extends FragmentStatePagerAdapter {

    public List<BaseFragment> fragments = null;
    public String[] titles;

    public PagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);

    }

    @Override
    public BaseFragment getItem(int position) {
        return fragments.get(position);
    }

    public void setFragments(List<BaseFragment> fragments) {
        this.fragments = fragments;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }
}
