/*
 * Turns epoch millisecond timestamps into display strings. Each method builds a new
 * SimpleDateFormat in the default locale and time zone.
 */
package com.talrobex.hidemaster.util;

import android.content.Context;

import com.talrobex.hidemaster.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatUtils {

    public static long DAY_MILLIS = 24 * 60 * 60 * 1000;
    public static long MINUTE_MILLIS  = 60 * 1000;
    private static long HOUR_MILLIS = 60 * 60 * 1000;
    private static long WEEK_MILLIS = 7 * DAY_MILLIS;


    public static String formatTimeOrDay(long data, Context context) {
        // Anything more than 24 hours old returns day_format filled with "1", whether it is two
        // days or two months old. Example: a timestamp from 30 hours ago gives the one-day string,
        // and one from 3 hours ago gives HH:mm. Future timestamps give a negative difference and
        // also fall through to HH:mm.
        boolean is24gt = System.currentTimeMillis() - data > DAY_MILLIS;
        if (is24gt) {
            return context.getString(R.string.day_format, "1");
        }

        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(data);
    }

    public static String formatDateTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm yyyy/MM/dd");
        return format.format(new Date(time));
    }

    public static String formatTime(long time) {
        return formatDateTime(time);
    }

    public static String formatFullDateTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(time));
    }

    public static String formatDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(time));
    }

}
