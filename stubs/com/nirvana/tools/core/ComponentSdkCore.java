/** Stand-in for the Aliyun auth SDK core's ComponentSdkCore (not served): the running Application, found through the framework. */
package com.nirvana.tools.core;

import android.content.Context;

public class ComponentSdkCore {

    /** The process's Application, as android.app.ActivityThread knows it. */
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running Application found", e);
        }
    }
}
