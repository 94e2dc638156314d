package app.reactive;

import stream.OptionalStream;

/**
 * Exposes an OptionalStream of T through source.
 */
public  interface OptionalSourceHolder<T> {
    OptionalStream<T> source();
}
