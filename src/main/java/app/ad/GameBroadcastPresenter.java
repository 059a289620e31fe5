package app.ad;

import com.kwai.framework.model.feed.BaseFeed;

import app.log.ClientLogger;

/**
 * Reports what the user did with an ad's feed (the action by its number): build the report,
 * give it the callback to tell, and execute it.
 */
public class GameBroadcastPresenter {
    static final GameBroadcastPresenter INSTANCE = new GameBroadcastPresenter();

    /** One report of an action on a feed. */
    public static class Report {
        public final int actionType;
        public final BaseFeed feed;
        public Object callback;

        Report(int actionType, BaseFeed feed) {
            this.actionType = actionType;
            this.feed = feed;
        }

        public Report withCallback(Object callback) {
            this.callback = callback;
            return this;
        }

        public void execute() {
            ClientLogger.report("AD_ACTION", actionType, feed == null ? null : feed.getId());
        }
    }

    public static GameBroadcastPresenter getInstance() {
        return INSTANCE;
    }

    public Report report(int actionType, BaseFeed feed) {
        return new Report(actionType, feed);
    }
}
