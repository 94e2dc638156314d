package app.reactive;

import stream.ObservableStream;

/**
 * Exposes an ObservableStream of T through source.
 */
public  interface ObservableSourceHolder<T> {
    ObservableStream<T> source();
}
