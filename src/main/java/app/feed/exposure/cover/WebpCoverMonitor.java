package app.feed.exposure.cover;

import java.util.HashMap;
import java.util.Map;

/** Counts, per page, the covers shown and those of them that had an animated (webp) cover. */
public class WebpCoverMonitor {
    public final Map<String, int[]> counts = new HashMap<>();

    public synchronized void onCoverShown(String pageKey, boolean hasWebp) {
        int[] count = counts.get(pageKey);
        if (count == null) {
            count = new int[2];
            counts.put(pageKey, count);
        }
        count[0]++;
        if (hasWebp) {
            count[1]++;
        }
    }
}
