/*
 * Builds a bottom-navigation tab click event and sends it through ClientLogger; the tab layout is
 * only stored.
 */
package com.yxcorp.gifshow.nasa;

import com.google.android.material.tabs.NasaTabLayout;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import app.log.ClientLogger;

/**
 * Logs the taps on the nasa tab bar.
 */
public class NasaTabLogger {
    public final NasaTabLayout tabLayout;

    public NasaTabLogger(NasaTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void logTabClick(int position) {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "BOTTOM_NAVIGATION_TAB";
        // The logged index is one-based: the first tab, at position 0, logs index 1.
        elementPackage.index = position + 1;
        ClientLogger.logEvent(1, elementPackage, null);
    }
}
