/*
 * Thin static wrappers over the client logger for the entry's show and click events.
 */
package app.live.core.entry.stat;

import app.log.ClientLogger;

/** The live entry's show and click logs. */
public final class LiveStatLogger {
    private LiveStatLogger() {
    }

    public static void logShowEvent(String name) {
        ClientLogger.logShowEvent(name);
    }

    /**
     * Logs exactly as logShowEvent does.
     */
    public static void logShowElement(String name) {
        ClientLogger.logShowEvent(name);
    }

    /**
     * Actions are logged under the fixed name "LIVE_ENTRY_ACTION" together with their number.
     */
    public static void logShowAction(int action) {
        ClientLogger.logShowEvent("LIVE_ENTRY_ACTION", action);
    }

    public static void logClickAction(int action) {
        ClientLogger.logClickEvent("LIVE_ENTRY_ACTION", action);
    }
}
