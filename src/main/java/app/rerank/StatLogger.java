package app.rerank;

import android.app.Activity;

import com.kwai.framework.model.feed.BaseFeed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.core.utility.Logger;
import app.detail.fetcher.FetcherManager;
import app.feed.util.FeedInfo;
import app.rerank.cache.RankFeatureCache;

/**
 * Logs what happens to the feeds of one slide-play session (loaded, shown after a login or
 * logout) for the feed's rerank; lines wait until flushed.
 */
public class StatLogger {
    private final String sessionId = UUID.randomUUID().toString();
    public final List<String> pending = new ArrayList<>();
    public RankFeatureCache rankCache = new RankFeatureCache();
    public FetcherManager fetcherManager;

    public String getSessionId() {
        return sessionId;
    }

    public void logFeed(BaseFeed feed, String action) {
        if (feed == null) {
            return;
        }
        pending.add(action + ":" + FeedInfo.getId(feed));
    }

    /** Ties the session to the page's fetchers. */
    public void attach(Activity activity, FetcherManager fetcherManager) {
        this.fetcherManager = fetcherManager;
    }

    public void flush() {
        for (String line : pending) {
            Logger.info("RTF", sessionId + " " + line);
        }
        pending.clear();
    }
}
