package app.core.feed.exposure.presenter;

import mvps.presenter.PresenterManager;

/**
 * The classic home's camera entry in its action bar.
 */
public class CameraPresenter extends PresenterManager {
}
