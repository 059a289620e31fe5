package app.search.feed.play;

import mvps.presenter.PresenterManager;

/** Plays the photo cards of a result page. */
public class FeedPlayPresenter extends PresenterManager {
}
