package app.search.list.presenter;

import mvps.presenter.PresenterManager;

/** Logs the result items shown. */
public class SearchShowLogPresenter extends PresenterManager {
}
