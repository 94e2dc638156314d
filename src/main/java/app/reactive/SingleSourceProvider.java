package app.reactive;

import stream.SingleItemSource;

/**
 * Supplies a SingleItemSource of T through getSingleSource.
 */
public  interface SingleSourceProvider<T> {
    SingleItemSource<T> getSingleSource();
}
