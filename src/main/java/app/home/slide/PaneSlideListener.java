package app.home.slide;

import android.view.View;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

/** The slide home's side pane: its slide guard pauses while it is open. */
public class PaneSlideListener implements SlidingPaneLayout.PanelSlideListener {
    public final SlideHomeTabHostFragment host;

    public PaneSlideListener(SlideHomeTabHostFragment host) {
        this.host = host;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelOpened(View panel) {
        host.pauseSlideGuard();
    }

    @Override
    public void onPanelClosed(View panel) {
        host.resumeSlideGuard();
    }
}
