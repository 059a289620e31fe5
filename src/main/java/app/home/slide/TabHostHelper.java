package app.home.slide;

import androidx.annotation.Nullable;

import app.core.main.home.TabHolder;
import app.feed.exposure.HomeTab;
import app.feed.exposure.HostEnvInfo;

/** The slide home as its tabs' presenters see their host: which tabs it has and where. */
public class TabHostHelper implements HostEnvInfo {
    public final SlideHomeTabHostFragment host;

    public TabHostHelper(SlideHomeTabHostFragment host) {
        this.host = host;
    }

    @Override
    public boolean hasTab(HomeTab tab) {
        return host.tabs.contains(tab);
    }

    @Override
    public int indexOf(HomeTab tab) {
        return host.tabs.indexOf(tab);
    }

    /** The slide home's tabs are strip items, not home page tab holders: none. */
    @Nullable
    @Override
    public TabHolder getTab(HomeTab tab) {
        return null;
    }
}
