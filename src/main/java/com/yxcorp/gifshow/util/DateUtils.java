package com.yxcorp.gifshow.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times for display: how long ago something happened, day keys and clock times.
 */
public final class DateUtils {
    public static final long SECOND_IN_MILLIS = 1000L;
    public static final long MINUTE_IN_MILLIS = 60 * SECOND_IN_MILLIS;
    public static final long HOUR_IN_MILLIS = 60 * MINUTE_IN_MILLIS;
    public static final long DAY_IN_MILLIS = 24 * HOUR_IN_MILLIS;

    private DateUtils() {
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    /** The time as "yyyy-MM-dd HH:mm:ss". */
    public static String formatTime(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /** The day of the time as year, month and day joined by the separator ("-" for null). */
    public static String formatTimeYearMonthDay(long time, String separator) {
        String sep = separator == null ? "-" : separator;
        String quoted = sep.isEmpty() ? "" : "'" + sep + "'";
        return format("yyyy" + quoted + "MM" + quoted + "dd", time);
    }

    /** The day of the time as "yyyyMMdd", a key that changes once a day. */
    public static String getSatDate(long time) {
        return format("yyyyMMdd", time);
    }

    /** The time as "MMM dd  HH:mm" (two spaces before the clock time). */
    public static String getEngTimeDisplayWithTwoSpaces(long time) {
        return format("MMM dd  HH:mm", time);
    }

    /** Whether the time falls on today. */
    public static boolean isSameDay(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /** How long ago the time was: "just now", "5 min ago", "3 h ago", "2 d ago", else its date. */
    public static String getPastTimeDurationWithSuffix(Context context, long time) {
        long past = System.currentTimeMillis() - time;
        if (past < MINUTE_IN_MILLIS) {
            return "just now";
        }
        if (past < HOUR_IN_MILLIS) {
            return past / MINUTE_IN_MILLIS + " min ago";
        }
        if (past < DAY_IN_MILLIS) {
            return past / HOUR_IN_MILLIS + " h ago";
        }
        if (past < 7 * DAY_IN_MILLIS) {
            return past / DAY_IN_MILLIS + " d ago";
        }
        return formatTimeYearMonthDay(time, "-");
    }

    /** A story's age, shown the same way as other past times. */
    public static String getTimeDurationForStory(Context context, long time) {
        return getPastTimeDurationWithSuffix(context, time);
    }
}
