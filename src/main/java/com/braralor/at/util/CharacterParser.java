package com.braralor.at.util;

import java.io.UnsupportedEncodingException;

/**
 * Turns Chinese names into their pinyin initials ("张三" gives "zs") for sorting and filtering
 * contacts. The initial comes from the character's GB2312 area-position code: the 3755 level-1
 * characters of GB2312 are ordered by pinyin, so each initial starts at a fixed code. Characters
 * outside that range (and any non-Chinese text) are kept as they are.
 */
public class CharacterParser {

    private static final int[] INITIAL_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249};
    private static final char[] INITIALS = "abcdefghjklmnopqrstwxyz".toCharArray();
    private static final int LEVEL1_END = 5590;

    private static CharacterParser instance;

    public static CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        if (chs == null) {
            return "";
        }
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            char initial = getInitial(c);
            sb.append(initial != 0 ? initial : c);
        }
        return sb.toString();
    }

    /**
     * The pinyin initial of a level-1 GB2312 character, or 0.
     */
    private char getInitial(char c) {
        if (c < 0x80) {
            return 0;
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
        if (bytes.length != 2) {
            return 0;
        }
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        if (code < INITIAL_START[0] || code >= LEVEL1_END) {
            return 0;
        }
        for (int i = INITIAL_START.length - 1; i >= 0; i--) {
            if (code >= INITIAL_START[i]) {
                return INITIALS[i];
            }
        }
        return 0;
    }
}
