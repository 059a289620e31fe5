package app.core.main.home.inittab;

import app.log.ClientLogger;

/**
 * Logs the tab the home opened on and why.
 */
public class InitTabLogger {
    public void logInitTab(int recoType, int reason) {
        ClientLogger.logCustomEvent("home_init_tab", "reco_type=" + recoType + "&reason=" + reason);
    }
}
