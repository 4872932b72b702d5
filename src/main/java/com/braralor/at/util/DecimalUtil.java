package com.braralor.at.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Arithmetic on numbers held as strings. Empty or malformed input counts as 0.
 */
public class DecimalUtil {

    private static final int DIV_SCALE = 10;

    private static BigDecimal toDecimal(String s) {
        if (CheckUtils.isEmpty(s)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static double changeDouble(String s) {
        return toDecimal(s).doubleValue();
    }

    public static float changeFloat(String s) {
        return toDecimal(s).floatValue();
    }

    public static int changeInt(String s) {
        return toDecimal(s).intValue();
    }

    public static String add(String v1, String v2, int scale) {
        return toDecimal(v1).add(toDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * v1 / v2 to 10 places; "0" when v2 is 0.
     */
    public static String divide(String v1, String v2) {
        BigDecimal divisor = toDecimal(v2);
        if (divisor.signum() == 0) {
            return "0";
        }
        return toDecimal(v1).divide(divisor, DIV_SCALE, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * v1 * v2 to 2 places.
     */
    public static String multiply(String v1, String v2) {
        return toDecimal(v1).multiply(toDecimal(v2)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A ratio as a percentage: v * 100 to 2 places.
     */
    public static String multiply(String v) {
        return multiply(v, "100");
    }

    /**
     * Rounds to 2 places.
     */
    public static String round(String v) {
        return toDecimal(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
