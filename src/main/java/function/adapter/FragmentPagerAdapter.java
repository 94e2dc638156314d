/*
 * Fragment pager adapter in which the title array fixes the page count and gives each tab its
 * label by index. Fragments are looked up at the same positions, so the list needs an entry for
 * each title.
 */
package function.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public String[] titles;
    public ArrayList<Fragment> fragments;

    public FragmentPagerAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // An empty title array is rejected with a NullPointerException carrying the message shown.
        if (titles.length == 0) {
            throw new NullPointerException("title is not null");
        }
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        // Indexes the array directly, so position must be below titles.length.
        return titles[position];
    }

}
