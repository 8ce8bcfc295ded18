/*
 * Formats the current date in the device's default time zone as eight yyyyMMdd digits.
 */
package com.welnotix.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * 如 "20240618"
     */
    public static String getCurrentYMDTime() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }
}
