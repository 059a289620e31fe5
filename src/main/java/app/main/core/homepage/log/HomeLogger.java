package app.main.core.homepage.log;

import app.core.utility.Logger;

/** The home's own log: its start, the tab it opens on and why, the tab the user is on. */
public class HomeLogger {
    public int defaultTab;
    public int currentTab;
    public int initReason;
    public long pageStartMs;

    public void reportEvent(String event) {
        Logger.info("HomeLogger", event);
    }

    public void onPageStart() {
        pageStartMs = android.os.SystemClock.uptimeMillis();
    }

    public void log(String message) {
        Logger.info("HomeLogger", message);
    }

    public void setDefaultTab(int recoId) {
        defaultTab = recoId;
    }

    public void setTabInitReason(int recoId, int reason) {
        initReason = reason;
        log("tab " + recoId + " chosen for reason " + reason);
    }

    public void setCurrentTab(int recoId) {
        currentTab = recoId;
    }
}
