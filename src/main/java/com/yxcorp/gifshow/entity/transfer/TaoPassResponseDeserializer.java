/*
 * Reads a TaoPassResponse from JSON with a separate plain Gson rather than the calling context.
 */
package com.yxcorp.gifshow.entity.transfer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import app.entity.response.TaoPassResponse;

import java.lang.reflect.Type;

/**
 * Reads a shop token answer from its JSON fields.
 */
public class TaoPassResponseDeserializer implements JsonDeserializer<TaoPassResponse> {
    /**
     * This Gson has no adapters, so reading through it cannot come back into this deserializer
     * when it is registered for TaoPassResponse.
     */
    private static final Gson GSON = new Gson();

    @Override
    public TaoPassResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return GSON.fromJson(json, TaoPassResponse.class);
    }
}
