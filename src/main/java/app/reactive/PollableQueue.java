/*
 * Narrows Queue's poll so it throws no checked exception and may return null.
 */
package app.reactive;

import io.reactivex.annotations.Nullable;

public  interface PollableQueue<T> extends Queue<T> {
    @Override
    @Nullable
    T poll();
}
