package app.search.list.presenter;

import mvps.presenter.PresenterManager;

/** Logs the result page's search. */
public class SearchLogPresenter extends PresenterManager {
}
