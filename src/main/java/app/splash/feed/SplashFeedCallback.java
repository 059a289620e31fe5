package app.splash.feed;

/** The splash feed card's side of its ad. */
public interface SplashFeedCallback {
}
