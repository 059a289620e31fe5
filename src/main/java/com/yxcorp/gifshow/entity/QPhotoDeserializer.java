/*
 * Turns a feed's JSON into a QPhoto by reading it as a BaseFeed with a FeedDeserializer and then
 * wrapping that feed.
 */
package com.yxcorp.gifshow.entity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.kuaishou.android.model.feed.FeedDeserializer;
import com.kwai.framework.model.feed.BaseFeed;

import java.lang.reflect.Type;

/**
 * Reads a photo from its feed's JSON.
 */
public class QPhotoDeserializer implements JsonDeserializer<QPhoto> {
    /**
     * QPhotoListDeserializer keeps one instance of this class, so this FeedDeserializer is reused
     * for every element of a list.
     */
    private final FeedDeserializer mFeedDeserializer = new FeedDeserializer();

    @Override
    public QPhoto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        BaseFeed feed = mFeedDeserializer.deserialize(json, BaseFeed.class, context);
        // A null feed gives a null photo, not a wrapper around nothing, and QPhotoListDeserializer
        // leaves such elements out.
        return feed == null ? null : new QPhoto(feed);
    }
}
