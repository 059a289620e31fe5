package app.detail.presenter.panel;

import mvps.presenter.PresenterManager;

/**
 * The presenter of a detail panel that a detail host hands out.
 */
public class DetailPresenter extends PresenterManager {
}
