package app.detail.presenter;

import mvps.presenter.PresenterManager;

/** The detail page's experiment part, added while the experiment is on (it shows nothing of its own). */
public class ExperimentPresenter extends PresenterManager {
}
