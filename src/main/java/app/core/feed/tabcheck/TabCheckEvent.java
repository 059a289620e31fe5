package app.core.feed.tabcheck;

import android.view.View;

import androidx.slidingpanelayout.widget.KwaiSlidingPaneLayout;

import java.util.concurrent.atomic.AtomicBoolean;

import app.feed.exposure.SlidingPanelListener;
import app.feed.exposure.TabFilter;
import j.a.a.bridge.CallbackManager;

/**
 * The home host as its pages and presenters reach it: whether a tab is selected, its tab filter,
 * side pane and action bar, and the callbacks registered for a kind of event.
 */
public interface TabCheckEvent extends CallbackEvent {
    void checkTabSelected(AtomicBoolean isTabSelected, TabMatcher matcher);

    CallbackManager getEventSource(Class<? extends CallbackEvent> callbackEvent);

    TabFilter getTabFilter();

    SlidingPanelListener getTabSwitchCallback();

    KwaiSlidingPaneLayout getSlidingPane();

    View getActionBarView();
}
