/*
 * Formats today's date and weekday with Chinese locale; it creates a new SimpleDateFormat on each
 * call because that class is not thread-safe.
 */
package com.welnotix.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 如 "06月18日"
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date());
    }

    /**
     * 如 "星期一"
     */
    public static String getCurrentWeek() {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date());
    }
}
