/*
 * Loads text files from the app's assets and converts JSON into objects with Gson. getJson gives
 * the raw text, which can then be passed to getObject together with the target type.
 */
package com.braralor.at.util;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

public class GsonUtil {

    /**
     * Reads a file from assets as UTF-8 text; "" when it cannot be read.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so the lines are joined with no separator; JSON
                // still parses, because newlines between tokens are only whitespace.
                sb.append(line);
            }
        } catch (IOException e) {
            // A failure partway through returns the lines that were already appended.
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static Object getObject(String json, Type type) {
        // A new Gson is built on each call, and the caller must cast the Object to the requested
        // type.
        return new Gson().fromJson(json, type);
    }
}
