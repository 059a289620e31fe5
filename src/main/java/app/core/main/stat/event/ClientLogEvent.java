package app.core.main.stat.event;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.feed.BaseFeed;

/**
 * A statistics event of the client log: its type, and the action, feed, stats and result it is
 * about.
 */
public class ClientLogEvent {
    public final int type;
    public int action;
    public BaseFeed feed;
    public ClientLogStat stat;
    public ClientEvent.ResultPackage resultPackage;

    public ClientLogEvent(int type, int action) {
        this.type = type;
        this.action = action;
    }

    public ClientLogEvent(int type, BaseFeed feed, ClientLogStat stat) {
        this.type = type;
        this.feed = feed;
        this.stat = stat;
    }

    /** How long a page was used, in milliseconds. */
    public static class ClientLogStat {
        public long playDuration;
        public long commentStayDuration;
    }
}
