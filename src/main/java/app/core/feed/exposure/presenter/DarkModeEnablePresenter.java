package app.core.feed.exposure.presenter;

import mvps.presenter.PresenterManager;

/**
 * Turns dark mode on for users in the group it is on by default for.
 */
public class DarkModeEnablePresenter extends PresenterManager {
}
