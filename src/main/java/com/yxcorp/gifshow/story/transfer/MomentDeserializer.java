/*
 * Turns JSON into a Moment with a separate plain Gson.
 */
package com.yxcorp.gifshow.story.transfer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import app.entity.Moment;

import java.lang.reflect.Type;

/**
 * Reads a moment from its JSON fields.
 */
public class MomentDeserializer implements JsonDeserializer<Moment> {
    private static final Gson GSON = new Gson();

    @Override
    public Moment deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A plain Gson, not the context, so this adapter, if registered for Moment, isn't called
        // again for the same JSON.
        return GSON.fromJson(json, Moment.class);
    }
}
