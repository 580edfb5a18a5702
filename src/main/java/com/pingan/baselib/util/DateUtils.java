package com.pingan.baselib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <p>日期工具类</p>
 */
public class DateUtils {

    /**
     * The date of a time in milliseconds, e.g. 2026-12-17.
     */
    public static String getFormatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
