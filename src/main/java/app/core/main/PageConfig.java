package app.core.main;

import app.feed.exposure.HomeTab;

/**
 * The configuration of a tabbed home page: the tab it falls back to.
 */
public interface PageConfig {
    HomeTab getDefaultTab();
}
