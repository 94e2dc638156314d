package app.reactive;

import upstream.ReactiveSource;

/**
 * Exposes a ReactiveSource of T through source.
 */
public  interface ReactiveSourceHolder<T> {
    ReactiveSource<T> source();
}
