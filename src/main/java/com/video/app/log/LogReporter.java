package com.video.app.log;

import com.kwai.framework.model.feed.BaseFeed;

import java.util.LinkedHashMap;
import java.util.Map;

import app.log.ClientLogger;

/** The app's reports of what was shown. */
public final class LogReporter {
    public static final FeedShowStats feedShowStats = new FeedShowStats();

    private LogReporter() {
    }

    /** How often each feed was shown, reported to the log as it is shown. */
    public static class FeedShowStats {
        public final Map<String, Integer> showCounts = new LinkedHashMap<>();

        public synchronized void recordShow(BaseFeed feed) {
            String id = feed.getId();
            showCounts.merge(id, 1, Integer::sum);
            ClientLogger.logEvent("feed_show", id);
        }
    }
}
