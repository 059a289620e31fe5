/*
 * Turns a JSON element into a BaseFeed2 with one static Gson instance shared by every call.
 */
package com.yxcorp.plugin.search.entity.template.aggregate;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import app.core.search.result.data.kbox.feed.BaseFeed2;

import java.lang.reflect.Type;

/**
 * Reads a search template feed from its JSON fields.
 */
public class TemplateFeedDeserializer implements JsonDeserializer<BaseFeed2> {
    private static final Gson GSON = new Gson();

    @Override
    public BaseFeed2 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The context is not used, so type adapters registered on the calling Gson play no part
        // here.
        return GSON.fromJson(json, BaseFeed2.class);
    }
}
