package app.log;

import app.framework.log.DarkModeAwareLog;

/**
 * The app's client log.
 */
public class ClientLogHolder {
    public static ClientLog clientLog = new DarkModeAwareLog();
}
