/*
 * Builds a client log element for a tap on a punished photo's rule label, with the punish level as
 * its parameters, and sends it through the client logger.
 */
package app.main.core.punish;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import app.log.ClientLogger;

/**
 * Logs the taps on a punished photo's label.
 */
public final class PunishLogger {
    private PunishLogger() {
    }

    public static void logRuleClick(int punishLevel) {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "PUNISH_RULE";
        // The level goes in as a bare JSON number: level 2 gives {"punish_level":2}.
        elementPackage.params = "{\"punish_level\":" + punishLevel + "}";
        ClientLogger.logEvent(1, elementPackage, null);
    }
}
