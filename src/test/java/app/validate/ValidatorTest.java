/*
 * Checks each validator with values just inside and just outside its rule. The rules are the phone
 * pattern, a length range, JSON text, a number range, a digit count, and parsing as a type or a
 * date.
 */
package app.validate;

import com.dorvatia.AppTest;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

public class ValidatorTest extends AppTest {

    @Test
    public void acceptAndRefuse() {
        RegexValidator phone = new RegexValidator(RegexValidator.CommonPatterns.PHONE_PATTERN);
        assertTrue(phone.validate("13900001400"));
        // A 2 after the leading 1 is refused, while 3 passes.
        assertFalse(phone.validate("12900001400"));
        // A non-digit inside the number is refused.
        assertFalse(phone.validate("1|900001400"));

        // The upper bound 4 is inclusive: length 4 passes and 5 fails; null is refused rather than
        // throwing.
        LengthValidator length = new LengthValidator(2, 4, LengthValidator.MODE_BETWEEN);
        assertTrue(length.validate("abcd"));
        assertFalse(length.validate("abcde"));
        assertFalse(length.validate(null));
        // Spaces around valid JSON are accepted.
        assertTrue(new JsonValidator().validate(" [1] "));
        assertFalse(new JsonValidator().validate("{a"));

        assertFalse(new NumberRangeValidator(1, 10, NumberRangeValidator.MODE_MIN).validate(0.5));
        // In this mode 8 and 11 bound the digit count: 8 digits pass and 7 fail.
        NumberRangeValidator digits = new NumberRangeValidator(0, 0, 8, 11, NumberRangeValidator.MODE_LENGTH_BETWEEN);
        assertTrue(digits.validate(12345678L));
        // The minus sign and decimal point do not push this value out of range, though its string
        // has 12 characters.
        assertTrue(digits.validate(-12345678.25));
        assertFalse(digits.validate(1234567));

        // 40000 is above Short.MAX_VALUE, 32767.
        assertFalse(new TypeValidator(TypeValidator.TYPE_SHORT).validate("40000"));
        TypeValidator bool = new TypeValidator(TypeValidator.TYPE_BOOLEAN);
        // Only the words true and false count as booleans.
        assertEquals(List.of(true, true, false), List.of(bool.validate("true"), bool.validate("false"), bool.validate("yes")));
        TypeValidator date = new TypeValidator(TypeValidator.TYPE_DATE, "yyyy-MM-dd");
        assertTrue(date.validate("2024-02-29"));
        // The date parse is strict: a single-digit month fails against yyyy-MM-dd, while a leap
        // day passes.
        assertFalse(date.validate("2024-2-29"));
    }
}
