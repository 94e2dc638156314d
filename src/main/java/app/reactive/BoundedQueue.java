package app.reactive;

import upstream.StreamHandle;

/**
 * Joins IndexedQueue with StreamHandle and adds no members.
 */
public  interface BoundedQueue<T>  extends IndexedQueue<T>, StreamHandle {
}
