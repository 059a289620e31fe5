package app.core.feed.tabcheck;

import app.feed.exposure.HomeTab;

/**
 * Tells whether a tab is the one a caller looks for, by its HomeTab or by its id.
 */
public interface TabMatcher {
    boolean matches(HomeTab tab);

    boolean matches(String tabId);
}
