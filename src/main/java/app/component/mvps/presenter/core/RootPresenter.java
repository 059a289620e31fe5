package app.component.mvps.presenter.core;

import mvps.presenter.PresenterManager;

/** The group at the root of a page's presenters. */
public class RootPresenter extends PresenterManager {
}
