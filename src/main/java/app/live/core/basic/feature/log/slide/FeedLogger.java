package app.live.core.basic.feature.log.slide;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

/**
 * The log helpers of a slide pager of live streams.
 */
public final class FeedLogger {
    private FeedLogger() {
    }

    /** Only the detail activity's slide pager logs its feeds. */
    public static boolean isSupported(Activity activity) {
        return activity instanceof PhotoDetailActivity;
    }

    /** The log session of the activity's pager ("" where none). */
    public static String getSessionId(Activity activity) {
        return activity == null ? "" : String.valueOf(System.identityHashCode(activity));
    }

    /** One key and value as a log element's JSON params. */
    public static String buildParams(String key, String value) {
        JsonObject params = new JsonObject();
        params.addProperty(key, value);
        return params.toString();
    }
}
