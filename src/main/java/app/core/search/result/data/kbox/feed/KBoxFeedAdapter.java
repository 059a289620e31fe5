package app.core.search.result.data.kbox.feed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/** Reads a search box's feed as the kind its "feedType" names (LONG_VIDEO); another kind is none. */
public class KBoxFeedAdapter implements JsonDeserializer<BaseFeed2> {
    @Override
    public BaseFeed2 deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();
        if (object.has("feedType") && "LONG_VIDEO".equals(object.get("feedType").getAsString())) {
            return context.deserialize(json, LongVideoFeed.class);
        }
        return null;
    }
}
