/*
 * Fragment that defers loading until it has both a created view and user visibility. The first
 * time both are true, whether onViewCreated or setUserVisibleHint sees that moment, loadLazyData
 * runs once; every later visible hint only calls onUserVisible(true). cachedView keeps the first
 * view ever created, and resetState in onDestroy re-arms the first-load flag.
 */
package function.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 懒加载Fragment
 */

public abstract class LazyLoadFragment extends Fragment {

    /**
     * Cleared after the first loadLazyData call, so later visibility changes skip loading.
     */
    public boolean firstLoad = true;
    /**
     * 数据是否已加载
     */
    public boolean dataLoaded;

    /**
     * 缓存布局
     */
    public View cachedView;

    /**
     * 是否使用缓存的布局
     */
    @SuppressWarnings("WeakerAccess")
    public boolean useCachedView = true;

    /**
     * 初始化懒加载视图数据
     */
    public void loadLazyData() {
    }

    /**
     * 视图对用户可见时调用,在 {@link #loadLazyData()} 之后
     */
    @SuppressWarnings("unused")
    public void onUserVisible(boolean isVisibleToUser) {
    }

    public void setUseCachedView(boolean useCachedView) {
        this.useCachedView = useCachedView;
    }

    public void openActivity(Class<? extends Activity> activityClass) {
        openActivityWithBundle(activityClass, null);
    }


    public void openActivityWithBundle(Class<? extends Activity> activityClass, Bundle bundle) {
        Intent intent = new Intent(getActivity(), activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openActivityForResult(Class<? extends Activity> activityClass, int requestCode) {
        openActivityForResultWithBundle(activityClass, null, requestCode);
    }


    public void openActivityForResultWithBundle(Class<? extends Activity> activityClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetState();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requires cachedView. A visible hint that arrives before onViewCreated does nothing here,
        // and onViewCreated then handles the load itself.
        if (null != cachedView && isVisibleToUser) {
            if (firstLoad) {
                loadLazyData();
                firstLoad = false;
            }
            //提示用户视图可见
            onUserVisible(true);
            dataLoaded = true;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (null == cachedView) {
            cachedView = view;
            // Loading happens here only if the fragment is visible when its view is first created;
            // otherwise setUserVisibleHint loads it once the page becomes visible.
            if (getUserVisibleHint()) {
                if (firstLoad) {
                    loadLazyData();
                    firstLoad = false;
                }
                //提示用户视图可见
                onUserVisible(true);
                dataLoaded = true;
            }
        }
        // While useCachedView is true, the superclass receives the first view ever created rather
        // than the newly inflated one.
        super.onViewCreated(useCachedView ? cachedView : view, savedInstanceState);
    }

    /**
     * Also restores useCachedView to true, undoing any earlier setUseCachedView(false).
     */
    public final void resetState() {
        firstLoad = true;
        useCachedView = true;
        dataLoaded = false;
    }
}
