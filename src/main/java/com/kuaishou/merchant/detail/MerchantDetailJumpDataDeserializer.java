/*
 * Turns a JSON element into MerchantDetailJumpData by passing it to a private Gson. It ignores
 * both the requested type and the caller's deserialization context.
 */
package com.kuaishou.merchant.detail;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import app.entity.response.MerchantDetailJumpData;

import java.lang.reflect.Type;

/**
 * Reads a shop item's jump data from its JSON fields.
 */
public class MerchantDetailJumpDataDeserializer implements JsonDeserializer<MerchantDetailJumpData> {
    /**
     * A plain Gson holds none of the caller's registered adapters, so reading here cannot re-enter
     * this deserializer.
     */
    private static final Gson GSON = new Gson();

    @Override
    public MerchantDetailJumpData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return GSON.fromJson(json, MerchantDetailJumpData.class);
    }
}
