// Working replacement for the channel SDK's JSON helper, through Gson.
package com.qipa.base;

import com.google.gson.Gson;

public class JsonFactory {
    private static final JsonFactory INSTANCE = new JsonFactory();
    private final Gson gson = new Gson();

    public static JsonFactory getInstance() {
        return INSTANCE;
    }

    public <T> T jsonToObject(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
