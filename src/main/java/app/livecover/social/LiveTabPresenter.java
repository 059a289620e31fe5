package app.livecover.social;

import mvps.presenter.PresenterManager;

/**
 * One of the live entry page's presenters (LiveCoverFragment adds it to its presenter host, bound
 * with the page's LiveController). Nothing in the page calls more of it than its constructor.
 */
public class LiveTabPresenter extends PresenterManager {
}
