package app.home.tab2;

import androidx.annotation.Nullable;

import app.feed.exposure.HomeTab;

/**
 * The tab a holder settled on; valid once there is one.
 */
public class TabInfo {
    @Nullable
    public final HomeTab tab;

    public TabInfo(@Nullable HomeTab tab) {
        this.tab = tab;
    }

    public boolean isValid() {
        return tab != null;
    }
}
