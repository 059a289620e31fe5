package com.yxcorp.gifshow.entity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a list of photos from their feeds' JSON, skipping feeds that are no photo.
 */
public class QPhotoListDeserializer implements JsonDeserializer<List<QPhoto>> {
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
}
