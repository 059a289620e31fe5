/*
 * Writes a QPhoto as its feed's JSON alone, the form QPhotoDeserializer reads back.
 */
package com.yxcorp.gifshow.entity;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.kuaishou.android.model.feed.FeedSerializer;

import java.lang.reflect.Type;

/**
 * Writes a photo as its feed's JSON.
 */
public class QPhotoSerializer implements JsonSerializer<QPhoto> {
    private final FeedSerializer mFeedSerializer = new FeedSerializer();

    @Override
    public JsonElement serialize(QPhoto src, Type typeOfSrc, JsonSerializationContext context) {
        // The feed's runtime class is passed, so the FeedSerializer sees the concrete feed type
        // rather than BaseFeed. The photo must hold a feed.
        return mFeedSerializer.serialize(src.mEntity, src.mEntity.getClass(), context);
    }
}
