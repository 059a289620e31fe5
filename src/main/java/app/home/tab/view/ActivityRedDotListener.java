package app.home.tab.view;

import app.core.utility.Logger;
import app.live.tab.reddot.RedDotManager;

/**
 * Logs the operation tab's red dot count as it loads.
 */
public class ActivityRedDotListener implements RedDotManager.RedDotListener {
    @Override
    public void onRedDotLoaded(int tabId, int count) {
        Logger.info("ActivityTabViewPresenter", "red dot " + tabId + " loaded: " + count);
    }
}
