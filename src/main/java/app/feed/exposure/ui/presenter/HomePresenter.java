package app.feed.exposure.ui.presenter;

import mvps.presenter.PresenterManager;

/**
 * The nasa home's own presenter.
 */
public class HomePresenter extends PresenterManager {
}
