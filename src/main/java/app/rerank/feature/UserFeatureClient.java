package app.rerank.feature;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the features of one user's session (by session and kind) for the feed's rerank.
 */
public class UserFeatureClient {
    public final Map<String, List<FeatureEvent>> features = new LinkedHashMap<>();

    public void addFeature(String sessionId, String kind, FeatureEvent event) {
        String key = sessionId + "/" + kind;
        List<FeatureEvent> list = features.get(key);
        if (list == null) {
            list = new ArrayList<>();
            features.put(key, list);
        }
        list.add(event);
    }

    public List<FeatureEvent> getFeatures(String sessionId, String kind) {
        List<FeatureEvent> list = features.get(sessionId + "/" + kind);
        return list != null ? list : new ArrayList<>();
    }

    public static class Factory {
        /** A client for the activity's page, or null without an activity. */
        public static UserFeatureClient create(Activity activity) {
            return activity != null ? new UserFeatureClient() : null;
        }
    }
}
