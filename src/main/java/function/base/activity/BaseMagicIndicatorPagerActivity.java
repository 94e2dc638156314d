/*
 * Activity base that fills its layout with a ViewPager of fragments and a MagicIndicator tab strip
 * whose title i is paired with fragment i. The pager is built in onCreate after super.onCreate,
 * once the inherited init hooks have already run. Titles come from getTitles and pages from
 * getFragments. Text colors, indicator color and mode, text size, adjust mode and start page can
 * be overridden. ViewPagerHelper keeps the strip and the pager in step in both directions.
 */
package function.base.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hzrc.foundation.R;

import function.base.adapter.PageAdapterMagic;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public abstract class BaseMagicIndicatorPagerActivity extends BaseActivity {
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public PageAdapterMagic pageAdapter;
    public View lineView;

    /**
     * 导航栏(item) 普通状态 字体颜色
     *
     * @return int color
     */
    public int getNormalColor(){
        return Color.parseColor("#808080");
    }

    /**
     * 导航栏(item) 选中 状态 字体颜色
     *
     * @return int color
     */
    public int getSelectedColor(){
        return Color.parseColor("#000000");
    }

    /**
     * 导航指示器 颜色
     *
     * @return int color
     */
    public int getIndicatorColor(){
        return Color.parseColor("#FFC838");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_magicindicator_pager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These fields are assigned after super.onCreate has already run init, so initView and
        // initData in a subclass still see them as null.
        super.onCreate(savedInstanceState);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.viewPager);
        lineView = findViewById(R.id.view_line);

        pageAdapter = new PageAdapterMagic(getSupportFragmentManager());
        String[] titles = getTitles();
        // getFragments is called once per title, so it must return fragments in title order with
        // at least as many entries as titles, or get(i) throws IndexOutOfBoundsException.
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            pageAdapter.addPage(getFragments().get(i), title);
        }
        viewPager.setAdapter(pageAdapter);

        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdapter(createNavigatorAdapter());
        commonNavigator.setAdjustMode(isAdjustMode());
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards pager scroll and selection to the indicator so swiping moves the
        // highlight.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // A limit equal to the page count keeps every fragment alive instead of recreating distant
        // pages.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setCurrentItem(getStartPosition());
    }

    public abstract String[] getTitles();

    public int getIndicatorMode(){
        // Passed to LinePagerIndicator.setMode in getIndicator; subclasses override to change it.
        return 1;
    }

    public abstract ArrayList<Fragment> getFragments();

    public boolean isAdjustMode() {
        return false;
    }

    public int getStartPosition() {
        return 0;
    }

    public CommonNavigatorAdapter createNavigatorAdapter() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // getTitles is called again on each count and title request, so it should return
                // the same titles each time.
                return getTitles().length;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getNormalColor());
                titleView.setSelectedColor(getSelectedColor());
                titleView.setText(getTitles()[index]);
                titleView.setTextSize(getTextSize());
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicking a title selects its page, and the binding updates the
                        // indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(getIndicatorMode());
                // A 2 dp line height converted to pixels for the current display.
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setColors(getIndicatorColor());
                return indicator;
            }
        };
    }

    /**
     * 获取字体大小，单位sp
     * @return 返回字体大小，单位sp
     */
    public float getTextSize() {
        return 18;
    }

    /**
     * Pager adapter whose count and items read through getFragments while titles live in its own
     * list, so they stay paired only if getFragments returns the same list on every call.
     */
    public class PageAdapter extends FragmentStatePagerAdapter {
        public List<CharSequence> titles = new ArrayList<>();

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addPage(Fragment fragment, CharSequence title) {
            // Appends to the list returned by getFragments, changing that list itself.
            getFragments().add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return getFragments().size();
        }

        @Override
        public Fragment getItem(int position) {
            return getFragments().get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
