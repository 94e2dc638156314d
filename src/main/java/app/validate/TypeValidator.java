/*
 * Checks that a string has the textual form of one of the named types, without keeping the
 * converted value. type selects a parse call. For dates, the check uses a SimpleDateFormat built
 * once from the pattern given to the constructor.
 */
package app.validate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TypeValidator extends Validator<String> {
    public static final String TYPE_STRING = "string";
    public static final String TYPE_INTEGER = "integer";
    public static final String TYPE_BOOLEAN = "boolean";
    public static final String TYPE_DATE = "date";
    public static final String TYPE_SHORT = "short";
    public static final String TYPE_LONG = "long";
    public static final String TYPE_FLOAT = "float";
    public static final String TYPE_DOUBLE = "double";

    public @interface TypeName {
    }

    public String type;
    public String datePattern;
    public SimpleDateFormat dateFormat;

    public TypeValidator(@TypeName String type) {
        // TYPE_DATE needs the two-argument constructor, since here the pattern is null and
        // SimpleDateFormat rejects a null pattern.
        this(type, null);
    }

    /**
     * 类型验证，仅对以指定的字符串形式来验证，而非将字符串实例化为类型
     * @param type 类型，必须是TYPE_*定义的值
     * @param format 时间的格式，仅当类型为date时生效。 此参数为时间格式
     * @see SimpleDateFormat#SimpleDateFormat(String)
     */
    public TypeValidator(@TypeName String type, String format) {
        this.type = type;
        this.datePattern = format;
        if (TYPE_DATE.equals(type)) {
            dateFormat = new SimpleDateFormat(this.datePattern);
        }
    }

    public String getType() {
        return type;
    }

    public String getDatePattern() {
        return datePattern;
    }

    @Override
    public boolean validate(String s) {
        try {
            // The switch compares type with the TYPE_* strings, so any other type string fails,
            // and a null type throws NullPointerException.
            switch (type) {
                case TYPE_STRING: return true;
                // Only exact lowercase "true" or "false" pass, so "TRUE" fails.
                case TYPE_BOOLEAN: return "true".equals(s) || "false".equals(s);
                case TYPE_SHORT: {
                    // The parsed values are discarded; only range and format matter. For example,
                    // "40000" fails for short but passes for integer, and "1.5" fails every
                    // integer type.
                    Short.parseShort(s);
                    break;
                }
                case TYPE_LONG: {
                    Long.parseLong(s);
                    break;
                }
                case TYPE_INTEGER: {
                    Integer.parseInt(s);
                    break;
                }
                case TYPE_FLOAT: {
                    Float.parseFloat(s);
                    break;
                }
                case TYPE_DOUBLE: {
                    Double.parseDouble(s);
                    break;
                }
                case TYPE_DATE: {
                    SimpleDateFormat format = dateFormat;
                    Date o = format.parse(s);
                    // Formatting the parsed date back and comparing rejects input that lenient
                    // parsing accepts. Examples are out-of-range fields that roll over, unpadded
                    // numbers and trailing text.
                    if (!s.equals(format.format(o))) {
                        return false;
                    }
                    break;
                }
                default:
                    return false;
            }
            return true;
        } catch (ParseException|NumberFormatException e) {
            return false;
        }
    }
}
