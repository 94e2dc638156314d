package app.reactive;

import io.reactivex.Observable;

/**
 * Supplies a Observable of T through getValueSource.
 */
public  interface ValueSourceProvider<T> {
    Observable<T> getValueSource();
}
