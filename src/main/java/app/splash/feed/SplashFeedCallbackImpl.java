package app.splash.feed;

/** The splash feed card's ad callback: its presenter. */
public class SplashFeedCallbackImpl implements SplashFeedCallback {
    public final SplashFeedItemPresenter presenter;

    public SplashFeedCallbackImpl(SplashFeedItemPresenter presenter) {
        this.presenter = presenter;
    }
}
