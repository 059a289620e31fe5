package app.core.feed.exposure.presenter;

import mvps.presenter.PresenterManager;

/**
 * The debug switches of the home page, in debug builds.
 */
public class SwitchGatedPresenter extends PresenterManager {
}
