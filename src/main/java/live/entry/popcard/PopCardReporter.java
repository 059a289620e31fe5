package live.entry.popcard;

import app.log.ClientLogger;

/** Logs a pop card of the live entry shown. */
public final class PopCardReporter {
    private PopCardReporter() {
    }

    public static void report(String card) {
        ClientLogger.logShowEvent(card);
    }
}
