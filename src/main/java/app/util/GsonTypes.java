package app.util;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Gson types of the app's saved maps.
 */
public final class GsonTypes {
    /** The prettify guides' show counts, by guide id. */
    public static final Type GUIDE_COUNT_MAP_TYPE = new TypeToken<Map<Long, Long>>() {
    }.getType();

    private GsonTypes() {
    }
}
