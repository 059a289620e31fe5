/*
 * Turns a music page's JSON into a MusicPage through a private plain Gson, built once and shared,
 * which reads fields by reflection and ignores adapters registered on the calling Gson.
 */
package com.yxcorp.gifshow.music;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import app.music.MusicPage;

import java.lang.reflect.Type;

/**
 * Reads a page of music items from its JSON fields.
 */
public class GsonItemContainerDeserializer implements JsonDeserializer<MusicPage> {
    private static final Gson GSON = new Gson();

    @Override
    public MusicPage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return GSON.fromJson(json, MusicPage.class);
    }
}
