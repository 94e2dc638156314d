package app.reactive;

import org.reactivestreams.Publisher;

/**
 * Exposes a Publisher of T through source.
 */
public  interface ReactiveSourceHolder<T> {
    Publisher<T> source();
}
