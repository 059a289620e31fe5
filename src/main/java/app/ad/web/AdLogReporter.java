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
        private io.reactivex.functions.Consumer<Map<String, Object>> filler;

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

        /** Lets the consumer add to the action's extras just before it is reported. */
        public Action setParamsFiller(io.reactivex.functions.Consumer<Map<String, Object>> filler) {
            this.filler = filler;
            return this;
        }

        public void report() {
            if (filler != null) {
                try {
                    filler.accept(extras);
                } catch (Exception e) {
                    ClientLogger.log("ad_action_filler_error", e.getMessage());
                }
            }
            ClientLogger.report("ad_action", actionType, feed != null ? feed.getId() : null, extras);
        }
    }

    /** Reports an ad's log event: its action on its feed, with the part and place it happened at. */
    public void report(app.infra.log.ad.event.AdLogEvent event) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("item_type", event.itemType);
        extras.put("position", event.position);
        newAction(event.actionType, event.feed).setExtras(extras).report();
    }
}
