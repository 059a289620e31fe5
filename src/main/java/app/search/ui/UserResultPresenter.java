package app.search.ui;

import mvps.presenter.PresenterManager;

/** The user results page's presenter. */
public class UserResultPresenter extends PresenterManager {
}
