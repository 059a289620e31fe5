/*
 * Gives access to the current home tab page and triggers a refresh.
 */
package app.feed.exposure;

public interface HomeTabHost {
    HomeTabPage getHomeItem();

    void onRefresh();
}
