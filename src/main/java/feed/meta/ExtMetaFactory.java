/*
 * Builds an ExtMeta from a feed type and size, or serializes a feed's own ExtMeta to JSON with one
 * shared Gson.
 */
package feed.meta;

import com.google.gson.Gson;
import com.kuaishou.android.model.mix.ExtMeta;
import com.kwai.framework.model.feed.BaseFeed;

import model.feed.base.FeedType;

public final class ExtMetaFactory {
    private static final Gson GSON = new Gson();

    private ExtMetaFactory() {
    }

    /**
     * The type is stored as its int code, while width and height are copied unchecked, so 720 by
     * 1280 stays 720 by 1280.
     */
    public static ExtMeta create(FeedType type, int width, int height) {
        ExtMeta meta = new ExtMeta();
        meta.mType = type.toInt();
        meta.mWidth = width;
        meta.mHeight = height;
        return meta;
    }

    /** The feed's ext meta as JSON for the image logs, or null when it has none. */
    public static String create(BaseFeed feed) {
        ExtMeta meta = feed == null ? null : feed.get(ExtMeta.class);
        return meta == null ? null : GSON.toJson(meta);
    }

    /**
     * Delegates to create(BaseFeed), so a null feed gives null.
     */
    public static String fromEntity(BaseFeed feed) {
        return create(feed);
    }
}
