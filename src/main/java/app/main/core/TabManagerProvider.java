package app.main.core;

import android.app.Activity;

import app.home.tab2.TabManager;

/** The tabs of the slide home an activity shows (local, follow, hot; hot first). */
public final class TabManagerProvider {
    private TabManagerProvider() {
    }

    public static TabManager getTabManager(Activity activity) {
        return new SlideTabManager();
    }
}
