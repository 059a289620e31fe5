/*
 * Passes a shown element and its page package straight to the client logger's show event.
 */
package app.live.core.common.basic.stat.report;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import app.log.ClientLogger;

/** Logs a live element shown. */
public final class ElementReporter {
    /**
     * Private, since only the static method is used.
     */
    private ElementReporter() {
    }

    public static void report(Object urlPackage, ClientEvent.ElementPackage elementPackage) {
        ClientLogger.logShowEvent(urlPackage, elementPackage);
    }
}
