package app.reactive;

import stream.StreamConsumer;

/**
 * A StreamConsumer that can also report whether it holds item.
 */
public interface FilterableQueue<T> extends StreamConsumer<T> {
    boolean containsItem(T item);

}
