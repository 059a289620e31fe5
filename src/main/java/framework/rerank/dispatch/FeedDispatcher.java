package framework.rerank.dispatch;

import com.kwai.framework.model.feed.BaseFeed;

import java.util.ArrayList;
import java.util.List;

import app.feed.util.FeedInfo;

/** The photos of a rerank session in the order they were shown, with their cached part. */
public class FeedDispatcher {
    public final String sessionKey;
    public final List<String> dispatched = new ArrayList<>();

    public FeedDispatcher(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void dispatch(BaseFeed feed) {
        dispatched.add(FeedInfo.getId(feed) + "@" + FeedInfo.getCommonMeta(feed).getRankFeatures().cachedPercent);
    }
}
