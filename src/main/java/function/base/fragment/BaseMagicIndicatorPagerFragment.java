/*
 * Fragment base that pairs a ViewPager with a MagicIndicator tab bar. initContent builds a
 * PageAdapterMagic from getTitles and getFragments. It then attaches a CommonNavigator whose
 * adapter draws one SimplePagerTitleView per title over a WrapPagerIndicator, binds the indicator
 * and pager so each follows the other, and jumps to getStartPosition. Tapping a title selects that
 * page through the static getViewPager accessor.
 */
package function.base.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hzrc.foundation.R;

import function.base.adapter.PageAdapterMagic;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public abstract class BaseMagicIndicatorPagerFragment extends BaseFragment {

    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public PageAdapterMagic pagerAdapter;

    public abstract String[] getTitles();

    public int getDefaultPageLimit() {
        return 1;
    }

    public int getStartPosition() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_magicindicator_pager;
    }

    public abstract ArrayList<Fragment> getFragments();

    @Override
    public void initContent() {
        // getView is non-null here because BaseFragment calls initContent from onActivityCreated,
        // which runs after onCreateView.
        magicIndicator = getView().findViewById(R.id.magic_indicator);
        viewPager = getView().findViewById(R.id.viewPager);
        pagerAdapter = new PageAdapterMagic(getChildFragmentManager());
        String[] titles = getTitles();
        // One page per title. getFragments must return at least titles.length fragments, and any
        // extra ones are ignored; it is called again on each iteration.
        for (int x = 0; x < titles.length; x++) {
            pagerAdapter.addPage(getFragments().get(x), titles[x]);
        }
        viewPager.setAdapter(pagerAdapter);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(createNavigatorAdapter());
        // Adjust mode spreads the titles evenly across the indicator's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Keeps every page alive off-screen: four titles give a limit of 4, so switching tabs does
        // not recreate fragments.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setCurrentItem(getStartPosition());
    }

    /**
     * The title count is read from getTitles on each call, so getTitles must keep returning an
     * array of the same length that initContent used.
     */
    public CommonNavigatorAdapter createNavigatorAdapter() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return getTitles().length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(Color.parseColor("#FDF6E9"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(getTitles()[index]);
                simplePagerTitleView.setNormalColor(getNormalColor());
                simplePagerTitleView.setSelectedColor(getSelectedColor());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getViewPager(BaseMagicIndicatorPagerFragment.this).setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        };
    }

    public int getNormalColor() {
        return Color.parseColor("#333333");
    }

    public int getSelectedColor() {
        return Color.parseColor("#E79A16");
    }

    public static ViewPager getViewPager(BaseMagicIndicatorPagerFragment page) {
        return page.viewPager;
    }

    @Override
    public void initStyle() {

    }
}
