/*
 * Turns a past millisecond timestamp into a short relative label measured from the current clock,
 * falling back to a full year/month/day date for anything a year or older.
 */
package org.dalrerio.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    /**
     * 获取友好的时间格式
     *
     * @param time 时间
     */
    public static String getTime(long time) {
        long sysTime = (new Date()).getTime();
        // Integer division keeps whole units only; for example 90,000 ms gives 90 seconds, which
        // falls to the minutes branch as 1.
        long seconds = (sysTime - time) / 1000;
        if (seconds >= 0) {
            // A year is counted as 365 days and a month as 30 days of seconds, so 40 days
            // (3,456,000 s) yields 1 month.
            if (seconds / 31536000 > 0) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                return format.format(new Date(time));
            } else if (seconds / 2592000 > 0) {
                return (seconds / 2592000) + "个月前";
            } else if (seconds / 86400 > 0) {
                if (seconds / 86400 == 1) {
                    return "昨天";
                } else {
                    return (seconds / 86400) + "天前";
                }
            } else if (seconds / 3600 > 0) {
                return (seconds / 3600) + "小时前";
            } else if (seconds / 60 > 0) {
                return (seconds / 60) + "分钟前";
            } else {
                return "刚刚";
            }
        } else {
            // Timestamps ahead of the device clock get the one-minute label instead of a negative
            // count.
            return "1分钟前";
        }
    }
}
