package app.search.list.presenter;

import mvps.presenter.PresenterManager;

/** Hides the keyboard as the results scroll. */
public class SearchScrollPresenter extends PresenterManager {
}
