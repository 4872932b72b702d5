/*
 * Implements IGenericsSerializator with one Gson instance, created in the constructor and reused
 * for every transform.
 */
package com.braralor.at.callback;

import com.google.gson.Gson;

public class JsonGenericsSerializator implements IGenericsSerializator {
    Gson mGson;

    public JsonGenericsSerializator() {
        mGson = new Gson();
    }

    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        // Maps the JSON text onto classOfT's fields.
        return mGson.fromJson(response, classOfT);
    }
}
