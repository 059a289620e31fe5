/*
 * Turns a Moment into a JSON tree with a separate plain Gson.
 */
package com.yxcorp.gifshow.story.transfer;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import app.entity.Moment;

import java.lang.reflect.Type;

/**
 * Writes a moment as its JSON fields.
 */
public class MomentSerializer implements JsonSerializer<Moment> {
    private static final Gson GSON = new Gson();

    @Override
    public JsonElement serialize(Moment src, Type typeOfSrc, JsonSerializationContext context) {
        // The plain Gson, not the context, keeps this serializer from being called again for the
        // same Moment.
        return GSON.toJsonTree(src);
    }
}
