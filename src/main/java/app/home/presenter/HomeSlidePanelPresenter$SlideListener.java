package app.home.presenter;

import android.view.View;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

/**
 * The home's side panel listener: keeps the panel's open state, shows the mask over the page while
 * the panel is open, tells the incentive popup, and passes every slide on to the page's listeners.
 */
public class HomeSlidePanelPresenter$SlideListener implements SlidingPaneLayout.PanelSlideListener {
    public final HomeSlidePanelPresenter presenter;

    public HomeSlidePanelPresenter$SlideListener(HomeSlidePanelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        for (SlidingPaneLayout.PanelSlideListener listener : presenter.panelSlideListeners) {
            listener.onPanelSlide(panel, slideOffset);
        }
    }

    @Override
    public void onPanelOpened(View panel) {
        setOpen(true);
        for (SlidingPaneLayout.PanelSlideListener listener : presenter.panelSlideListeners) {
            listener.onPanelOpened(panel);
        }
    }

    @Override
    public void onPanelClosed(View panel) {
        setOpen(false);
        for (SlidingPaneLayout.PanelSlideListener listener : presenter.panelSlideListeners) {
            listener.onPanelClosed(panel);
        }
    }

    private void setOpen(boolean open) {
        presenter.panelOpened = open;
        presenter.panelOpenState.set(open);
        presenter.maskView.setVisibility(open ? View.VISIBLE : View.GONE);
        IncentivePopupCallback callback = presenter.incentivePopupCallback.get();
        if (callback != null) {
            try {
                callback.onPanelOpenChanged(open);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
