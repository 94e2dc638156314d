/*
 * One method per Activity lifecycle step, for an owner to forward each call to.
 */
package lifecycle;

/**
 * 跟随 Activity 生命周期的组件
 */
public interface LifecycleComponent {
    void onCreate();

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
