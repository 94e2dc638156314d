package app.reactive;

import io.reactivex.MaybeSource;

/**
 * Exposes an MaybeSource of T through source.
 */
public  interface OptionalSourceHolder<T> {
    MaybeSource<T> source();
}
