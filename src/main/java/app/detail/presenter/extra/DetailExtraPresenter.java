package app.detail.presenter.extra;

import mvps.presenter.PresenterManager;

/** The detail page's extra state part (the page's extra state is kept by its caller context). */
public class DetailExtraPresenter extends PresenterManager {
}
