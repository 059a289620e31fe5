package app.home.presenter;

import androidx.core.util.Consumer;

import app.core.main.home.TabStripListeners;

/**
 * Tells a tab strip listener the strip is shown.
 */
public final class TabStripShownAction implements Consumer<TabStripListeners.Listener> {
    public static final TabStripShownAction INSTANCE = new TabStripShownAction();

    @Override
    public void accept(TabStripListeners.Listener listener) {
        listener.onTabStripShown();
    }
}
