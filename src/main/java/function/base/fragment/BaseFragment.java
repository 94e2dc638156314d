/*
 * Base fragment that inflates getLayoutId in onCreateView, binds ButterKnife views to that view
 * and remembers the container. Once the host activity is created, it creates a LoadingManager,
 * registers with EventBus if needsEventBus returns true, and then calls initContent before
 * initStyle. Teardown is split: onDestroyView unbinds the views, sets destroyed and hides loading,
 * while onDetach drops the EventBus subscription. It also offers helpers to start activities,
 * replace a child fragment, apply a cached typeface to tab labels and convert dp to pixels.
 */
package function.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;

import org.greenrobot.eventbus.EventBus;

import app.support.TypefaceCache;

import pager.LoadingManager;

public abstract class BaseFragment extends Fragment {
    /**
     * Guards register and unregister so that each runs at most once per pairing.
     */
    public boolean eventRegistered;
    /**
     * Container passed to onCreateView; inflateLayout uses it as the parent for layout params.
     */
    public ViewGroup container;
    public Unbinder unbinder;
    /**
     * Set in onAttach from the attaching context and used by setTabTypeface to look up the
     * typeface.
     */
    public Activity activity;
    public View rootView;
    public LoadingManager loadingManager;
    /**
     * While this is true, replaceChildFragment skips its transaction.
     */
    public boolean loaded = false;
    public Boolean destroyed = false;

    public boolean needsEventBus() {
        return false;
    }

    private void registerEventBusIfNeeded() {
        if (needsEventBus() && !eventRegistered) {
            EventBus.getDefault().register(this);
            eventRegistered = true;
        }
    }

    private void unregisterEventBus() {
        if (eventRegistered) {
            EventBus.getDefault().unregister(this);
            eventRegistered = false;
        }
    }

    public void dismissLoading() {
        if (loadingManager != null) {
            loadingManager.hideLoading();
        }
    }

    
    public View inflateLayout(int layoutId) {
        return getLayoutInflater().inflate(layoutId, getContainer(), false);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Commits with state loss allowed, so a replace after the state has been saved does not throw.
     * It is skipped when loaded is true, when there is no activity or it is finishing, or when
     * fragment is null.
     */
    public void replaceChildFragment(int containerId, Fragment fragment) {
        if (isLoaded()) {
            return;
        }

        if (getActivity() != null && !getActivity().isFinishing() && fragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(containerId, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadingManager = new LoadingManager(getActivity());
        registerEventBusIfNeeded();
        // initContent runs before initStyle, so styling can rely on the views initContent found,
        // as BaseTabPagerFragment does with its tab layout.
        initContent();
        initStyle();

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    public abstract int getLayoutId();

    public abstract void initStyle();

    public abstract void initContent();

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable
    ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        this.container = container;
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyed = true;
        if (unbinder != null) {
            unbinder.unbind();
        }
        dismissLoading();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        unregisterEventBus();
    }


    @Override
    public void onPause() {

        super.onPause();
    }


    public void showLoading() {

        if (loadingManager != null) {
            loadingManager.showLoading();
        }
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

    @Override
    public void onResume() {
        super.onResume();
    }

    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }


    /**
     * Walks the tab strip, which is the first child of the tab layout, and then each tab's
     * children, setting the cached typeface on every TextView it finds. This depends on that
     * two-level view structure.
     */
    public void setTabTypeface(XTabLayout tabLayout) {
        ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < slidingTabStrip.getChildCount(); i++) {
            ViewGroup tabView = (ViewGroup) slidingTabStrip.getChildAt(i);
            for (int j = 0; j < tabView.getChildCount(); j++) {
                View tabChildView = tabView.getChildAt(j);
                if (tabChildView instanceof TextView) {
                    ((TextView) tabChildView).setTypeface(TypefaceCache.getInstance(activity).getTypeface("HarmonyOS_Sans_SC_Regular.ttf"));
                }
            }
        }
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public int dpToPx(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
