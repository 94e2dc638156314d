package app.reactive;

import annotations.MaybeNull;

public  interface PollableQueue<T> extends Queue<T> {
    /**
     * Overrides poll without the checked exception; it may still return null.
     */
    @Override
    @MaybeNull
    T poll();
}
