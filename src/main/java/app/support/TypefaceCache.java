/*
 * Loads typefaces from the application's assets and caches them by asset path, through one
 * process-wide instance that holds the application context rather than the caller's.
 */
package app.support;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypefaceCache {
    public static TypefaceCache instance;
    public final Application application;
    public final Hashtable<String, Typeface> typefaces = new Hashtable<>();

    public TypefaceCache(final Application application) {
        this.application = application;
    }


    public static synchronized TypefaceCache getInstance(final Context context) {
        if (instance == null) {
            instance = new TypefaceCache((Application) context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Being synchronized, concurrent callers share one load per name. A failed load returns null
     * and is not cached, so the next call retries. A null name throws NullPointerException from
     * Hashtable.
     */
    public synchronized Typeface getTypeface(final String typefaceName) {
        Typeface typeface = typefaces.get(typefaceName);
        if (typeface == null) {
            try {
                typeface =
                        Typeface.createFromAsset(application.getAssets(), typefaceName);

            } catch (final Exception exception) {
                return null;
            }
            typefaces.put(typefaceName, typeface);
        }
        return typeface;
    }
}
