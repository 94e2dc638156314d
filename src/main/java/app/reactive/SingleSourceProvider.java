package app.reactive;

import io.reactivex.Maybe;

/**
 * Supplies a Maybe of T through getSingleSource.
 */
public  interface SingleSourceProvider<T> {
    Maybe<T> getSingleSource();
}
