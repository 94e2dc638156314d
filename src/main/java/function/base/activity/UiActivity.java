/*
 * Activity base layer. It binds ButterKnife views once, keeps the activity in ActivityStack from
 * init until onDestroy, registers with the default EventBus on every onStart when
 * isEventBusEnabled returns true, and shows loading indicators through a LoadingManager that is
 * created on first use. The registered flag makes registration idempotent across repeated onStart
 * calls. onDestroy removes the stack entry, drops the EventBus subscription, unbinds the views and
 * hides any loading indicator.
 */
package function.base.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import pager.LoadingManager;

import org.greenrobot.eventbus.EventBus;

import app.util.ActivityStack;

public abstract class UiActivity extends AppBaseActivity {
    public Unbinder unbinder;
    public boolean registered;
    public LoadingManager loadingManager;

    @Override
    public ViewGroup getContentParent() {
        // Returns the first child of the window's content frame, which is the activity's own root
        // layout; inflateView uses it as the parent for layout params without attaching to it.
        return (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    public View inflateView(int layoutId) {
        return getLayoutInflater().inflate(layoutId, getContentParent(), false);
    }

    @Override
    public void onIntentChanged() {
        // Binds only if init has not already done so, so a new intent does not bind the views
        // twice.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        super.onIntentChanged();
    }

    @Override
    public void init() {
        ActivityStack.getInstance().addActivity(this);
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        super.init();
    }

    /**
     * 是否注册事件订阅
     */
    public boolean isEventBusEnabled() {
        return false;
    }

    public void dismissLoading() {
        if (loadingManager != null) {
            loadingManager.hideLoading();
        }
    }


    /**
     * The flag prevents a second register on a later onStart, which EventBus would reject for an
     * already registered subscriber.
     */
    public final void registerEventBus() {
        if (!isEventBusEnabled()) {
            return;
        }
        if (!registered) {
            EventBus.getDefault().register(this);
            registered = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        unregisterEventBus();
        if (unbinder != null) {
            unbinder.unbind();
        }
        dismissLoading();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerEventBus();
    }

    /**
     * 显示
     */
    public void showLoading() {
        if (loadingManager == null) {
            loadingManager = new LoadingManager(this);
        }
        // The LoadingManager is created before this check, but nothing is shown once the fragment
        // manager is destroyed.
        if (getFragmentManager().isDestroyed()) {
            return;
        }
        loadingManager.showLoading();
    }


    public void showLoadingText(String text) {
        if (loadingManager == null) {
            loadingManager = new LoadingManager(this);
        }
        if (getFragmentManager().isDestroyed()) {
            return;
        }
        loadingManager.showLoadingDelayed(text, true);
    }

    /**
     * 显示
     */
    public void showLoadingCancelable(boolean outsideCancelable) {
        if (loadingManager == null) {
            loadingManager = new LoadingManager(this);
        }
        if (getFragmentManager().isDestroyed()) {
            return;
        }
        loadingManager.showLoadingOutsideTouch(outsideCancelable);
    }

    /**
     * Only unregisters after a successful register, so onDestroy can call this unconditionally.
     */
    public final void unregisterEventBus() {
        if (registered) {
            EventBus.getDefault().unregister(this);
            registered = false;
        }
    }

    public void updateLoadingText(String text) {
        if (loadingManager != null) {
            loadingManager.updateLoadingText(text);
        }
    }

    @Override
    public boolean isStatusBarTransparent() {
        return false;
    }
}
