/*
 * Turns a followed series' JSON into its object with Gson's default field mapping.
 */
package com.yxcorp.gifshow.corona;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.yxcorp.gifshow.corona.response.CoronaFollowSerialResponse;

import java.lang.reflect.Type;

/**
 * Reads a followed series from its JSON fields.
 */
public class CoronaCollectSerialDeserialize implements JsonDeserializer<CoronaFollowSerialResponse.CollectSerial> {
    private static final Gson GSON = new Gson();

    @Override
    public CoronaFollowSerialResponse.CollectSerial deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A fresh Gson is used rather than the context, so no adapters registered with the calling
        // Gson take part in this parse.
        return GSON.fromJson(json, CoronaFollowSerialResponse.CollectSerial.class);
    }
}
