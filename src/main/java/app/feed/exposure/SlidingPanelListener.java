/*
 * Controls a sliding pane: adds and removes slide listeners, reports a child view's left and top
 * positions, and sets the panel lock.
 */
package app.feed.exposure;

import android.view.View;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

public interface SlidingPanelListener {
    void addSlideListener(SlidingPaneLayout.PanelSlideListener listener);

    void removeSlideListener(SlidingPaneLayout.PanelSlideListener listener);

    int getChildLeft(View view);

    int getChildTop(View view);

    boolean setPanelLocked(boolean locked);
}
