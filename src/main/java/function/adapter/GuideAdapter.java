/*
 * Pager adapter over a fixed list of prebuilt views. Each page adds its view to the container and
 * uses the view itself as the page key, which isViewFromObject checks by identity. Destroying a
 * page removes that view again.
 */
package function.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class GuideAdapter extends PagerAdapter {
    public ArrayList<View> views;

    public GuideAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks the view up by position rather than using object; both refer to the same view for
        // a page.
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();  //返回页卡的数量
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
