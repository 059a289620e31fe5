package framework.rerank.client;

import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.kwai.framework.model.feed.BaseFeed;

import app.feed.util.FeedInfo;

/** A play of a photo, as the rerank session keeps it. */
public class UserFeature {
    public final String photoId;
    public final ClientStat.VideoStatEvent videoStat;

    public UserFeature(BaseFeed feed, ClientStat.VideoStatEvent videoStat) {
        this.photoId = FeedInfo.getId(feed);
        this.videoStat = videoStat;
    }
}
