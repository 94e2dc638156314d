/*
 * Tab-and-pager fragment base. initContent takes the first getTitles().length fragments from
 * getFragments, wraps them with the titles in a BaseFragmentPagerAdapter, lets the XTabLayout
 * build its tabs from the pager, keeps all pages off-screen and opens getStartPosition. initStyle
 * then applies the shared tab typeface, which works because BaseFragment calls initContent before
 * initStyle, so the tabs already exist.
 */
package function.base.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.hzrc.foundation.R;

import function.adapter.BaseFragmentPagerAdapter;

import java.util.ArrayList;

import app.util.ArrayUtils;

/**
 * tablayout + viewpager
 */
public abstract class BaseTabPagerFragment extends BaseFragment {

    public XTabLayout tabLayout;
    public ViewPager viewPager;
    public BaseFragmentPagerAdapter pagerAdapter;

    public abstract String[] getTitles();

    public int getStartPosition() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_tab_pager;
    }

    public abstract ArrayList<Fragment> getFragments();

    @Override
    public void initStyle() {
        setTabTypeface(tabLayout);
    }

    @Override
    public void initContent() {
        tabLayout = getView().findViewById(R.id.tabLayout);
        viewPager = getView().findViewById(R.id.viewPager);
        String[] titles = getTitles();
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int x = 0; x < titles.length; x++) {
            fragments.add(getFragments().get(x));
        }
        pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), ArrayUtils.toList(titles), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Tabs are created from the adapter's page titles, so this call must come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setCurrentItem(getStartPosition());
    }
}
