package app.main.core.homepage;

import java.util.List;
import java.util.Map;

import app.feed.exposure.HomeTab;

/** A home host's tabs by their place in its list of tabs. */
public class DefaultTabStateAdapter implements TabStateAdapter {
    public final List<HomeTab> tabs;
    public final Map<HomeTab, TabHolderInfo> holders;

    public DefaultTabStateAdapter(List<HomeTab> tabs, Map<HomeTab, TabHolderInfo> holders) {
        this.tabs = tabs;
        this.holders = holders;
    }

    @Override
    public int indexOf(HomeTab tab) {
        TabHolderInfo holder = holders.get(tab);
        return holder != null ? holder.index : tabs.indexOf(tab);
    }
}
