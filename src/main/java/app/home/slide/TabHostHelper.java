package app.home.slide;

import androidx.annotation.Nullable;

import app.core.main.home.HomeTabHolder;
import app.core.main.home.TabHolder;
import app.feed.exposure.HomeTab;
import app.feed.exposure.HostEnvInfo;
import app.main.core.homepage.TabHolderInfo;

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

    /** The tab as a home tab holder over its strip item (tabHolders' tabItem); null when the home lacks it. */
    @Nullable
    @Override
    public TabHolder getTab(HomeTab tab) {
        TabHolderInfo info = host.tabHolders.get(tab);
        if (info == null) {
            return null;
        }
        HomeTabHolder holder = new HomeTabHolder(null, tab, null);
        holder.position = info.index;
        holder.stripTab = info.tabItem;
        return holder;
    }
}
