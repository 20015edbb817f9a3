/*
 * Adds and subtracts doubles through their decimal forms, and formats numbers with DecimalFormat
 * patterns.
 */
package com.dalvato.library.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 精确的小数运算与格式化（以十进制计算，避免二进制舍入误差）
 */
public class DoubleUtil {

    public static double add(double v1, double v2) {
        // Double.toString gives the shortest decimal form, so add(0.1, 0.2) sums 0.1 and 0.2
        // exactly and returns 0.3, not 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * 按 DecimalFormat 格式输出，例如 formatNumber(3.70, "##0.##") 为 "3.7"
     */
    public static String formatNumber(double value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }
}
