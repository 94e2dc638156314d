/*
 * Immutable value holding two DataCharacter keys, an optional FinderPattern and an enabled flag,
 * for use as a key in hashed collections. Equality and hashing go through the null-safe helpers
 * over keyA, keyB and extraKey only, so two tuples that differ only in enabled are equal and hash
 * alike.
 */
package app.keys;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

public final class CacheKeyTuple {
    public final FinderPattern extraKey;
    public final DataCharacter keyA;
    public final DataCharacter keyB;
    public final boolean enabled;

    public CacheKeyTuple(DataCharacter keyA, DataCharacter keyB, FinderPattern extraKey, boolean enabled) {
        this.keyA = keyA;
        this.keyB = keyB;
        this.extraKey = extraKey;
        this.enabled = enabled;
    }

    /**
     * Two nulls are equal, and null against non-null is not; otherwise the first argument's own
     * equals decides.
     */
    public static boolean equalsNullSafe(Object first, Object second) {
        boolean result;
        if (first == null) {
            result = second == null;
        } else {
            result = first.equals(second);
        }
        return result;
    }

    /**
     * Null maps to 0, so an absent key adds nothing to the XOR in hashCode.
     */
    public static int hashCodeNullSafe(Object value) {
        int result;
        if (value == null) {
            result = 0;
        } else {
            result = value.hashCode();
        }
        return result;
    }

    public FinderPattern getExtraKey() {
        return this.extraKey;
    }

    public DataCharacter getKeyA() {
        return this.keyA;
    }

    public DataCharacter getKeyB() {
        return this.keyB;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isKeyBNull() {
        return this.keyB == null;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CacheKeyTuple)) {
            return false;
        }
        CacheKeyTuple tuple = (CacheKeyTuple) other;
        return equalsNullSafe(this.keyA, tuple.keyA)
                && equalsNullSafe(this.keyB, tuple.keyB)
                && equalsNullSafe(this.extraKey, tuple.extraKey);
    }

    @Override
    public int hashCode() {
        // Swapping keyA and keyB leaves this XOR unchanged, but equals compares fields by
        // position, so such tuples share a hash without being equal.
        return hashCodeNullSafe(this.keyA) ^ hashCodeNullSafe(this.keyB) ^ hashCodeNullSafe(this.extraKey);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[ ");
        // Null keys print as "null"; with an extraKey whose value is 5, the tail of the string
        // reads " : 5 ]".
        builder.append(this.keyA);
        builder.append(" , ");
        builder.append(this.keyB);
        builder.append(" : ");

        Object value;
        if (this.extraKey == null) {
            value = "null";
        } else {
            // Prints only the extra key's getValue() rather than the object.
            value = Integer.valueOf(this.extraKey.getValue());
        }

        builder.append(value);
        builder.append(" ]");
        return builder.toString();
    }
}
