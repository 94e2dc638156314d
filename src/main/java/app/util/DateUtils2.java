/*
 * Formats epoch timestamps as text with SimpleDateFormat in the default locale and time zone, and
 * computes a whole-year age from a birth date. The numeric formatters read values below
 * TIMESTAMP_THRESHOLD as seconds and scale them to milliseconds, and they turn zero into the
 * EMPTY_DATE placeholder. formatStringTimestamp decides by digit count instead: a 10-character
 * string is taken as seconds.
 */
package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {
    /**
     * Not final, so reassigning it moves the seconds/milliseconds boundary for every numeric
     * formatter here.
     */
    public static long TIMESTAMP_THRESHOLD = 1000000000000L;// 2001年后产生
    public static String EMPTY_DATE = "****.**.**";// 清空默认值

    // 精确到日
    public static String formatDate(long timestamp) {
        // Zero is treated as unset and gives EMPTY_DATE instead of the epoch date.
        if (timestamp == 0) return EMPTY_DATE;
        // Smaller values are seconds: 1600000000 becomes 1600000000000 ms before formatting.
        if (timestamp < TIMESTAMP_THRESHOLD) {
            timestamp *= 1000;
        }
        // Created per call; SimpleDateFormat instances keep mutable state and are not thread-safe,
        // so one shared instance would need locking.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date(timestamp));
        return date;
    }

    // 精确到分
    public static String formatDateTime(long timestamp) {
        if (timestamp == 0) return EMPTY_DATE;
        if (timestamp < TIMESTAMP_THRESHOLD) {
            timestamp *= 1000;
        }
        // 24 小时制："HH"（"hh" 是不带上下午标记的 12 小时制，13:05 会显示成 01:05）
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = sdf.format(new Date(timestamp));
        return date;
    }

    // 精确到秒
    public static String formatDateTimeSeconds(long timestamp) {
        if (timestamp == 0) return EMPTY_DATE;
        if (timestamp < TIMESTAMP_THRESHOLD) {
            timestamp *= 1000;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date(timestamp));
        return date;
    }

    /**
     * Calculate the age according to the birthday
     */
    public static int getAge (Date birthday) throws ParseException
    {
        Calendar now = Calendar.getInstance();
        // 出生日期晚于当前时间，无法计算
        if(now.getTime().before(birthday)){
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }
        // 当前日期
        int yearNow = now.get(Calendar.YEAR);
        int monthNow = now.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = now.get(Calendar.DAY_OF_MONTH);

        // 生日日期
        now.setTime(birthday);
        int yearBirth = now.get(Calendar.YEAR);
        int monthBirth = now.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = now.get(Calendar.DAY_OF_MONTH);
        int age = yearNow - yearBirth;

        // Subtracts one year unless the birthday has already come this year: born on the 15th of a
        // month, now 24 years later in that month, day 14 gives 23 and day 15 gives 24.
        if( monthNow <= monthBirth ) {
            if(monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) age--;
            }
            else age--;
        }
        return age;
    }

    /**
     * 根据格式返回时间
     *
     * @param format 格式
     * @param timestamp 时间戳
     */
    public static String formatWithPattern(String format, long timestamp)
    {
        String str;
        try
        {
            // Inside the try, so an invalid pattern makes SimpleDateFormat throw and the method
            // returns "" rather than EMPTY_DATE.
            if (timestamp == 0) return EMPTY_DATE;
            if (timestamp < TIMESTAMP_THRESHOLD)
            {
                timestamp *= 1000;
            }
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            str = sdf.format(new Date(timestamp));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "";
        }
        return str;
    }


    /**
     * 根据格式返回时间
     */
    public static String formatStringTimestamp(String format, String str_time) {
        if (TextUtils.isEmpty(str_time)) return EMPTY_DATE;

        try {
            Long time = Long.parseLong(str_time);
            if (time == 0) return EMPTY_DATE;
            // Seconds are detected by length, not TIMESTAMP_THRESHOLD: "1600000000" (10 chars) is
            // multiplied by 1000, while "160000000" (9 chars) is used as milliseconds; unparsable
            // text returns EMPTY_DATE.
            if (str_time.length() == 10) {
                time *= 1000;
            }
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            String date = sdf.format(new Date(time));
            return date;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return EMPTY_DATE;
        }
    }

}
