/*
 * Checks a string's length against min, max or both, as chosen by the mode constant; both bounds
 * are inclusive.
 */
package app.validate;

public class LengthValidator extends Validator<String> {
    public static final int MODE_MIN = 1;
    public static final int MODE_MAX = 2;
    public static final int MODE_BETWEEN = 3;

    /**
     * A marker annotation with no members that only labels the mode parameter and enforces
     * nothing.
     */
    public @interface LengthType {
    }

    public long min, max;
    public int mode;

    public LengthValidator(long min, long max, @LengthType int mode) {
        this.min = min;
        this.max = max;
        this.mode = mode;
    }

    @Override
    public boolean validate(String s) {
        if (s == null) return false;
        switch (mode) {
            case MODE_MAX:
                return s.length() <= max;
            case MODE_MIN:
                return s.length() >= min;
            case MODE_BETWEEN:
                // Example: with min 2 and max 4, "abc" (length 3) passes and "abcde" (length 5)
                // fails; null and unknown modes fail.
                return s.length() >= min && s.length() <= max;
            default:
                return false;
        }
    }
}
