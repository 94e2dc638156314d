/*
 * Requires a whole character sequence to match a regular expression. The expression is either
 * compiled once from a string in the constructor or passed in as a ready Pattern. CommonPatterns
 * offers shared patterns for common formats.
 */
package app.validate;

import android.util.Patterns;

import java.util.regex.Pattern;

public class RegexValidator extends Validator<CharSequence> {
    public Pattern pattern;

    public RegexValidator(String regString) {
        this.pattern = Pattern.compile(regString);
    }

    public RegexValidator(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public boolean validate(CharSequence sequence) {
        // matches() needs the entire input to match, not just a part of it; a null sequence throws
        // from matcher.
        return pattern.matcher(sequence).matches();
    }

    /**
     * The first four reuse android.util.Patterns. PHONE_PATTERN takes 11 digits: a 1, then a digit
     * from 3 to 9, then nine more digits. WORD_PATTERN allows letters, digits and underscore.
     */
    public static class CommonPatterns {
        public static final Pattern EMAIL_PATTERN = Patterns.EMAIL_ADDRESS;
        public static final Pattern IP_PATTERN = Patterns.IP_ADDRESS;
        public static final Pattern URL_PATTERN = Patterns.WEB_URL;
        public static final Pattern DOMAIN_PATTERN = Patterns.DOMAIN_NAME;
        public static final Pattern ALPHA_PATTERN = Pattern.compile("^[A-Za-z]+$");
        public static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9][0-9]{9}$");
        public static final Pattern WORD_PATTERN = Pattern.compile("^\\w+$");
        public static final Pattern ALPHANUMERIC_PATTERN = Pattern.compile("^[A-Za-z0-9]+$");
    }
}
