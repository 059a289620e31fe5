package app.home.presenter;

import android.view.ViewTreeObserver;

/**
 * Sets the side panel up once the page has its size, then stops listening.
 */
public class HomeSlidePanelPresenter$LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HomeSlidePanelPresenter presenter;

    public HomeSlidePanelPresenter$LayoutListener(HomeSlidePanelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGlobalLayout() {
        presenter.slidingPane.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        presenter.setupSlidingPane();
    }
}
