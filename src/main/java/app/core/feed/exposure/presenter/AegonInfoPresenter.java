package app.core.feed.exposure.presenter;

import mvps.presenter.PresenterManager;

/**
 * Shows the network stack's info on the home page when it is switched on.
 */
public class AegonInfoPresenter extends PresenterManager {
}
