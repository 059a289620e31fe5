/*
 * Tests a Gson set up with FeedDeserializer and FeedSerializer for BaseFeed. Entries from a sample
 * JSON file are read as the subclass for their kind, an object with no kind becomes InvalidFeed,
 * and a VideoFeed written out reads back as VideoFeed.
 */
package com.kuaishou.android.model.feed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.kwai.framework.model.feed.BaseFeed;

import org.junit.Test;

import java.io.FileReader;
import java.io.Reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedDeserializerTest {
    /**
     * Both adapters are registered under the declared type BaseFeed, so every call below passes
     * BaseFeed.class and not the concrete class.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(BaseFeed.class, new FeedDeserializer())
            .registerTypeAdapter(BaseFeed.class, new FeedSerializer())
            .create();

    @Test
    public void feedsAreReadAsTheClassOfTheirKindAndWrittenBackSo() throws Exception {
        JsonObject data;
        // Resolved against the working directory of the test run.
        try (Reader reader = new FileReader("data/example.json")) {
            data = GSON.fromJson(reader, JsonObject.class);
        }
        BaseFeed image = GSON.fromJson(data.getAsJsonArray("images").get(0), BaseFeed.class);
        assertTrue(image instanceof ImageFeed);
        assertEquals("5003", image.getId());

        BaseFeed live = GSON.fromJson(data.getAsJsonArray("liveStreams").get(0), BaseFeed.class);
        assertTrue(live instanceof LiveStreamFeed);

        JsonObject kindless = new JsonObject();
        // An empty object carries no field for a kind, so the deserializer falls back to
        // InvalidFeed.
        assertTrue(GSON.fromJson(kindless, BaseFeed.class) instanceof InvalidFeed);

        VideoFeed video = new VideoFeed();
        // Naming BaseFeed.class as the type sends the write through the registered serializer, so
        // the JSON carries what the deserializer needs to choose VideoFeed again.
        String json = GSON.toJson(video, BaseFeed.class);
        assertTrue(GSON.fromJson(json, BaseFeed.class) instanceof VideoFeed);
    }
}
