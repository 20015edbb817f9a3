/*
 * Formats millisecond times with fixed patterns and parses server date strings back, in the
 * default locale and time zone. parse() is strict but stops at the end of the matched pattern.
 * parseAny() first reads long digit strings as epoch milliseconds, then tries PARSE_PATTERNS in
 * order until one matches. The transfer helpers reformat whatever parseAny accepts, and each
 * getter maps failure to 0, to the current time or to the input text itself.
 */
package com.dalvato.library.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期格式化与解析工具类。
 * Nyr = 年月日 yyyy-MM-dd，SFM = 时分秒 HH:mm:ss，Sf = 时分 HH:mm。
 */
public class DateUtil {
    public static final String PATTERN_ALL = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_NYR = "yyyy-MM-dd";
    public static final String PATTERN_SFM = "HH:mm:ss";
    public static final String PATTERN_SF = "HH:mm";

    /** 服务端日期字符串可能的格式，按从长到短尝试 */
    private static final String[] PARSE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd", "yyyyMMdd"
    };

    /**
     * 按给定格式格式化毫秒时间，例如 convertDate("yyyy-MM-dd HH:mm:ss", time)
     */
    public static String convertDate(String pattern, long time) {
        // A new SimpleDateFormat per call, because an instance is not safe to share across
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String convertDate(long time) {
        return convertDate(PATTERN_ALL, time);
    }

    /**
     * yyyy-MM-dd
     */
    public static String convertDateNyr(long time) {
        return convertDate(PATTERN_NYR, time);
    }

    /**
     * HH:mm:ss
     */
    public static String convertDateSFM(long time) {
        return convertDate(PATTERN_SFM, time);
    }

    /**
     * 按给定格式解析为毫秒时间，无法解析时返回 0
     */
    public static long getLongTime(String date, String pattern) {
        Date d = parse(date, pattern);
        return d == null ? 0 : d.getTime();
    }

    /**
     * 解析 yyyy-MM-dd HH:mm:ss（也接受只有日期的写法）为毫秒时间，无法解析时返回 0
     */
    public static long getDateLong(String date) {
        Date d = parseAny(date);
        return d == null ? 0 : d.getTime();
    }

    /**
     * 解析 yyyy-MM-dd 为 Date；空值或无法解析时返回当前时间，便于日期选择器从今天开始
     */
    public static Date getDateLongNyr(String date) {
        Date d = parse(date, PATTERN_NYR);
        return d == null ? new Date() : d;
    }

    /**
     * 解析 HH:mm:ss（前后空白忽略，也接受 HH:mm）为当天内的毫秒数，用于比较时刻先后；无法解析时返回 0
     */
    public static long getDateLongSFM(String time) {
        Date d = parse(time, PATTERN_SFM);
        if (d == null) {
            // A strict HH:mm:ss parse fails on "08:30" because the seconds are missing, so that
            // form is retried as HH:mm.
            d = parse(time, PATTERN_SF);
        }
        // A bare time parses to a moment on the local zone's first epoch day, so adding the zone
        // offset gives milliseconds since local midnight. For example, in UTC+8 "08:30" parses to
        // 1,800,000 ms, and adding 28,800,000 gives 30,600,000, which is 8.5 hours.
        return d == null ? 0 : d.getTime() + TimeZone.getDefault().getOffset(d.getTime());
    }

    /**
     * 日期字符串转 yyyy-MM-dd；空值返回 ""，无法识别的原样返回
     */
    public static String transferDateStringNyr(String date) {
        return transfer(date, PATTERN_NYR);
    }

    /**
     * 日期字符串取时分秒 HH:mm:ss；空值返回 ""，无法识别的原样返回
     */
    public static String transferDateStringSfm(String date) {
        return transfer(date, PATTERN_SFM);
    }

    /**
     * 日期字符串取时分 HH:mm；空值返回 ""，无法识别的原样返回
     */
    public static String transferDateStringSf(String date) {
        return transfer(date, PATTERN_SF);
    }

    /**
     * 秒数格式化为 HH:mm:ss 的时长，负数按 0 计
     */
    public static String formatHours(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Example: 3725 seconds gives 01:02:05; hours are not wrapped at 24, so 90000 gives
        // 25:00:00.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    private static String transfer(String date, String pattern) {
        if (StringUtil.isEmpty(date)) {
            return "";
        }
        Date d = parseAny(date);
        return d == null ? date : new SimpleDateFormat(pattern, Locale.getDefault()).format(d);
    }

    /**
     * 依次按常见格式解析；纯数字且超过 8 位的按毫秒时间戳处理
     */
    private static Date parseAny(String date) {
        if (StringUtil.isEmpty(date)) {
            return null;
        }
        String text = date.trim();
        // More than 8 digits is read as epoch milliseconds; exactly 8 digits falls through to the
        // patterns and can match yyyyMMdd.
        if (text.length() > 8 && text.matches("\\d+")) {
            return new Date(Long.parseLong(text));
        }
        // Order matters because parse ignores trailing text: a shorter pattern placed first would
        // match a longer string and drop its time or its seconds.
        for (String pattern : PARSE_PATTERNS) {
            Date d = parse(text, pattern);
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    /**
     * 从开头按格式解析，末尾多余内容（如 ".0"）忽略；空值或不匹配时返回 null
     */
    private static Date parse(String date, String pattern) {
        if (StringUtil.isEmpty(date)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Non-lenient, so out-of-range fields such as month 13 fail instead of rolling over. With
        // a ParsePosition, a failed parse returns null instead of throwing, and text after the
        // match is left unread.
        format.setLenient(false);
        return format.parse(date.trim(), new ParsePosition(0));
    }
}
