package app.reactive;

import stream.ValueSource;

/**
 * Supplies a ValueSource of T through getValueSource.
 */
public  interface ValueSourceProvider<T> {
    ValueSource<T> getValueSource();
}
