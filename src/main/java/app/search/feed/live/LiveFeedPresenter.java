package app.search.feed.live;

import mvps.presenter.PresenterManager;

/** The live stream cards of a result page. */
public class LiveFeedPresenter extends PresenterManager {
}
