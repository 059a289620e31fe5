package app.core.main.splash.eyemax;

import mvps.presenter.PresenterManager;

/**
 * The detail page's part of the full-screen splash hand-over; with no splash ad SDK here no
 * splash hands over, so it has nothing to show.
 */
public class EyemaxSplashPresenter extends PresenterManager {
}
