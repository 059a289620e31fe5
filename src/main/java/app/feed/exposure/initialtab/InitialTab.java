package app.feed.exposure.initialtab;

import app.feed.exposure.HomeTab;

/**
 * The tab the home opens on and why: 0 the default tab, 1 the tab last selected, 2 a tab the
 * config changed to, 3 a tab the launching link names.
 */
public class InitialTab {
    public final HomeTab tab;
    public final int reason;

    public InitialTab(HomeTab tab, int reason) {
        this.tab = tab;
        this.reason = reason;
    }

    public String getReasonText() {
        switch (reason) {
            case 1:
                return "last_selected";
            case 2:
                return "config";
            case 3:
                return "link";
            default:
                return "default";
        }
    }

    public String getName() {
        return tab.mTabId;
    }
}
