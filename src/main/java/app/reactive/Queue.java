package app.reactive;

import annotations.MaybeNull;
import annotations.NotNull;

/**
 * offer and areEqual take non-null values; poll may return null.
 */
public interface Queue<T> {
    boolean offer(@NotNull T value);

    boolean areEqual(@NotNull T first, @NotNull T second);

    @MaybeNull
    T poll() throws Exception;

    boolean isEmpty();

    void clear();
}
