/*
 * Turns a share token's tag JSON into a TokenDialogModel.ShareTag by handing it to a separate,
 * plain Gson that reads the fields by reflection.
 */
package com.yxcorp.gifshow.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.yxcorp.gifshow.share.kwaitoken.TokenDialogModel;

import java.lang.reflect.Type;

/**
 * Reads a share token's tag from its JSON fields.
 */
public class ShareTagDeserializer implements JsonDeserializer<TokenDialogModel.ShareTag> {
    /**
     * Built once and shared; it has none of the calling Gson's registered adapters.
     */
    private static final Gson GSON = new Gson();

    @Override
    public TokenDialogModel.ShareTag deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return GSON.fromJson(json, TokenDialogModel.ShareTag.class);
    }
}
