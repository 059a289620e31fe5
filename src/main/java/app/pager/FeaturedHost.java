package app.pager;

import android.view.View;

import j.a.a.bridge.Bridgeable;

/**
 * Host side of the featured page's banner bridge (the nasa home): its header, its tab bar and
 * the scrolls of its tab pager.
 */
public interface FeaturedHost extends Bridgeable {
    View getHeaderView();

    TabStrip getTabStrip();

    ScrollDispatcher getScrollDispatcher();
}
