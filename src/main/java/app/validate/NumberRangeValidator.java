/*
 * Checks a number by its value or by the digit count of its integer part. MODE_MIN, MODE_MAX and
 * MODE_BETWEEN compare the value with min and max, inclusively. The three length modes compare the
 * digit count with minLength and maxLength. Both constructors set min and max, but only the second
 * sets the lengths, which otherwise stay -1.
 */
package app.validate;

public class NumberRangeValidator extends Validator<Number> {
    public static final int MODE_MIN = 1;
    public static final int MODE_MAX = 2;
    public static final int MODE_BETWEEN = 3;
    public static final int MODE_MIN_LENGTH = 4;
    public static final int MODE_MAX_LENGTH = 5;
    public static final int MODE_LENGTH_BETWEEN = 6;

    public @interface RangeType {
    }

    public int mode;
    public double min, max;
    public long maxLength = -1;
    public long minLength = -1;

    /**
     * 数值范围验证
     * @param min 最小数值
     * @param max 最大数值
     * @param type 验证类型，取值见
     * @see NumberRangeValidator#MODE_BETWEEN
     * @see NumberRangeValidator#MODE_MIN
     * @see NumberRangeValidator#MODE_MAX
     * @see NumberRangeValidator#MODE_MIN_LENGTH
     * @see NumberRangeValidator#MODE_MAX_LENGTH
     * @see NumberRangeValidator#MODE_LENGTH_BETWEEN
     */
    public NumberRangeValidator(double min, double max, @RangeType int type) {
        this.min = min;
        this.max = max;
        this.mode = type;
    }

    /**
     * 数值+位数验证
     * @param min 最小数值
     * @param max 最大数值
     * @param minLength 最小位数
     * @param maxLength 最大位数
     * @param type 验证类型
     * @see NumberRangeValidator#MODE_MIN_LENGTH
     * @see NumberRangeValidator#MODE_MAX_LENGTH
     * @see NumberRangeValidator#MODE_LENGTH_BETWEEN
     */
    public NumberRangeValidator(double min, double max, long minLength, long maxLength, @RangeType int type) {
        this.min = min;
        this.max = max;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.mode = type;
    }

    @Override
    public boolean validate(Number number) {
        // NaN or an infinite value makes BigDecimal.valueOf throw NumberFormatException, whichever
        // mode is set.
        if (number == null) return false;
        double value = number.doubleValue();
        // 按不带指数的形式取位数（12345678.0 的 String.valueOf 是 "1.2345678E7"），负号不算一位
        java.math.BigDecimal plain = java.math.BigDecimal.valueOf(Math.abs(value));
        // A scale of at least 1 guarantees a decimal point, so lastIndexOf('.') always finds one.
        // Example: 12345678.0 becomes "12345678.0", giving an integer part of 8 digits. For -0.05,
        // abs gives "0.05", whose integer part "0" counts as 1 digit.
        String str = plain.setScale(Math.max(plain.scale(), 1)).toPlainString();
        String integerPart = str.substring(0, str.lastIndexOf('.')),
                decimalPart = str.substring(str.lastIndexOf('.'));
        int integerPartLength = integerPart.length();
        int decimalPartLength = decimalPart.length() - 1;    //因为包括小数点

        switch (mode) {
            case MODE_MAX:
                return value <= max;
            case MODE_MIN:
                return value >= min;
            case MODE_BETWEEN:
                return value >= min && value <= max;
            case MODE_MIN_LENGTH:
                return integerPartLength >= minLength;
            case MODE_MAX_LENGTH:
                return integerPartLength <= maxLength;
            case MODE_LENGTH_BETWEEN:
                return integerPartLength >= minLength && integerPartLength <= maxLength;
            default:
                // An unknown mode fails every number.
                return false;
        }
    }
}
