package app.search.ui;

import mvps.presenter.PresenterManager;

/** The music results page's presenter. */
public class MusicResultPresenter extends PresenterManager {
}
