package app.main.core.homepage.presenter;

import app.core.feed.exposure.presenter.DarkModePopupPresenter;

/** Dark mode for users in the group it is off by default for: its popup, as the home page has it. */
public class DarkModeDisablePresenter extends DarkModePopupPresenter {
}
