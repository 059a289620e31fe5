/*
 * Writes a TaoPassResponse to JSON through a separate plain Gson.
 */
package com.yxcorp.gifshow.entity.transfer;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import app.entity.response.TaoPassResponse;

import java.lang.reflect.Type;

/**
 * Writes a shop token answer as its JSON fields.
 */
public class TaoPassResponseSerializer implements JsonSerializer<TaoPassResponse> {
    /**
     * This Gson is adapter-free, so the answer's fields are written by plain reflection and
     * serialization never comes back into this class.
     */
    private static final Gson GSON = new Gson();

    @Override
    public JsonElement serialize(TaoPassResponse src, Type typeOfSrc, JsonSerializationContext context) {
        return GSON.toJsonTree(src);
    }
}
