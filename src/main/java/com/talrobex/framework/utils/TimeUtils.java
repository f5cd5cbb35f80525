/*
 * Date helpers: the distance in calendar days from a time to now, plus formatting and parsing with
 * an English-locale SimpleDateFormat.
 */
package com.talrobex.framework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    /** Whole calendar days from the given time to now: 0 = today, 1 = yesterday ... */
    public static int dayDiffFromNow(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        // Both calendars are set to local midnight so the time of day does not count.
        clear(then);
        clear(now);
        // Rounding absorbs days of 23 or 25 hours around a daylight-saving change: 23 hours is
        // 0.958 days, which rounds to 1. A time in the future gives a negative result.
        return (int) Math.round((now.getTimeInMillis() - then.getTimeInMillis()) / 86400000d);
    }

    private static void clear(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
    }

    /** The parsed date, or now when the text does not parse. */
    public static Date parseDate(String text, String pattern) {
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
        } catch (ParseException | NullPointerException e) {
            // A null text or a null pattern also falls back to the current time.
            return new Date();
        }
    }
}
