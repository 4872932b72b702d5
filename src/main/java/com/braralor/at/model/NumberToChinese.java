/*
 * Maps a small integer to a fixed Chinese label: 0, 1 and 2 come from the table, any number above
 * 2 returns its digits, and a negative number returns null.
 */
package com.braralor.at.model;

import java.util.HashMap;
import java.util.Map;

public class NumberToChinese {
    private static final Map<Integer, String> numberMap = new HashMap<>();

    static {
        numberMap.put(0, "一评");
        numberMap.put(1, "二评");
        numberMap.put(2, "仲裁");
    }

    public static String convertToChinese(int number) {
        if (number > 2) return String.valueOf(number);
        return numberMap.get(number);
    }
}
