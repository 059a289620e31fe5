/*
 * Logs the position of each bottom tab the user selects through the given logger; leaving or
 * reselecting a tab logs nothing.
 */
package app.featured;

import com.google.android.material.tabs.TabLayout;
import com.yxcorp.gifshow.nasa.NasaTabLogger;

/**
 * Logs each bottom tab the user selects.
 */
public class TabLogListener implements TabLayout.OnTabSelectedListener {
    public final NasaTabLogger logger;

    public TabLogListener(NasaTabLogger logger) {
        this.logger = logger;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The logged value is the tab's index on the bar, as TabLayout counts it.
        logger.logTabClick(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
