/*
 * Describes a tab by id and index; its names are optional and default to null.
 */
package app.gamezone.tab;

public interface TabProvider {
    String getTabId();

    int getTabIndex();

    default String getTabName() {
        return null;
    }

    default String getHomeTabName() {
        return getTabName();
    }
}
