package app.home.presenter;

import android.view.View;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

/** While the home's side menu is open the top bar is paused; it redraws once the menu closes. */
public class TopBarSlideListener implements SlidingPaneLayout.PanelSlideListener {
    public final HomeTopBarPresenter presenter;

    public TopBarSlideListener(HomeTopBarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelOpened(View panel) {
        presenter.paused = true;
    }

    @Override
    public void onPanelClosed(View panel) {
        presenter.paused = false;
        presenter.refreshTopBar();
    }
}
