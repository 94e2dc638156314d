/*
 * Application class that runs the empty init hook in onCreate and then publishes itself through a
 * static accessor, which returns null until onCreate has run.
 */
package function;

import androidx.multidex.MultiDexApplication;

public class BaseAppContext extends MultiDexApplication {

    public static BaseAppContext instance;

    public static BaseAppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
        instance = this;
    }

    public final void init() {

    }


}
