package app.reactive;

import io.reactivex.Flowable;

/**
 * Supplies a Flowable of T through createSource.
 */
public interface FlowProvider<T> {
    Flowable<T> createSource();
}
