/*
 * Holds a moment viewer and its Gson serializer, which writes the viewer through a separate plain
 * Gson instead of the calling context.
 */
package com.yxcorp.gifshow.entity.feed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Someone who viewed a moment.
 */
public class MomentViewer implements Serializable {
    /** Writes a viewer as its JSON fields. */
    public static class MomentStoryViewerSerializer implements JsonSerializer<MomentViewer> {
        /**
         * This Gson has no adapters. Using it instead of the context keeps the serializer from
         * calling itself when it is registered for MomentViewer.
         */
        private static final Gson GSON = new Gson();

        @Override
        public JsonElement serialize(MomentViewer src, Type typeOfSrc, JsonSerializationContext context) {
            return GSON.toJsonTree(src);
        }
    }
}
