/*
 * Pairs a copied list of CacheKeyTuple with a flag and a size count. equals and hashCode use the
 * list contents, in order, and the flag, but not size.
 */
package app.keys;

import java.util.ArrayList;
import java.util.List;

public final class KeyListWrapper {
    public final List<CacheKeyTuple> items;
    public final boolean flag;
    public final int size;

    public KeyListWrapper(List<CacheKeyTuple> items, int size, boolean flag) {
        // The copy keeps later changes to the caller's list from altering this wrapper's equality
        // or hash.
        this.items = new ArrayList<>(items);
        this.size = size;
        this.flag = flag;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (!(other instanceof KeyListWrapper)) {
            result = false;
        } else {
            KeyListWrapper wrapper = (KeyListWrapper) other;
            result = this.items.equals(wrapper.getItems()) && this.flag == wrapper.flag;
        }

        return result;
    }

    public int getSize() {
        return this.size;
    }

    public List<CacheKeyTuple> getItems() {
        return this.items;
    }

    public boolean isFlag() {
        return this.flag;
    }

    @Override
    public int hashCode() {
        // List hashes depend on order, so the same tuples in another order usually hash
        // differently.
        return this.items.hashCode() ^ Boolean.valueOf(this.flag).hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{ ");
        builder.append(this.items);
        builder.append(" }");
        return builder.toString();
    }

    /**
     * Compares the list alone and ignores flag; a null argument yields false.
     */
    public boolean matchesItems(List<CacheKeyTuple> other) {
        return this.items.equals(other);
    }
}
