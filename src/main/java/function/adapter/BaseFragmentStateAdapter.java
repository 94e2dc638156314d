/*
 * State-saving pager adapter whose page count follows the fragment list. Titles are optional, and
 * only getPageTitle reads them.
 */
package function.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import app.util.ArrayUtils;

public class BaseFragmentStateAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;
    public List<String> titles;

    public BaseFragmentStateAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    public BaseFragmentStateAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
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
        // Empty title when ArrayUtils.isEmpty reports titles as empty; otherwise the position must
        // fall within titles.
        return !ArrayUtils.isEmpty(titles) ? titles.get(position) : "";
    }

}
