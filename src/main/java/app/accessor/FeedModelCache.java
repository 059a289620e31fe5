package app.accessor;

import app.inject.context.CallerContext;

/**
 * Looks objects up among those a presenter was bound with.
 */
public final class FeedModelCache {
    private FeedModelCache() {
    }

    public static Object getByClass(CallerContext context, Class<?> type) {
        return context == null ? null : context.get(type);
    }

    public static Object getByName(CallerContext context, String name) {
        return context == null ? null : context.get(name);
    }
}
