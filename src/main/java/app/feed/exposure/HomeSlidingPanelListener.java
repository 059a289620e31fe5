package app.feed.exposure;

import android.view.View;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import java.util.List;

/**
 * The home page's side pane as its pages reach it: the slide listeners they add are told of every
 * slide, and the open pane can be locked.
 */
public class HomeSlidingPanelListener implements SlidingPanelListener {
    public final HomeTabHostFragment fragment;
    public final List<SlidingPaneLayout.PanelSlideListener> listeners;

    public HomeSlidingPanelListener(HomeTabHostFragment fragment) {
        this.fragment = fragment;
        // The home page's side menu tells these of every slide (HomeSlidePanelPresenter).
        this.listeners = fragment.homeState.panelSlideListeners;
    }

    @Override
    public void addSlideListener(SlidingPaneLayout.PanelSlideListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeSlideListener(SlidingPaneLayout.PanelSlideListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getChildLeft(View view) {
        return view.getLeft();
    }

    @Override
    public int getChildTop(View view) {
        return view.getTop();
    }

    @Override
    public boolean setPanelLocked(boolean locked) {
        if (fragment.slidingPaneLayout == null || !fragment.slidingPaneLayout.isOpen()) {
            return false;
        }
        if (locked) {
            fragment.slidingPaneLayout.lock();
        } else {
            fragment.slidingPaneLayout.unlock();
        }
        return true;
    }
}
