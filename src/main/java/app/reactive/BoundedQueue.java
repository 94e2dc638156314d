package app.reactive;

import org.reactivestreams.Subscription;

/**
 * Joins IndexedQueue with Subscription and adds no members.
 */
public  interface BoundedQueue<T>  extends IndexedQueue<T>, Subscription {
}
