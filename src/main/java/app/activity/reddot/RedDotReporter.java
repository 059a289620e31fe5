package app.activity.reddot;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import app.log.ClientLogger;

/**
 * Logs that the user saw a tab's red dot (its tab open).
 */
public final class RedDotReporter {
    private RedDotReporter() {
    }

    public static void report(int tabId) {
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.action2 = "RED_DOT_CONSUMED";
        element.params = "tab_id=" + tabId;
        ClientLogger.logShowEvent(element, null);
    }
}
