package app.feed;

import com.kwai.framework.model.feed.BaseFeed;

import app.log.ClientLogger;

/** Counts the feeds shown to the user, once each, for the show logs. */
public class ShowStatistics {
    public final java.util.Set<String> shown = java.util.Collections.synchronizedSet(new java.util.HashSet<>());
    private final Logger logger = new Logger();

    public Logger getLogger() {
        return logger;
    }

    public class Logger {
        public void logShow(BaseFeed feed) {
            if (feed != null && shown.add(feed.getId())) {
                ClientLogger.logShowEvent("FEED_SHOW", feed.getId());
            }
        }
    }
}
