/*
 * Reads a BaseFeed from JSON through a private plain Gson, and always reads it as BaseFeed itself.
 */
package com.kuaishou.merchant.home.feed;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.kuaishou.merchant.home.feed.model.BaseFeed;

import java.lang.reflect.Type;

/**
 * Reads a shop home feed from its JSON fields.
 */
public class FeedDeserializer implements JsonDeserializer<BaseFeed> {
    private static final Gson GSON = new Gson();

    @Override
    public BaseFeed deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // typeOfT is ignored, so even when the caller asks for a subtype, the result is a plain
        // BaseFeed.
        return GSON.fromJson(json, BaseFeed.class);
    }
}
