package app.reactive;

import io.reactivex.ObservableSource;

/**
 * Exposes an ObservableSource of T through source.
 */
public  interface ObservableSourceHolder<T> {
    ObservableSource<T> source();
}
