package api.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the app's servers' similar photos: for a photo, the data file's other photos and
 * images (no live streams), a page at a time.
 */
final class SimilarHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/feed/related", SimilarHandlers::relatedFeed);
    }

    static JsonObject relatedFeed(ApiRequest request, DataStore store) throws ApiError {
        String photoId = request.require("photoId");
        return HomeHandlers.feedPage(request, store, feed -> !feed.has("live") && feed.has("photo")
                && !photoId.equals(feed.getAsJsonObject("photo").has("photo_id")
                ? feed.getAsJsonObject("photo").get("photo_id").getAsString() : null));
    }
}
