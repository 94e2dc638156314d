/*
 * State-saving pager adapter whose page count is set by a title list that must not be empty, with
 * fragments looked up at the same positions. setTitle lets one tab label change after creation.
 */
package function.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<Fragment> fragments;
    public ArrayList<String> titles;

    public BaseFragmentPagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // An absent or empty title list is rejected at construction with a NullPointerException
        // carrying the message shown.
        if (titles == null || titles.size() == 0) {
            throw new NullPointerException("title is not null");
        }
        this.titles = titles;
    }


    @Override
    public int getCount() {
        // The count follows titles, not fragments, so the fragment list needs an entry for every
        // title.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null && position <= titles.size()) {
            return titles.get(position);
        }
        // Falls back to the PagerAdapter default title.
        return super.getPageTitle(position);
    }

    /**
     * Out-of-range positions are ignored; a valid one replaces the label and notifies the pager so
     * the tab titles redraw.
     */
    public void setTitle(int position, String title) {
        if (position < 0 || position >= titles.size()) {
            return;
        }
        titles.set(position, title);
        notifyDataSetChanged();
    }
}
