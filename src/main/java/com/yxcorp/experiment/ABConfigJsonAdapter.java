/*
 * Turns an experiment's JSON into an ABConfig by Gson's field mapping.
 */
package com.yxcorp.experiment;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import app.experiment.ABConfig;

import java.lang.reflect.Type;

/**
 * Reads an experiment's value from its JSON fields.
 */
public class ABConfigJsonAdapter implements JsonDeserializer<ABConfig> {
    /**
     * A bare Gson without this adapter registered, so fromJson maps fields reflectively instead of
     * calling back into deserialize.
     */
    private static final Gson GSON = new Gson();

    @Override
    public ABConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return GSON.fromJson(json, ABConfig.class);
    }
}
