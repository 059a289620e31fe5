package app.search.ui;

import mvps.presenter.PresenterManager;

/** The result list's presenter. */
public class ResultListPresenter extends PresenterManager {
}
