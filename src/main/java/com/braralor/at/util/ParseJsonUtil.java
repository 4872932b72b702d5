/*
 * Converts JSON text into an instance of a given class, using one shared Gson.
 */
package com.braralor.at.util;

import com.google.gson.Gson;

public class ParseJsonUtil {

    /**
     * Gson keeps no per-call state, so this single static instance serves every call and every
     * thread.
     */
    private static final Gson gson = new Gson();

    /**
     * Gives null for null, empty or malformed JSON.
     */
    public static <T> T parseJsonToClass(String json, Class<T> clazz) {
        if (CheckUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtil.e("parse failed: " + e);
            return null;
        }
    }
}
