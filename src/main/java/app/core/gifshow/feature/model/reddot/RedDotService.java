package app.core.gifshow.feature.model.reddot;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The red dots the server asked the app to show, by their id. */
public class RedDotService {
    private final Map<Integer, Object> redDots = new ConcurrentHashMap<>();

    public Object getRedDot(int id) {
        return redDots.get(id);
    }

    public void putRedDot(int id, Object redDot) {
        redDots.put(id, redDot);
    }
}
