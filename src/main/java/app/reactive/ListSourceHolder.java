package app.reactive;

import io.reactivex.SingleSource;

/**
 * Exposes a SingleSource of T through source.
 */
public  interface ListSourceHolder<T> {
    SingleSource<T> source();
}
