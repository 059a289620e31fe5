package app.core.feed.exposure.presenter.guide;

import mvps.presenter.PresenterManager;

/**
 * The classic (not nasa) home page's own presenter.
 */
public class ClassicHomePresenter extends PresenterManager {
}
