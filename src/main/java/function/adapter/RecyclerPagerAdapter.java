/*
 * Pager adapter that reuses page views. instantiateItem takes the most recently recycled view or
 * asks createView for a new one, records it in activeViews under its position and binds it.
 * destroyItem moves the view back into the pool. notifyDataSetChanged rebinds each active view
 * still within getCount, so visible pages show new data without being recreated. Views come from a
 * single pool without consulting getItemViewType.
 */
package function.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 对PagerAdapter的简单封装，最大化重用View，即实现 recycle的机制
 */
public abstract class RecyclerPagerAdapter extends PagerAdapter {
    /**
     * 回收复用的View集合
     */
    public LinkedList<View> recycledViews = new LinkedList<View>();
    /**
     * 当前在界面上的View集合
     */
    public HashMap<Integer, View> activeViews = new HashMap<Integer, View>();


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycledViews.add(view);
        // Dropping the position keeps activeViews limited to pages currently attached.
        activeViews.remove(position);
    }


    /**
     * 重新绑定当前在界面上的View
     */
    public final void updateActiveItems() {
        for (int position : activeViews.keySet()) {
            // Positions at or beyond the new count are skipped, since their data is gone.
            if (position < getCount()) {
                bindView(activeViews.get(position), position);
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view;
        if (recycledViews.isEmpty()) {
            view = createView(container);
        } else {
            view = recycledViews.removeLast();
        }
        activeViews.put(position, view);
        bindView(view, position);
        // Index 0 places the page first in the container's child order.
        container.addView(view, 0);
        return view;
    }

    /**
     * 渲染view。
     * 建议在这里初始化view的内容。
     *
     * @param convertView View
     * @param position    position
     */
    public abstract void bindView(View convertView, int position);

    /**
     * 设置view。
     * 建议在这里对可重用的view进行特殊设置。
     *
     * @return View
     */
    public abstract View createView(ViewGroup parent);

    public int getItemViewType(int position) {
        return 0;
    }

    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        updateActiveItems();
    }
}
