/*
 * Reports which home tab a component belongs to.
 */
package app.feed.exposure;

public interface HomeTabProvider {
    HomeTab getTab();
}
