package com.ixnetor.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for the UI. Times are epoch milliseconds in the device's time zone.
 */
public class DateUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /** Start dates (month * 100 + day) of the signs, from 水瓶座 on 1-20 through the year. */
    private static final int[] SIGN_STARTS = {120, 219, 321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222};
    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    public static String formatDateTime(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Full date and time, e.g. "2017-06-01 08:05:09", as sent in report requests.
     */
    public static String simpleFormatDateTime(long time) {
        return formatDateTime("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * Message time relative to now: under a minute (or in the future) "刚刚", under an hour
     * "N分钟前", earlier today "HH:mm", yesterday "昨天 HH:mm", earlier this year "MM-dd HH:mm",
     * before that "yyyy-MM-dd HH:mm".
     */
    public static String formatDateTime(long time) {
        return formatDateTime(time, System.currentTimeMillis());
    }

    static String formatDateTime(long time, long now) {
        long diff = now - time;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        int days = daysBetween(time, now);
        if (days == 0) {
            return formatDateTime("HH:mm", time);
        }
        if (days == 1) {
            return formatDateTime("昨天 HH:mm", time);
        }
        if (sameYear(time, now)) {
            return formatDateTime("MM-dd HH:mm", time);
        }
        return formatDateTime("yyyy-MM-dd HH:mm", time);
    }

    /**
     * Short time for the conversation list: today (or later) "HH:mm", yesterday "昨天", earlier
     * this year "MM-dd", before that "yyyy-MM-dd".
     */
    public static String formatDateTime3(long time) {
        return formatDateTime3(time, System.currentTimeMillis());
    }

    static String formatDateTime3(long time, long now) {
        int days = daysBetween(time, now);
        if (days <= 0) {
            return formatDateTime("HH:mm", time);
        }
        if (days == 1) {
            return "昨天";
        }
        if (sameYear(time, now)) {
            return formatDateTime("MM-dd", time);
        }
        return formatDateTime("yyyy-MM-dd", time);
    }

    /**
     * Full years from a "yyyy-MM-dd" birth date to today; a birthday not yet reached this year
     * does not count. Unparsable text or a future date gives 0.
     */
    public static int getAge(String birth) {
        return getAge(birth, Calendar.getInstance());
    }

    static int getAge(String birth, Calendar today) {
        Date date;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            format.setLenient(false);
            date = format.parse(birth == null ? "" : birth.trim());
        } catch (ParseException e) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(date);
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        int monthDiff = today.get(Calendar.MONTH) - born.get(Calendar.MONTH);
        if (monthDiff < 0 || (monthDiff == 0 && today.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * 星座 of a birthday, month 1-12 and day of month; e.g. (8, 23) gives "处女座", (8, 22) "狮子座".
     */
    public static String getConstellation(int month, int day) {
        int value = month * 100 + day;
        int i = 0;
        while (i < SIGN_STARTS.length && value >= SIGN_STARTS[i]) {
            i++;
        }
        return SIGNS[i];
    }

    /** Calendar days from time's date to now's date (negative when time is on a later day). */
    private static int daysBetween(long time, long now) {
        Calendar from = startOfDay(time);
        Calendar to = startOfDay(now);
        int days = 0;
        // Steps by calendar day, so a daylight-saving change does not shift the count.
        if (from.before(to)) {
            while (from.before(to)) {
                from.add(Calendar.DAY_OF_MONTH, 1);
                days++;
                if (days > 1) {
                    return days;
                }
            }
        } else {
            while (to.before(from)) {
                to.add(Calendar.DAY_OF_MONTH, 1);
                days--;
                if (days < -1) {
                    return days;
                }
            }
        }
        return days;
    }

    private static Calendar startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static boolean sameYear(long time, long now) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(time);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(now);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR);
    }
}
