/*
 * Base activity that runs a fixed creation sequence, passes every lifecycle callback on to a list
 * of LifecycleComponent objects, and re-applies the status bar color on each start. The component
 * list exists only from the start of onCreate until onDestroy; outside that window add and remove
 * calls do nothing. Subclasses supply the layout and the three init hooks and can add components
 * in onPreCreate or onPreInit so they also receive onCreate. The rest are helpers for opening
 * activities, showing fragments and posting work to the decor view.
 */
package function.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hzrc.foundation.R;

import app.statusbar.StatusBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lifecycle.LifecycleComponent;

import app.util.ConfigUtil;
import app.util.ToastUtils;

/**
 * onCreate order: onPreCreate, then each component's onCreate, then the content view, then init
 * (initParams, initView, initData).
 */
public abstract class AppBaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate to the runtime class's simple name, so subclasses get their own name.
     */
    public String className;
    /**
     * Points at this same activity, assigned at the start of onCreate.
     */
    public Context activity;
    /**
     * Updated only by switchFragment; fragments added through addFragment are not tracked here.
     */
    public Fragment currentFragment;
    /**
     * Null before onCreate and after onDestroy, which is why each use checks for null first.
     */
    public List<LifecycleComponent> components;
    public abstract boolean isStatusBarTransparent();
    public abstract int getLayoutId();
    public abstract void initData();
    public abstract void initParams();
    public abstract void initView();

    public void addComponents(List<LifecycleComponent> components) {
        // A null argument or a list not yet created is ignored without error.
        if (this.components != null && components != null) {
            this.components.addAll(components);
        }
    }

    public void addComponent(LifecycleComponent component) {
        if (components != null && component != null) {
            components.add(component);
        }
    }

    public boolean isAvailable() {
        return ConfigUtil.isEnabled();
    }

    public void applyStatusBarColor(){
        this.setStatusBarColor(getStatusBarColor());
    }

    public ViewGroup getContentParent() {
        // The first child of the content frame is the root set by setContentView; before a content
        // view is set getChildAt returns null.
        return (ViewGroup)((ViewGroup)this.findViewById(android.R.id.content)).getChildAt(0);
    }


    public int getStatusBarColor(){
        // Returns a color resource id, not a color value; setStatusBarColor resolves it.
        return this.isStatusBarTransparent() ? android.R.color.transparent : R.color.app_style_color;
    }

    public View getContentView() {
        // A non-null return here takes precedence over getLayoutId in onCreate.
        return null;
    }


    public View inflateView(int resId){
        return this.getLayoutInflater().inflate(resId, this.getContentParent(), false);
    }

    public void onPreCreate(Bundle savedInstanceState) {
        this.onPreInit();
    }

    public void onPreInit(){

    }

    public void onIntentChanged(){
        // Only initData runs again; initParams and initView are not repeated for a new intent.
        initData();
    }

    public boolean post(Runnable action) {
        return this.getWindow().getDecorView().post(action);
    }

    public boolean postDelayed(Runnable action, long delayMillis) {
        return this.getWindow().getDecorView().postDelayed(action, delayMillis);
    }

    public boolean removeCallbacks(Runnable action) {
        // With no decor view nothing is queued on it, so true is returned.
        return this.getWindow().getDecorView() != null ? this.getWindow().getDecorView().removeCallbacks(action) : true;
    }

    public void removeComponent(LifecycleComponent component) {
        if (this.components != null) {
            this.components.remove(component);
        }
    }

    public void addFragment(int contentId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(contentId, fragment);
        // Commits even after state has been saved, at the cost that this addition can be lost if
        // the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void setStatusBarColor(@ColorRes int color) {
        // The resource id is resolved to a color value and light appearance is always passed as
        // true.
        StatusBar.applyStatusBarMode(this.getWindow(), false, this.getResources().getColor(color), true);
    }
    
    public void setStatusBar(@ColorRes int color, boolean isLightAppearance){
        StatusBar.applyStatusBarMode(this.getWindow(), false, this.getResources().getColor(color), isLightAppearance);
    }

    public void setStatusBarColorWithFlag(int color, boolean useWindowFocus) {
        // Takes an already resolved color value, unlike the two methods above which take resource
        // ids.
        StatusBar.applyStatusBarMode(this.getWindow(), false, color, useWindowFocus);
    }
    @Override
    public void finish() {
        super.finish();
    }

    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    public void openActivity(Class<? extends Activity> activity) {
        // A null bundle means the intent carries no extras.
        openActivityWithBundle(activity, null);
    }

    public void openActivityWithBundle(Class<? extends Activity> activity, Bundle bundle) {
        Intent intent = new Intent(this, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        this.startActivity(intent);
    }

    public void openActivityForResult(Class<? extends Activity> activity, int requestCode) {
        openActivityForResultWithBundle(activity, null, requestCode);
    }

    public void openActivityForResultWithBundle(Class<? extends Activity> activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        this.startActivityForResult(intent, requestCode);
    }

    public void init() {
        this.initParams();
        this.initView();
        this.initData();
    }

    /**
     * Hides the tracked fragment and shows the new one, adding it to contentId only the first
     * time, so earlier fragments keep their state instead of being recreated.
     */
    public void switchFragment(int contentId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        if (this.currentFragment != null) {
            fragmentTransaction.hide(this.currentFragment);
        }

        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment);
        } else {
            fragmentTransaction.add(contentId, fragment);
        }

        // Plain commit throws IllegalStateException if called after the activity's state is saved;
        // the transaction runs asynchronously, while currentFragment is updated right away.
        fragmentTransaction.commit();
        this.currentFragment = fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        this.className = this.getClass().getSimpleName();
        // The list is created before onPreCreate so subclasses can add components there.
        this.components = new ArrayList();
        this.onPreCreate(savedInstanceState);
        if (this.components != null) {
            // Only components present at this point receive onCreate; ones added later get the
            // following callbacks only.
            Iterator iterator = this.components.iterator();

            while(iterator.hasNext()) {
                LifecycleComponent component = (LifecycleComponent)iterator.next();
                component.onCreate();
            }
        }

        // If getContentView is null and getLayoutId is 0 or negative, no content view is set at
        // all.
        if (this.getContentView() == null) {
            if (this.getLayoutId() > 0) {
                this.setContentView(this.getLayoutId());
            }
        } else {
            this.setContentView(this.getContentView());
        }

        // Runs after the content view is set, so initView can find views by id.
        this.init();
    }

    @Override
    public void onDestroy() {
        // Components are notified, then cleared and the list nulled, all before super.onDestroy;
        // later add calls are ignored.
        if (this.components != null) {
            Iterator iterator = this.components.iterator();

            while(iterator.hasNext()) {
                LifecycleComponent component = (LifecycleComponent)iterator.next();
                component.onDestroy();
            }

            this.components.clear();
            this.components = null;
        }

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored first so initData, through onIntentChanged, sees the new intent through
        // getIntent.
        this.setIntent(intent);
        this.onIntentChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.components != null) {
            Iterator iterator = this.components.iterator();

            while(iterator.hasNext()) {
                LifecycleComponent component = (LifecycleComponent)iterator.next();
                component.onPause();
            }
        }

    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (this.components != null) {
            Iterator iterator = this.components.iterator();

            while(iterator.hasNext()) {
                LifecycleComponent component = (LifecycleComponent)iterator.next();
                component.onRestart();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.components != null) {
            Iterator iterator = this.components.iterator();

            while(iterator.hasNext()) {
                LifecycleComponent component = (LifecycleComponent)iterator.next();
                component.onResume();
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on every start, so a status bar color set elsewhere is overwritten when the
        // activity becomes visible again.
        this.applyStatusBarColor();
        if (this.components != null) {
            Iterator iterator = this.components.iterator();

            while(iterator.hasNext()) {
                LifecycleComponent component = (LifecycleComponent)iterator.next();
                component.onStart();
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.components != null) {
            Iterator iterator = this.components.iterator();

            while(iterator.hasNext()) {
                LifecycleComponent component = (LifecycleComponent)iterator.next();
                component.onStop();
            }
        }

    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

}
