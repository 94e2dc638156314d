package app.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 服务器时间文字的格式化
 */
public class DateUtils {

    public static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * time 可以是时间戳（10 位是秒）或 "yyyy-MM-dd HH:mm:ss"；无法解析时原样返回
     */
    public static String formatDate(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            Date date;
            if (TextUtils.isDigitsOnly(time)) {
                long value = Long.parseLong(time);
                // Only a 10-digit value is taken as seconds and multiplied by 1000; any other
                // digit string is used as milliseconds. A string too long for a long fails to
                // parse and the input is returned unchanged.
                date = new Date(time.length() == 10 ? value * 1000 : value);
            } else {
                // Cuts the text to 19 characters and the pattern to the same length. A
                // 10-character date-only text is therefore parsed with "yyyy-MM-dd", and trailing
                // fractions are dropped.
                String text = time.length() > SERVER_PATTERN.length() ? time.substring(0, SERVER_PATTERN.length()) : time;
                date = new SimpleDateFormat(SERVER_PATTERN.substring(0, text.length()), Locale.CHINA).parse(text);
            }
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (Exception e) {
            return time;
        }
    }

    /**
     * Compares year and day of year in the device's default time zone, so the day boundary follows
     * local midnight.
     */
    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
