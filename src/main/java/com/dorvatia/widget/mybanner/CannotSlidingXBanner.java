/*
 * Builds a ViewPager-backed banner. setBannerData inflates one page per model and gives each a
 * click handler that reports its model and position. It then runs the ViewLoader over all pages
 * through loadPages and installs a fresh BannerAdapter that serves the prebuilt views.
 * setViewLoader and setBannerData can be called in either order, because each calls loadPages, and
 * loadPages does nothing while no loader is set.
 */
package com.dorvatia.widget.mybanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner whose pages are moved from code (setBannerCurrentItem) rather than by swiping: one page
 * per model is inflated from the given layout and filled by the ViewLoader.
 */
public class CannotSlidingXBanner extends FrameLayout {

    /**
     * Created in the constructor and stretched over the whole frame.
     */
    public CannotSlidingViewpager viewPager;
    /**
     * Index-aligned with pages: page i shows models.get(i), and setBannerData replaces both lists
     * together.
     */
    public List<?> models = new ArrayList<>();
    public List<View> pages = new ArrayList<>();
    public ViewLoader viewLoader;
    public ItemClickListener itemClickListener;

    public CannotSlidingXBanner(Context context) {
        this(context, null);
    }

    public CannotSlidingXBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CannotSlidingXBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new CannotSlidingViewpager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerData(@LayoutRes int layoutResId, List<?> models) {
        // A null list becomes empty, which gives no pages and an empty adapter.
        this.models = models == null ? new ArrayList<>() : models;
        pages = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < this.models.size(); i++) {
            // Each listener captures its own final copy of the index, so it reports its own
            // position.
            final int position = i;
            // Inflated against the pager for layout params but not attached; the adapter attaches
            // the page in instantiateItem.
            View page = inflater.inflate(layoutResId, viewPager, false);
            page.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // The listener is read at click time, so setOnItemClickListener works whether
                    // it is called before or after the data is set.
                    itemClickListener.onItemClick(this, this.models.get(position), v, position);
                }
            });
            pages.add(page);
        }
        loadPages();
        // A new adapter on each call makes the pager rebuild from the new pages list.
        viewPager.setAdapter(new BannerAdapter());
    }

    public void setViewLoader(ViewLoader viewLoader) {
        this.viewLoader = viewLoader;
        // The data may already be set, so its pages are filled now.
        loadPages();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public CannotSlidingViewpager getViewPager() {
        return viewPager;
    }

    /**
     * Out-of-range positions are ignored: with 3 pages, -1 or 3 does nothing.
     */
    public void setBannerCurrentItem(int position, boolean smooth) {
        if (position >= 0 && position < pages.size()) {
            viewPager.setCurrentItem(position, smooth);
        }
    }

    public void loadPages() {
        if (viewLoader == null) {
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            // The same page can be loaded more than once, by setBannerData and again by
            // setViewLoader, so a loader must be able to refill a view it has already filled.
            viewLoader.loadView(this, models.get(i), pages.get(i), i);
        }
    }

    public class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Pages are taken from the list, not created here, so state set on a page view
            // survives it being scrolled out and back.
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface ViewLoader {
        void loadView(CannotSlidingXBanner banner, Object model, View view, int position);
    }

    public interface ItemClickListener {
        void onItemClick(CannotSlidingXBanner banner, Object model, View view, int position);
    }
}
