package app.main.core.homepage.initial;

import app.feed.exposure.HomeTab;
import app.feed.exposure.initialtab.InitialTabResult;

/**
 * The tab a home host opens on and why (reason: 0 the default, 1 the tab last selected, 2 the
 * server's choice, 3 the launching link); a selection without a tab is not valid.
 */
public class TabSelectEvent extends InitialTabResult {
    public TabSelectEvent(HomeTab tab, int reason) {
        super(tab, reason);
    }

    public boolean isValid() {
        return tab != null;
    }

    /** The name the logs give the way the tab was chosen. */
    public String getInterfaceName() {
        return getSourceName();
    }
}
