package app.feed.exposure;

import android.os.Bundle;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

import app.common.ui.widget.pager.tab.TabInfo;

/**
 * A home tab of the home page inside the nasa home.
 */
public class NasaTabFragmentDelegate extends TabInfo {
    public final HomeTabHostFragment host;

    public NasaTabFragmentDelegate(HomeTabHostFragment host, PagerSlidingTabStrip.Tab tab, Class fragmentClass, Bundle arguments) {
        super(tab, fragmentClass, arguments);
        this.host = host;
    }
}
