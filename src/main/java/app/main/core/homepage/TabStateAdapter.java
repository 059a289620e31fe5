package app.main.core.homepage;

import app.feed.exposure.HomeTab;

/** Where a home host's tab stands among its tabs (-1 when it has none such). */
public interface TabStateAdapter {
    int indexOf(HomeTab tab);
}
