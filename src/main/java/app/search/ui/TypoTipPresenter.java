package app.search.ui;

import mvps.presenter.PresenterManager;

/** The tip of a page that searched a corrected keyword. */
public class TypoTipPresenter extends PresenterManager {
}
