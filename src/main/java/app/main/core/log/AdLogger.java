/*
 * One shared AdLogger hands out Action objects, each with its own new ClientAdLog. The caller
 * fills that log through setupLog, which returns the action so calls can be chained, and then
 * calls report. report passes the action type and feed to the ad log reporter with a single extra,
 * itemType, taken from the filled log's client params.
 */
package app.main.core.log;

import com.kwai.framework.model.feed.BaseFeed;

import java.util.Collections;

import app.ad.web.AdLogReporter;
import app.client.log.proto.ad.ClientAdLog;
import app.log.ClientLogger;
import io.reactivex.functions.Consumer;

/**
 * Builds an ad's action log, lets the caller fill in its client log, and reports it.
 */
public class AdLogger {
    private static final AdLogger INSTANCE = new AdLogger();

    public static AdLogger getInstance() {
        return INSTANCE;
    }

    public Action buildAction(int actionType, BaseFeed feed) {
        return new Action(actionType, feed);
    }

    /** One action on an ad being logged. */
    public static class Action {
        public final int actionType;
        public final BaseFeed feed;
        public final ClientAdLog log = new ClientAdLog();

        Action(int actionType, BaseFeed feed) {
            this.actionType = actionType;
            this.feed = feed;
        }

        public Action setupLog(Consumer<ClientAdLog> setup) {
            try {
                // A failing setup is logged and swallowed, so report still runs on whatever the
                // log holds by then.
                setup.accept(log);
            } catch (Exception e) {
                ClientLogger.log("ad_log_setup_error", e.getMessage());
            }
            return this;
        }

        public void report() {
            AdLogReporter.getInstance().newAction(actionType, feed)
                    .setExtras(Collections.singletonMap("itemType", log.clientParams.itemType)).report();
        }
    }
}
