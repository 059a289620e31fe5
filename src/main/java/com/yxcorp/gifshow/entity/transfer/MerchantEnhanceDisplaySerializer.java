/*
 * Writes a MerchantEnhanceDisplay to JSON with a separate plain Gson rather than the calling
 * context.
 */
package com.yxcorp.gifshow.entity.transfer;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.kuaishou.android.model.merchant.MerchantEnhanceDisplay;

import java.lang.reflect.Type;

/**
 * Writes a feed's shop display as its JSON fields.
 */
public class MerchantEnhanceDisplaySerializer implements JsonSerializer<MerchantEnhanceDisplay> {
    /**
     * This Gson has no adapters, so serializing through it cannot come back into this class, and
     * the caller's registered adapters do not reach the display's fields.
     */
    private static final Gson GSON = new Gson();

    @Override
    public JsonElement serialize(MerchantEnhanceDisplay src, Type typeOfSrc, JsonSerializationContext context) {
        return GSON.toJsonTree(src);
    }
}
