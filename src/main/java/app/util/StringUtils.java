/*
 * Static string helpers: emptiness tests, null and default substitution, masking of phone, card
 * and ID numbers, full-width and half-width conversion, number formatting, URL encoding, HTML
 * unescaping and a great-circle distance. Many helpers share isEmptyString, which counts null, "",
 * "null" and "0" as empty, so those inputs take the default or pass-through branch throughout.
 * DecimalFormat and String.format use the default locale unless Locale.US is passed.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.hzrc.foundation.R;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * 字符操作辅助类
 */
public class StringUtils {
    /**
     * Earth radius in meters, so calculateDistance returns meters.
     */
    public static final double EARTH_RADIUS = 6378137.0;

    public StringUtils() {
        // Always throws, so the class cannot be instantiated even though the constructor is
        // public.
        throw new AssertionError();
    }

    public static boolean isEmptyCharSequence(CharSequence sequence) {
        // equals compares content only when the sequence is a String; a StringBuilder holding "0"
        // is not empty here, because StringBuilder.equals is identity.
        if ((sequence == null) || (sequence.equals("null")) || (sequence.equals(""))
                || (sequence.length() == 0) || (sequence.equals("0")))
            return true;
        return false;
    }

    public static boolean isEmptyString(String string) {
        // Unlike TextUtils.isEmpty, the literal texts "null" and "0" also count as empty, so a
        // real zero value is treated as missing.
        return (string == null) || (string.length() == 0) || (string.equals("null")) || (string.equals(""))
                || (string.equals("0"));
    }

    public static boolean isEqualString(String string1, String string2) {
        // TextUtils.equals is true for two nulls, false when only one is null, and otherwise
        // compares the characters.
        return TextUtils.equals(string1, string2);
    }

    public static boolean isNotEmpty(CharSequence sequence) {
        return !isEmptyCharSequence(sequence);
    }

    public static Boolean isEmptyJsonArray(JSONArray array) {
        if (array == null) {
            return true;
        }
        if (array.toString().equals("[]")) {
            return true;
        }
        if (array.length() == 0) {
            return true;
        }
        return false;
    }

    public static int lengthOf(CharSequence sequence) {
        if (sequence == null) {
            return 0;
        }
        return sequence.length();
    }

    public static String toStringOrEmpty(Object object) {
        return object == null ? "" : object instanceof String ? (String) object : object.toString();
    }

    /**
     * 把前三位与后三位之间的数字改成*
     *
     * @param phone String
     * @return String
     */
    public static String maskPhoneNumber(String phone) {
        // Each digit with three digits before it and three after it becomes *, checked against the
        // original text: "13812345678" gives "138*****678".
        return phone.replaceAll("(?<=\\d{3})\\d(?=\\d{3})", "*");
    }

    public static String normalizeBrackets(String string) {
        // Maps the two lenticular brackets to [ and ] and the full-width ! and : to ASCII, then
        // deletes the white corner brackets and trims.
        String tempString = string.replaceAll("\u3010", "[").replaceAll("\u3011", "]").replaceAll("\uFF01", "!")
                .replaceAll("\uFF1A", ":");
        Pattern pattern = Pattern.compile("[\u300E\u300F]");
        Matcher tempMatcher = pattern.matcher(tempString);
        return tempMatcher.replaceAll("").trim();
    }

    /**
     * 用逗号分隔的字符串转换成list
     *
     * @param param String
     * @return List<String>
     */
    public static List<String> splitToList(String param) {
        List<String> lst = new ArrayList<String>();
        if (!TextUtils.isEmpty(param)) {
            // String.split drops trailing empty parts: "a,b," gives [a, b], but "a,,b" gives [a,
            // "", b]; null or "" gives an empty list.
            String[] tmpStrArr = param.split(",");
            for (int i = 0; i < tmpStrArr.length; i++) {
                lst.add(tmpStrArr[i]);
            }
        }

        return lst;
    }

    /**
     * 交换两个Long对象的值
     *
     * @param A Long
     * @param B Long
     * @throws Exception Exception
     */
    public static void swapLongValues(Long A, Long B)
            throws Exception {
        // copy keeps A's original value before A's private value field is overwritten by
        // reflection. The Long objects themselves change, so every reference to these instances
        // sees the swap, including Long.valueOf cache entries for -128 to 127.
        Long copy = new Long(A.longValue());
        Field field = A.getClass().getDeclaredField("value");
        field.setAccessible(true);
        field.set(A, Long.valueOf(B.longValue()));
        field = B.getClass().getDeclaredField("value");
        field.setAccessible(true);
        field.set(B, copy);
    }

