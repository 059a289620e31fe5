package app.search.module.presenter;

import mvps.presenter.PresenterManager;

/** The modules of the page of all results. */
public class SearchModulePresenter extends PresenterManager {
}
