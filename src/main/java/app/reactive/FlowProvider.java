package app.reactive;

import stream.FlowSource;

/**
 * Supplies a FlowSource of T through createSource.
 */
public interface FlowProvider<T> {
    FlowSource<T> createSource();
}
