package com.yxcorp.gifshow.entity;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a list of photos from their feeds' JSON, skipping feeds that are no photo, and writes
 * them back as their feeds' JSON (so that a kept page, such as the feed cache's, reads back).
 */
public class QPhotoListDeserializer implements JsonDeserializer<List<QPhoto>>, JsonSerializer<List<QPhoto>> {
    private final QPhotoDeserializer mPhotoDeserializer = new QPhotoDeserializer();

    @Override
    public List<QPhoto> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        List<QPhoto> photos = new ArrayList<>();
        if (json == null || !json.isJsonArray()) {
            return photos;
        }
        for (JsonElement element : json.getAsJsonArray()) {
            QPhoto photo = mPhotoDeserializer.deserialize(element, QPhoto.class, context);
            if (photo != null) {
                photos.add(photo);
            }
        }
        return photos;
    }

    @Override
    public JsonElement serialize(List<QPhoto> photos, Type typeOfSrc, JsonSerializationContext context) {
        JsonArray feeds = new JsonArray();
        for (QPhoto photo : photos) {
            feeds.add(context.serialize(photo.mEntity, photo.mEntity.getClass()));
        }
        return feeds;
    }
}
