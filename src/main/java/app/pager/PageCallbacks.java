package app.pager;

import app.feed.exposure.HomeTab;
import j.a.a.bridge.Bridgeable;

/**
 * What a home tab page hears of its host's pager; PageCallbacksHelper holds the defaults.
 */
public interface PageCallbacks extends Bridgeable.Listener {
    void onPageSelected(int position);

    void onPageScrolled(int position, float colorRatio, int alpha);

    void onVisibilityChanged(boolean visible);

    boolean interceptTab(HomeTab homeTab);

    boolean matchesName(String name);

    void onScrollStateChanged(int state);
}
