package app.home.sidemenu;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

/**
 * Closes the home's side menu (its sliding pane).
 */
public class HomeMenuCloseHelper {
    public final SlidingPaneLayout pane;

    public HomeMenuCloseHelper(SlidingPaneLayout pane) {
        this.pane = pane;
    }

    public void close() {
        if (pane != null) {
            pane.closePane();
        }
    }
}
