/*
 * Turns the side panel's open and closed events into a visibility flag for the share tip.
 * ShareTipVisibleHintListener feeds the same presenter method.
 */
package app.home.presenter;

import android.view.View;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

/**
 * Takes the share tip away when the side panel opens.
 */
public class ShareTipPanelSlideListener implements SlidingPaneLayout.PanelSlideListener {
    public final HomeShareTipPresenter presenter;

    public ShareTipPanelSlideListener(HomeShareTipPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Positions partway through a slide are ignored, and only the final open or closed state
     * matters.
     */
    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelOpened(View panel) {
        // An open panel covers the home, so the tip is treated as not visible.
        presenter.onSlideVisibilityChanged(false);
    }

    @Override
    public void onPanelClosed(View panel) {
        // Once the panel is closed, the tip can be visible again.
        presenter.onSlideVisibilityChanged(true);
    }
}
