package app.search.ui;

import mvps.presenter.PresenterManager;

/** Folds the user results after the fold index. */
public class UserFoldPresenter extends PresenterManager {
}
