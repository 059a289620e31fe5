package app.feed.exposure;

import android.view.View;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

/**
 * Remove a slide listener with the same instance that was added.
 */
public interface SlidingPanelListener {
    void addSlideListener(SlidingPaneLayout.e listener);

    void removeSlideListener(SlidingPaneLayout.e listener);

    int getChildLeft(View view);

    int getChildTop(View view);

    boolean setPanelLocked(boolean locked);
}
