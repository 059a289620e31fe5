/*
 * Adds an active check and a scroll-to-top hook to a home tab item.
 */
package app.feed.exposure;

public interface HomeTabClickable extends HomeTabProvider, app.main.core.home.HomeTabItem {
    boolean isActive();

    boolean onScrollTop();
}
