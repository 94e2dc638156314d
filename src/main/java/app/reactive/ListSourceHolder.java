package app.reactive;

import stream.ListStream;

/**
 * Exposes a ListStream of T through source.
 */
public  interface ListSourceHolder<T> {
    ListStream<T> source();
}
