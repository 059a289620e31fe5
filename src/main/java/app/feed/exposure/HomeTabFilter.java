/*
 * Answers tab questions for the home page by reading its tab manager: membership comes from its
 * tab list, and the index comes from the holder that findTab returns.
 */
package app.feed.exposure;

/**
 * The home page's tab filter: the HomeTab tabs its registry built.
 */
public class HomeTabFilter implements HostEnvInfo {
    public final HomeTabHostFragment fragment;

    public HomeTabFilter(HomeTabHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean hasTab(HomeTab tab) {
        return fragment.tabManager.tabs.contains(tab);
    }

    @Override
    public int indexOf(HomeTab tab) {
        app.core.main.home.TabHolder holder = getTab(tab);
        // Gives -1 when the home page has no holder for the tab.
        return holder == null ? -1 : holder.position;
    }

    @Override
    public app.core.main.home.TabHolder getTab(HomeTab tab) {
        return fragment.tabManager.findTab(tab);
    }
}
