package app.model.sync;

import com.kwai.framework.model.feed.BaseFeed;
import io.reactivex.functions.Consumer;

/**
 * Changes made to the models a feed holds.
 */
public final class FeedModelCache {
    private FeedModelCache() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Hands the feed's model of the class to the update; nothing when the feed has none. */
    public static <T> void updateModel(BaseFeed feed, Class<T> type, Consumer<T> update) {
        T model = feed.get(type);
        if (model == null) {
            return;
        }
        try {
            update.accept(model);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
