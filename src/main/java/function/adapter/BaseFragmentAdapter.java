/*
 * Fragment pager adapter over a list of fragments that can be swapped, with optional titles. Page
 * count and pages come straight from the fragments list. updateFragments is the replacement path.
 * It removes every fragment held so far from the FragmentManager and flushes that removal at once.
 * Then it installs the new list and notifies the pager.
 */
package function.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import app.util.ArrayUtils;

public class BaseFragmentAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public List<Fragment> fragments;
    public List<String> titles;

    public BaseFragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = new ArrayList<>();
        this.titles = titles;
        // The fragments field was just set to an empty list, so this first update removes nothing
        // and only installs the given fragments.
        updateFragments(fm, fragments, titles);
    }

    public void updateFragments(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        this.titles = titles;
        // The androidx FragmentPagerAdapter finds fragments it already added by a tag built from
        // the item id, which defaults to the position. Removing the old ones and executing the
        // transaction at once stops it from reusing an old fragment at the same position.
        if (this.fragments != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Yields an empty title when ArrayUtils.isEmpty reports titles as empty; otherwise titles
        // needs an entry for every position.
        return !ArrayUtils.isEmpty(titles) ? titles.get(position) : "";
    }

}
