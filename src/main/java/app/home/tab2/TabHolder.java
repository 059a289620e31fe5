package app.home.tab2;

import androidx.annotation.Nullable;

import app.feed.exposure.HomeTab;

/**
 * Holds the tab the home settled on (info, once settled).
 */
public abstract class TabHolder {
    @Nullable
    public TabInfo info;

    @Nullable
    public abstract HomeTab getTab();
}
