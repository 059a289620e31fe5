/*
 * Writes a feed through a plain Gson using its runtime class. If the output has no "ext", it adds
 * one holding the FeedType number that FeedDeserializer's table gives that class, so reading the
 * JSON back picks the same class.
 */
package com.kuaishou.android.model.feed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.kwai.framework.model.feed.BaseFeed;
import model.feed.base.FeedType;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Writes a feed with its fields, and with its kind in "ext" so that FeedDeserializer reads it back
 * as the same class.
 */
public class FeedSerializer implements JsonSerializer<BaseFeed> {
    private static final Gson GSON = new Gson();

    @Override
    public JsonElement serialize(BaseFeed src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = GSON.toJsonTree(src, src.getClass()).getAsJsonObject();
        // An "ext" that is already present is kept as it is, and a class missing from the table
        // gets no "ext" at all.
        if (!object.has("ext")) {
            for (Map.Entry<FeedType, Class<? extends BaseFeed>> entry : FeedDeserializer.CLASSES.entrySet()) {
                // The match is on the exact class, so a subclass of a listed class is not tagged.
                if (entry.getValue() == src.getClass()) {
                    JsonObject ext = new JsonObject();
                    ext.addProperty("type", entry.getKey().toInt());
                    object.add("ext", ext);
                    break;
                }
            }
        }
        return object;
    }
}
