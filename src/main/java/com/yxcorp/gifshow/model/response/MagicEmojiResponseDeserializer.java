/*
 * Turns the magic face list's JSON into a MagicEmojiResponse with a private plain Gson, so its
 * fields are read by reflection alone.
 */
package com.yxcorp.gifshow.model.response;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import app.main.feature.model.magicemoji.MagicEmojiResponse;

import java.lang.reflect.Type;

/**
 * Reads the magic face list from its JSON fields.
 */
public class MagicEmojiResponseDeserializer implements JsonDeserializer<MagicEmojiResponse> {
    private static final Gson GSON = new Gson();

    @Override
    public MagicEmojiResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // If the calling Gson maps this type to this deserializer, asking context for the same
        // type could route back here; the private Gson avoids that.
        return GSON.fromJson(json, MagicEmojiResponse.class);
    }
}
