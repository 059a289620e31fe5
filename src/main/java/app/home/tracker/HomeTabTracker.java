package app.home.tracker;

import app.core.utility.Logger;

/** Counts and logs each time the home's local tab is shown. */
public class HomeTabTracker {
    public static final HomeTabTracker instance = new HomeTabTracker();

    public int shownCount;

    public void report() {
        shownCount++;
        Logger.info("HomeTabTracker", "local tab shown " + shownCount);
    }
}
