package app.core.feed.utils;

import app.log.ClientLogger;

/**
 * Logs the home's side menu being shown.
 */
public class MenuShowLogger {
    public void logMenuShow() {
        ClientLogger.logShowEvent("HOME_MENU");
    }
}