    public static String emptyIfBlank(String string) {
        return isEmptyString(string) ? "" : string;
    }

    public static boolean containsValue(String[] array, String value) {
        // Matching uses equals, so a null value matches a null element; a null array throws.
        return Arrays.asList(array).contains(value);
    }

    /**
     * 对url进行Encode
     *
     * @param string String
     * @return String
     */
    public static String urlEncode(String string) {
        // Empty input is returned as is. All other input, plain ASCII included, is encoded.
        if (isEmptyString(string)) {
            return string;
        }
        try {
            String str = URLEncoder.encode(string, "UTF-8");
            return str;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException occurred. ", e);
        }
    }

    public static String urlEncodeOrDefault(String string, String defString) {
        // defString is returned only on UnsupportedEncodingException. Empty input returns the
        // input itself.
        if (isEmptyString(string)) {
            return string;
        }
        try {
            String str = URLEncoder.encode(string, "UTF-8");
            return str;
        } catch (UnsupportedEncodingException e) {
            return defString;
        }
    }

    /**
     * 返回小数点后一位，四舍五入
     * 例如：7.87
     * 返回7.9
     *
     * @param string String
     * @return String String
     */
    public static String formatOneDecimal(String string) {
        DecimalFormat format = new DecimalFormat("0.0");
        // Not caught here: null input throws NullPointerException and non-numeric text throws
        // NumberFormatException.
        double d = Double.parseDouble(string);
        return format.format(d);
    }

    /**
     * 显示两位小数，四舍五入
     *
     * @param value Double
     * @return String
     */
    public static String formatTwoDecimals(Double value) {
        // The zeros in the pattern force two decimals: 3.14159 gives "3.14" and 2.0 gives "2.00".
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(value);
    }

    public static String formatTwoDecimalsString(String string) {
        DecimalFormat format = new DecimalFormat("0.00");
        double d = Double.parseDouble(string);
        return format.format(d);
    }

