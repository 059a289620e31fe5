package app.percent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Progress over a fixed number of files: each file's frames as it is done, and the percent of
 * the files done.
 */
public class PercentCounter {
    public final int total;
    public final Map<String, List<String>> results = new LinkedHashMap<>();

    public PercentCounter(int total) {
        this.total = total;
    }

    public synchronized PercentCounter add(String path, List<String> frames) {
        results.put(path, frames);
        return this;
    }

    public synchronized int getPercent() {
        return total == 0 ? 100 : results.size() * 100 / total;
    }

    public synchronized boolean isComplete() {
        return results.size() >= total;
    }
}
