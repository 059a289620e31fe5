package framework.rerank;

import android.app.Activity;

import com.kwai.framework.model.feed.BaseFeed;

import java.util.ArrayList;
import java.util.List;

import app.core.utility.Logger;
import app.detail.fetcher.FetcherManager;
import app.feed.util.FeedInfo;
import framework.rerank.client.RerankClient;
import framework.rerank.client.RerankClientFactory;
import framework.rerank.dispatch.FeedDispatcher;

/**
 * The featured pager's rerank session: it starts when the pager's fetcher is set up (its id is the
 * session key), keeps the events reported on the photos (loaded, login, logout) and hands the
 * features gathered in the session to the rerank client's sent list on flush.
 */
public class PlayHandler {
    public FeedDispatcher dispatcher;
    public final List<String> reports = new ArrayList<>();
    private String sessionKey = "";
    private RerankClient client;

    public void init(Activity activity, FetcherManager fetcher) {
        sessionKey = fetcher.fetcherId;
        client = RerankClientFactory.create(activity);
        dispatcher = new FeedDispatcher(sessionKey);
        Logger.info("RTF", "session " + sessionKey);
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void flush() {
        if (client != null) {
            client.flush(sessionKey);
        }
    }

    /** Notes an event on a photo; a missing photo (an empty pager) is not reported. */
    public void report(BaseFeed feed, String event) {
        if (feed == null) {
            return;
        }
        reports.add(FeedInfo.getId(feed) + ":" + event);
    }
}
