/*
 * Accepts a password only if it contains at least two of three character classes.
 */
package app.security;

import app.validate.RegexValidator;

/**
 * 密码强度：字母、数字、符号至少有两种
 */
public class PasswordValidator {

    public static final RegexValidator LETTER = new RegexValidator(".*[A-Za-z].*");
    public static final RegexValidator DIGIT = new RegexValidator(".*[0-9].*");
    /**
     * Any character outside ASCII letters and digits counts as a symbol, including spaces and
     * non-ASCII letters.
     */
    public static final RegexValidator SYMBOL = new RegexValidator(".*[^A-Za-z0-9].*");

    public static boolean isValid(String password) {
        if (password == null) {
            return false;
        }
        int kinds = 0;
        if (LETTER.validate(password)) kinds++;
        if (DIGIT.validate(password)) kinds++;
        if (SYMBOL.validate(password)) kinds++;
        return kinds >= 2;
    }
}
