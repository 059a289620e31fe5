/*
 * Exposes a bridgeable holder's home tab and whether that tab is currently active.
 */
package app.home.tab.state;

import j.a.a.bridge.Bridgeable;
import app.feed.exposure.HomeTab;

public interface TabStateHolder extends Bridgeable {
    HomeTab getTab();

    boolean isActive();
}
