package app.trace;

import java.util.LinkedHashMap;
import java.util.Map;

import app.core.utility.Logger;

/**
 * The launch's record of each home tab's feed loads: when a load started, whether it came from
 * the cache, and how it ended (the last result or error per tab).
 */
public class LaunchTraceRecorder {
    public static final String TAG = "LaunchTrace";

    public final Map<String, String> lastResults = new LinkedHashMap<>();

    /** Logs the launch trace of the page the app opened on, with its page info. */
    public synchronized void logTrace(androidx.fragment.app.Fragment page, String pageInfo) {
        lastResults.put("launch_page", page == null ? "" : page.getClass().getSimpleName() + " " + pageInfo);
        Logger.info(TAG, "launch page " + lastResults.get("launch_page"));
    }

    /** The launch's first detail page started (on the page named by pageInfo). */
    public synchronized void markDetailStart(androidx.fragment.app.Fragment page, String pageInfo) {
        lastResults.put("detail", "start " + pageInfo);
        Logger.info(TAG, "detail start " + pageInfo);
    }

    public synchronized void recordLoadStart(String tabId, boolean fromCache) {
        lastResults.put(tabId, fromCache ? "cache_start" : "network_start");
        Logger.info(TAG, tabId + " load start, cache " + fromCache);
    }

    public synchronized void recordLoadResult(String tabId, boolean fromCache) {
        lastResults.put(tabId, fromCache ? "cache_result" : "network_result");
        Logger.info(TAG, tabId + " load result, cache " + fromCache);
    }

    public synchronized void recordLoadError(String tabId, Throwable error) {
        lastResults.put(tabId, "error");
        Logger.info(TAG, tabId + " load error " + error);
    }
}
