/*
 * Queue contract: offer, comparison of two elements, a poll that may return null or throw, an
 * emptiness check, and clear.
 */
package app.reactive;

import io.reactivex.annotations.Nullable;
import io.reactivex.annotations.NonNull;

public interface Queue<T> {
    boolean offer(@NonNull T value);

    boolean areEqual(@NonNull T first, @NonNull T second);

    @Nullable
    T poll() throws Exception;

    boolean isEmpty();

    void clear();
}
