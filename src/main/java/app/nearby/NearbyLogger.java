package app.nearby;

import java.util.List;

import com.yxcorp.gifshow.entity.QPhoto;

import app.core.utility.Logger;
import app.home.feed.RefreshablePage;

/**
 * The nearby page's logs: the works it shows (with the live ones), and the live streams among them
 * that start or end while it shows.
 */
public class NearbyLogger {
    /** Told when a live stream starts or ends. */
    public interface LiveStatusListener {
        void onLiveStatusChanged(String liveStreamId, boolean living);
    }

    public final String tag;
    public RefreshablePage page;
    public int loggedCount;
    public final LiveStatusListener liveStatusListener = this::logLiveStatus;

    public NearbyLogger(String tag) {
        this.tag = tag;
    }

    public void logItems(List<?> items) {
        int live = 0;
        for (Object item : items) {
            if (item instanceof QPhoto && ((QPhoto) item).isLiveStream()) {
                live++;
            }
        }
        loggedCount = items.size();
        Logger.info(tag, "shows " + items.size() + " works, " + live + " live");
    }

    public void logLiveStatus(String liveStreamId, boolean living) {
        Logger.info(tag, "live " + liveStreamId + (living ? " started" : " ended"));
    }
}
