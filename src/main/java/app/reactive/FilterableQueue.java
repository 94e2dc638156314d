package app.reactive;

import io.reactivex.FlowableSubscriber;

/**
 * A FlowableSubscriber that can also report whether it holds item.
 */
public interface FilterableQueue<T> extends FlowableSubscriber<T> {
    boolean containsItem(T item);

}
