package app.home.menu.reddot;

import app.core.utility.Logger;
import app.live.tab.reddot.RedDotManager;

/**
 * Logs the red dot counts that load for the menu's types; key limits it to one type (null: all).
 */
public class RedDotCountLogger implements RedDotManager.RedDotListener {
    public final Integer key;

    public RedDotCountLogger(Integer key) {
        this.key = key;
    }

    @Override
    public void onRedDotLoaded(int tabId, int count) {
        if (key == null || key == tabId) {
            Logger.debug(HomeMenuRedDotPresenter.TAG, "red dot " + tabId + " loaded: " + count);
        }
    }
}
