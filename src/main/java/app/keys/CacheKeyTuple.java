package app.keys;

/**
 * Two keys plus an extra key. The enabled flag is stored but ignored by equals and hashCode.
 */
public final class CacheKeyTuple {
    public final k2.c_2 extraKey;
    public final k2.b_2 keyA;
    public final k2.b_2 keyB;
    public final boolean enabled;

    public CacheKeyTuple(k2.b_2 keyA, k2.b_2 keyB, k2.c_2 extraKey, boolean enabled) {
        this.keyA = keyA;
        this.keyB = keyB;
        this.extraKey = extraKey;
        this.enabled = enabled;
    }

    /**
     * Two nulls count as equal; null against a non-null value counts as unequal.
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
     * Null hashes to 0 so that null fields stay consistent with equalsNullSafe.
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

    public k2.c_2 getExtraKey() {
        return this.extraKey;
    }

    public k2.b_2 getKeyA() {
        return this.keyA;
    }

    public k2.b_2 getKeyB() {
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
        // XOR keeps the hash consistent with equals but ignores order, so swapping keyA and keyB
        // gives the same hash.
        return hashCodeNullSafe(this.keyA) ^ hashCodeNullSafe(this.keyB) ^ hashCodeNullSafe(this.extraKey);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[ ");
        builder.append(this.keyA);
        builder.append(" , ");
        builder.append(this.keyB);
        builder.append(" : ");

        Object value;
        if (this.extraKey == null) {
            value = "null";
        } else {
            // Prints only the extra key's c() value rather than the object.
            value = Integer.valueOf(this.extraKey.c());
        }

        builder.append(value);
        builder.append(" ]");
        return builder.toString();
    }
}
