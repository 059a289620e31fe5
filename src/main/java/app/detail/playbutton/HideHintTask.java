package app.detail.playbutton;

import android.view.View;

/**
 * Two seconds after the ad hint shows it hides, and the pager moves on to the next photo.
 */
public class HideHintTask implements Runnable {
    private final AdHintPresenter presenter;

    public HideHintTask(AdHintPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.hintView != null) {
            presenter.hintView.setVisibility(View.GONE);
        }
        if (presenter.slidePlayViewPager != null) {
            presenter.scrollToNext();
        }
    }
}
