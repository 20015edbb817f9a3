/*
 * Provides null-and-empty checks, MD5 hex, a dash-free UUID, URL and phone checks, and a two-way
 * mapping of sex codes. The helpers that take a String call isEmpty with a String, which picks the
 * CharSequence overload because it is the most specific match.
 */
package com.dalvato.library.utils;

import android.widget.TextView;

import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 字符串及空值判断工具类
 */
public class StringUtil {

    /** 大陆手机号：1 开头的 11 位数字，第二位 3-9 */
    private static final Pattern PHONE_NO = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 字符串为 null 或长度为 0
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * 集合为 null 或没有元素
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 任意对象的空判断：null 为空；字符串、集合、Map、数组看长度；TextView（含 EditText）看其文字；
     * 其他对象只要不为 null 就不为空。
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            // Strings are not trimmed here, so "  " counts as non-empty, unlike TextView text
            // below.
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            // Reflection covers primitive arrays such as int[] too, which an Object[] check would
            // miss.
            return Array.getLength(obj) == 0;
        }
        if (obj instanceof TextView) {
            CharSequence text = ((TextView) obj).getText();
            // Whitespace-only text counts as empty for views.
            return text == null || text.toString().trim().length() == 0;
        }
        return false;
    }

    /**
     * 32 位小写十六进制 MD5，null 按空串计算
     */
    public static String getMD5String(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // null hashes the same as "", so both calls return the same digest.
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 去掉横线的 32 位随机 UUID，用作本地生成的记录主键
     */
    public static String getUUid() {
        // Removing the four dashes leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 是否网络地址（http:// 或 https:// 开头，不分大小写）
     */
    public static boolean isHttpUrl(String url) {
        if (isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * 是否大陆手机号码
     */
    public static boolean isPhoneNo(String phone) {
        // The pattern is tested on the trimmed text: " 13912345678 " matches, while "12912345678"
        // fails on the second digit.
        return !isEmpty(phone) && PHONE_NO.matcher(phone.trim()).matches();
    }

    /**
     * 性别存储值转显示文字：1 男，2 女（GB/T 2261.1），其他值原样返回
     */
    public static String getSexName(String sex) {
        if ("1".equals(sex)) {
            return "男";
        }
        if ("2".equals(sex)) {
            return "女";
        }
        // null maps to "" so callers can display the result directly.
        return sex == null ? "" : sex;
    }

    /**
     * 性别显示文字转存储值：男 1，女 2，其他值原样返回
     */
    public static String getSexValue(String sexName) {
        if ("男".equals(sexName)) {
            return "1";
        }
        if ("女".equals(sexName)) {
            return "2";
        }
        return sexName == null ? "" : sexName;
    }
}
