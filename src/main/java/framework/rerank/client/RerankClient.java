package framework.rerank.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the features of each rerank session (a session key: the featured pager's fetcher) until
 * they are flushed; flushed features are what the session has sent.
 */
public class RerankClient {
    public final Map<String, List<Object>> pending = new HashMap<>();
    public final Map<String, List<Object>> sent = new HashMap<>();

    public synchronized void addFeature(String sessionKey, String name, Object feature) {
        List<Object> features = pending.get(sessionKey);
        if (features == null) {
            features = new ArrayList<>();
            pending.put(sessionKey, features);
        }
        features.add(feature);
    }

    public synchronized void flush(String sessionKey) {
        List<Object> features = pending.remove(sessionKey);
        if (features == null) {
            return;
        }
        List<Object> done = sent.get(sessionKey);
        if (done == null) {
            sent.put(sessionKey, features);
        } else {
            done.addAll(features);
        }
    }
}
