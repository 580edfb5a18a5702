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
        long b = (sysTime - time) / 1000;
        if (b >= 0) {
            if (b / 31536000 > 0) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                return format.format(new Date(time));
            } else if (b / 2592000 > 0) {
                return (b / 2592000) + "个月前";
            } else if (b / 86400 > 0) {
                if (b / 86400 == 1) {
                    return "昨天";
                } else {
                    return (b / 86400) + "天前";
                }
            } else if (b / 3600 > 0) {
                return (b / 3600) + "小时前";
            } else if (b / 60 > 0) {
                return (b / 60) + "分钟前";
            } else {
                return "刚刚";
            }
        } else {
            return "1分钟前";
        }
    }
}
