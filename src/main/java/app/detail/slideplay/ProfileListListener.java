package app.detail.slideplay;

import app.slide.profile.SlideProfileListener;

/**
 * The author's profile slid in (the button hides) or out again (it slides back in).
 */
public class ProfileListListener extends SlideProfileListener {
    private final PlayPauseButtonPresenter presenter;

    public ProfileListListener(PlayPauseButtonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(States previousState, States state, float percentage) {
        if (state == States.SHOWN) {
            presenter.hideButton();
        } else if (state == States.HIDDEN && presenter.canShowButton() && presenter.closeState.get()) {
            presenter.resetTranslation();
            presenter.animateButtonIn();
        }
    }
}
