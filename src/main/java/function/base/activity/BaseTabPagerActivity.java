/*
 * Activity base that builds an XTabLayout linked to a ViewPager of fragments in initView, which
 * the inherited onCreate calls through init after setting the layout. Tabs take their labels from
 * getTitles, paired by position with getFragments.
 */
package function.base.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.hzrc.foundation.R;

import function.adapter.BaseFragmentPagerAdapter;

import java.util.ArrayList;

import app.util.ArrayUtils;

public abstract class BaseTabPagerActivity extends BaseActivity {

    public XTabLayout tabLayout;
    public ViewPager viewPager;
    public BaseFragmentPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_tab_pager;
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        String[] titles = getTitles();
        pagerAdapter = new BaseFragmentPagerAdapter(this.getSupportFragmentManager(),
                ArrayUtils.toList(titles), getFragments());

        viewPager.setAdapter(pagerAdapter);
        // The tab layout builds its tabs from the adapter's pages and follows later page changes.
        tabLayout.setupWithViewPager(viewPager);
        // Set after the tabs are linked, so the matching tab is selected too.
        viewPager.setCurrentItem(getStartPosition());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() { }

    /**
     * Description: 需要自己复写此方法以自定义titles
     * <p>
     */
    public abstract String[] getTitles();

    /**
     * Description: 需要自己复写此方法以自定义fragments
     * <p>
     */
    public abstract ArrayList<Fragment> getFragments();

    public int getStartPosition() {
        return 0;
    }

}
