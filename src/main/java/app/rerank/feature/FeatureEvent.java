package app.rerank.feature;

import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.kwai.framework.model.feed.BaseFeed;

/**
 * One played feed and the play statistics it produced, as a feature of the user's taste.
 */
public class FeatureEvent {
    public final BaseFeed feed;
    public final ClientStat.VideoStatEvent statEvent;

    public FeatureEvent(BaseFeed feed, ClientStat.VideoStatEvent statEvent) {
        this.feed = feed;
        this.statEvent = statEvent;
    }
}
