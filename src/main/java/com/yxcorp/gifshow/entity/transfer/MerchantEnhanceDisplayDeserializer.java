/*
 * Reads a MerchantEnhanceDisplay from JSON with a separate plain Gson, field by field.
 */
package com.yxcorp.gifshow.entity.transfer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.kuaishou.android.model.merchant.MerchantEnhanceDisplay;

import java.lang.reflect.Type;

/**
 * Reads a feed's shop display from its JSON fields.
 */
public class MerchantEnhanceDisplayDeserializer implements JsonDeserializer<MerchantEnhanceDisplay> {
    /**
     * This Gson is adapter-free. Handing the JSON back to the context would come back into this
     * deserializer, and the caller's other adapters do not apply to fields read here.
     */
    private static final Gson GSON = new Gson();

    @Override
    public MerchantEnhanceDisplay deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return GSON.fromJson(json, MerchantEnhanceDisplay.class);
    }
}
