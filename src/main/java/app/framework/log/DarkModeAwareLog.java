package app.framework.log;

import app.log.ClientLog;

/**
 * A client log that records whether dark mode is on with its events.
 */
public class DarkModeAwareLog implements ClientLog {
    public boolean darkMode;

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }
}
