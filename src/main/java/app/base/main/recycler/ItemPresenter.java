package app.base.main.recycler;

import mvps.presenter.PresenterManager;

/** The presenter of one item of a list, made by its page for the page's adapter. */
public class ItemPresenter extends PresenterManager {
}