    //全角转半角
    public static String toHalfWidth(String string) {
        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // The ideographic space becomes an ASCII space; U+FF01 to U+FF5E shift down by 65248
            // onto ASCII 33 to 126, so U+FF21 becomes 'A'. Null input throws.
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if ((chars[i] > '\uff00')
                    && (chars[i] < '｟')) {
                chars[i] = ((char) (chars[i] - 65248));
            }
        }
        return new String(chars);
    }

    /**
     * 首字母大写
     *
     * @param word String
     * @return String
     */
    public static String capitalizeFirst(String word) {
        // "hello" becomes "Hello"; text starting with a digit or an uppercase letter is returned
        // unchanged.
        if (isEmptyString(word)) return word;
        char firstChar = word.charAt(0);
        if (!Character.isLetter(firstChar)) return word;
        if (Character.isUpperCase(firstChar)) return word;
        StringBuilder resultBuilder = new StringBuilder(word.length());
        resultBuilder.append(Character.toUpperCase(firstChar)).append(word.substring(1));
        String result = resultBuilder.toString();
        return result;
    }

    /**
     * null 转为空字符，其他原样返回
     */
    public static String emptyIfNull(String string) {
        return string == null ? "" : string;
    }

    /**
     * null或空，转为空字符
     *
     * @param string String
     * @return String
     */
    public static String valueOrEmpty(String string) {
        // Same result as emptyIfBlank and nullOrBlankToEmpty.
        return isEmptyString(string) ? "" : string;
    }

    /**
     * null或空时，按参数返回"0"或空字符
     *
     * @param value   String
     * @param useZero Boolean
     * @return String
     */
    public static String valueOrZero(String value, Boolean useZero) {
        if (isEmptyString(value)) {
            // useZero is unboxed only when value is empty: "null" with true gives "0", and with
            // false gives "".
            if (useZero) {
                return "0";
            }
            value = "";
        }
        return value;
    }

    /**
     * 米转为千米，保留一位小数并加上“km”
     *
     * @param meters String
     * @return String
     */
    public static String formatKilometers(String meters) {
        String result;
        if (!TextUtils.isEmpty(meters)) {
            try {
                // "1500" gives "1.5km"; empty or unparsable input gives "0km".
                result = new DecimalFormat("0.0").format(Double.valueOf(meters).doubleValue() / 1000.0);
            } catch (Exception e) {
                e.printStackTrace();
                result = "0";
            }
        } else {
            result = "0";
        }
        return result + "km";
    }

    public static String formatOneDecimalValue(Double value) {
        return new DecimalFormat("0.0").format(value);
    }

    /**
     * 以万为单位，保留一位小数并加上“万”
     *
     * @param value String
     * @return String
     */
    public static String formatTenThousands(String value) {
        String result;
        if (!TextUtils.isEmpty(value)) {
            try {
                // "25000" gives "2.5万"; empty or unparsable input gives "0万".
                result = new DecimalFormat("0.0").format(Double.valueOf(value).doubleValue() / 10000.0);
            } catch (Exception e) {
                e.printStackTrace();
                result = "0";
            }
        } else {
            result = "0";
        }
        return result + "万";
    }

    /**
     * 用逗号把数组拼接成字符串
     *
     * @param array String[]
     * @return String
     */
    public static String joinWithComma(String[] array) {
        StringBuilder builder = new StringBuilder();
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                // The last element gets no trailing comma: {"a", "b"} gives "a,b"; a null or empty
                // array gives "".
                if (i == array.length - 1) {
                    builder.append(array[i]);
                    break;
                }
                builder.append(array[i]);
                builder.append(",");
            }
        }
        return builder.toString();
    }

    //全角转半角，为空时原样返回
    public static String fullWidthToHalfWidth(String string) {
        // Same mapping as toHalfWidth, but null, "", "null" and "0" are returned unchanged instead
        // of being converted.
        if (isEmptyString(string)) return string;
        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (c == '\u3000') {
                chars[i] = ' ';
            } else if (c >= '\uff01' && c <= '\uff5e') {
                chars[i] = (char) (c - 65248);
            } else {
                chars[i] = c;
            }
        }
        return new String(chars);
    }

    /**
     * 计算距离
     *
     * @param lon1 Double
     * @param lat1 Double
     * @param lon2 Double
     * @param lat2 Double
     * @return double
     */
    public static double calculateDistance(double lon1, double lat1, double lon2, double lat2) {
        // Arguments are longitude first, then latitude, for each point.
        double Lat1 = toRadians(lat1);
        double Lat2 = toRadians(lat2);
        double Lon1 = toRadians(lon1);
        double Lon2 = toRadians(lon2);
        double a = Lat1 - Lat2;
        double b = Lon1 - Lon2;
        // Haversine formula: 2R·asin(sqrt(sin²(Δlat/2) + cos lat1·cos lat2·sin²(Δlon/2))), in
        // meters, rounded to four decimals through round(x·10000)/10000.
        return Math.round(10000.0D * (EARTH_RADIUS * 2.0D * Math.asin(
                Math.sqrt(Math.pow(Math.sin(a / 2.0D), 2.0D) + Math.cos(Lat1) * Math.cos(Lat2) * Math.pow(Math.sin(b / 2.0D), 2.0D))))) / 10000.0D;
    }

    /**
     * 角度转弧度
     *
     * @param degree Double
     * @return double
     */
    public static double toRadians(double degree) {
        return degree * Math.PI / 180.0D;
    }

    /**
     * 作用于Double数据类精度处理
     *
     * @param distance Double型数据
     * @return 精度处理后的返回值
     */
    public static Double roundToTwoDecimals(Double distance) {
        // 设定默认值
        Double decimalDefValue = 0.0;
        // A null distance concatenates to "null", which isNotEmpty rejects, so null returns 0.0;
        // zero gives "0.0", not "0", and is formatted normally.
        if (isNotEmpty("" + distance)) {
            // Locale.US keeps '.' as the decimal separator so Double.valueOf can parse the text:
            // 3.14159 gives "3.14" and then 3.14.
            decimalDefValue = Double.valueOf(String.format(Locale.US, "%.2f", distance));
        }
        return decimalDefValue;
    }

    /**
     * 获取a标签中的文字
     *
     * @param text String
     * @return String
     */
    public static String extractLinkText(String text) {
        if (isEmptyString(text)) {
            return "";
        }
        // Without DOTALL, input with a line break never matches and is returned as is. With
        // several links, the greedy leading .* picks the last one.
        Pattern pattern = Pattern.compile(".*<[\\s]*a[\\s]*.*>(.+?)<[\\s]*/a[\\s]*>.*", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(text);
        if (matcher.matches()) {
            return matcher.group(1);
        }
        return text;
    }

    /**
     * null或空，转为空字符
     *
     * @param string String
     * @return String
     */
    public static String nullOrBlankToEmpty(String string) {
        if (isEmptyString(string)) {
            return "";
        }
        return string;
    }

    /**
     * null或空，转为默认值
     *
     * @param value String
     * @param defInt Integer
     * @return String
     */
    public static String valueOrDefaultInt(String value, int defInt) {
        // 设定默认值
        if (isEmptyString(value)) {
            // "" with defInt 5 gives "5"; a non-empty value is returned as given.
            value = "" + defInt;
        }
        return value;
    }

    /**
     * null或空，转为默认值
     *
     * @param value    String
     * @param defValue String
     * @return String
     */
    public static String valueOrDefault(String value, String defValue) {
        if (isEmptyString(value)) {
            return defValue;
        }
        return value;
    }

    public static String removeStringResource(Context context, String text) {
        if (text.isEmpty()) return "";
        // The resource text is used as a regex, so metacharacters in it change what is removed.
        // Every occurrence is removed, and a null text throws.
        if (text.contains(context.getResources().getString(R.string.xg))) return text.replaceAll(context.getResources().getString(R.string.xg), "");
        return text;
    }

    /**
     * 格式化数据,保留一位小数点，大于1万的加上“万”
     *
     * @param value double
     * @return String
     */
    public static String formatCount(double value) {
        if (isEmptyString("" + value)) {
            return "0.0";
        }
        // Only values strictly above 10000 are scaled: 25000 gives "2.5万", while 10000 gives
        // "10000.0".
        if (value > 10000) {
            value = value / 10000;
            return String.format("%.1f", value) + "万";
        } else {
            return String.format("%.1f", value);
        }


    }

    /**
     * 去除空格
     *
     * @param s String
     * @return String
     */
    public static String removeSpaces(String s) {
        if (s == null) return "";
        // Only U+0020 is removed; tabs and full-width spaces stay.
        return s.replace(" ", "");
    }

    //半角转全角
    public static String toFullWidth(String input) {
        if (isEmptyString(input)) return input;
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Reverse of toHalfWidth: 32 becomes 12288 (U+3000), and printable ASCII 33 to 126
            // moves up by 65248, so 'A' (65) becomes 65313 (U+FF21); other characters are
            // unchanged.
            if (c[i] == 32) {
                c[i] = (char) 12288;
                continue;
            }
            if (c[i] > 32 && c[i] < 127) {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /**
     * 银行卡 **** **** **** 0000
     */
    public static String maskBankCard(String roll) {
        // roll must not be null; "1234567890" gives "**** **** **** 7890", and four characters or
        // fewer are returned as is.
        if (roll.length() > 4) {
            return "**** **** **** " + roll.substring(roll.length() - 4, roll.length());
        }
        return roll;
    }

    /**
     * 身份证号第4到7位的数字改成*
     */
    public static String maskIdCard(String cardNum) {
        // The same tests as isEmptyString, written out.
        if ((cardNum == null) || (cardNum.equals("null")) || (cardNum.equals(""))
                || (cardNum.length() == 0) || (cardNum.equals("0"))) {
            return "";
        }
        if (cardNum.length() < 8) { // 小于8位的身份证号本就不完整
            return cardNum;
        }

        String tempOne = cardNum.substring(0, 3);
        String tempTwo = cardNum.substring(3, 7);
        String tempThree = cardNum.substring(7, cardNum.length());
        // Only digits in positions 3 to 6 are masked, so letters there stay: "12345678" gives
        // "123****8".
        return tempOne + tempTwo.replaceAll("\\d", "*") + tempThree;
    }

    /**
     * 把被加工了的html恢复为原始状态
     */
    public static String unescapeHtml(String strContent) {
        if (!isEmptyString(strContent)) {
            String tempStr = strContent;
            tempStr = tempStr.replaceAll("&lt;", "<");
            tempStr = tempStr.replaceAll("&gt;", ">");
            // &amp; is decoded after &lt; and &gt;, so "&amp;lt;" becomes "&lt;" and not "<".
            // Moving it first would decode twice.
            tempStr = tempStr.replaceAll("&amp;", "&");
            tempStr = tempStr.replaceAll("&quot;", "\"");
            return tempStr;
        } else {
            return strContent;
        }
    }

    /**
     * 判断是否为纯空字符串
     *
     * @param b String
     * @return boolean
     */
    public static boolean isWhitespaceOnly(String b) {
        // trim strips every character up to U+0020, so tabs and line breaks count as blank, while
        // the full-width space U+3000 does not.
        if (b == null || b.trim().length() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
