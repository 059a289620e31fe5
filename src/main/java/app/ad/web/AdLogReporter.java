package app.ad.web;

import com.kwai.framework.model.feed.BaseFeed;

import app.log.ClientLogger;

import java.util.HashMap;
import java.util.Map;

/** Reports what viewers do with ads: each report is an action on an ad feed, with extras. */
public class AdLogReporter {
    private static final AdLogReporter INSTANCE = new AdLogReporter();

    public static AdLogReporter getInstance() {
        return INSTANCE;
    }

    public Action newAction(int actionType, BaseFeed feed) {
        return new Action(actionType, feed);
    }

    /** One action being reported. */
    public static class Action {
        public final int actionType;
        public final BaseFeed feed;
        public final Map<String, Object> extras = new HashMap<>();

        Action(int actionType, BaseFeed feed) {
            this.actionType = actionType;
            this.feed = feed;
        }

        public Action setExtras(Map<String, ?> extras) {
            if (extras != null) {
                this.extras.putAll(extras);
            }
            return this;
        }

        public void report() {
            ClientLogger.report("ad_action", actionType, feed != null ? feed.getId() : null, extras);
        }
    }
}
