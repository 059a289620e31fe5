package app.detail.slideplay.nasa2;

import app.feed.exposure.ProfileFeedCallback;

/** The page's bottom bar hides while its author's profile slides in, and shows again once it is gone (unless held hidden). */
public class ProfileFeedListener extends ProfileFeedCallback {
    public final NasaSlidePresenter presenter;

    public ProfileFeedListener(NasaSlidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(States previousState, States state, float percentage) {
        presenter.nasaBottomVisibleEvent.onNext(state == States.HIDDEN && presenter.pauseReasons.isEmpty());
    }
}
