/*
 * Formats distances, durations and times of day as Chinese display text for navigation.
 */
package com.dalvato.library.amap.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 导航距离、时间的显示文字
 */
public class DistanceTimeUtils {

    /** 1200 -> "1.2公里", 350 -> "350米" */
    public static String caluaDistance(int meters) {
        if (meters >= 1000) {
            // Locale.CHINA keeps the decimal separator a '.', so 1000 gives "1.0公里" and 999 stays
            // "999米".
            return String.format(Locale.CHINA, "%.1f公里", meters / 1000f);
        }
        // Negative input prints as "0米".
        return Math.max(meters, 0) + "米";
    }

    /** 3720 -> "1小时2分钟", 90 -> "2分钟"; under a minute "1分钟" */
    public static String secToTime(int seconds) {
        // Seconds are rounded up to whole minutes (61 gives 2), and 0 or negative input is then
        // raised to 1 minute.
        int minutes = (Math.max(seconds, 0) + 59) / 60;
        if (minutes == 0) {
            minutes = 1;
        }
        int hours = minutes / 60;
        // 3600 gives 1 hour and 0 minutes, so the text is just "1小时".
        minutes = minutes % 60;
        if (hours > 0) {
            return hours + "小时" + (minutes > 0 ? minutes + "分钟" : "");
        }
        return minutes + "分钟";
    }

    /** time of day, "HH:mm" */
    public static String millis2String(long millis) {
        // A new formatter is made on each call and uses the device's default time zone.
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
