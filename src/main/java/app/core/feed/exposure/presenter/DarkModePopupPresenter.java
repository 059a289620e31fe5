package app.core.feed.exposure.presenter;

import mvps.presenter.PresenterManager;

/**
 * The popup offering dark mode, for users in the group it is off by default for.
 */
public class DarkModePopupPresenter extends PresenterManager {
}
