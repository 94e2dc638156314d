package app.util;

import app.validate.RegexValidator;

/**
 * 手机号检查
 */
public class PhoneUtils {

    public static final RegexValidator PHONE = new RegexValidator(RegexValidator.CommonPatterns.PHONE_PATTERN);

    /**
     * 大陆手机号：1 开头、第二位 3-9、共 11 位数字
     */
    public static boolean isValidPhone(String phone) {
        // Null is rejected before it reaches the validator; the pattern itself comes from
        // RegexValidator.CommonPatterns.
        return phone != null && PHONE.validate(phone);
    }
}
