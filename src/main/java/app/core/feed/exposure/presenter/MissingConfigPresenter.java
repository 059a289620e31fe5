package app.core.feed.exposure.presenter;

import mvps.presenter.PresenterManager;

/**
 * Shown when no tab config has been saved for the home page.
 */
public class MissingConfigPresenter extends PresenterManager {
}
