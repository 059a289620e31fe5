package app.main.client.recycler.presenter;

import mvps.presenter.PresenterManager;

/**
 * A list page's presenter group (its presenters in the order added).
 */
public class DefaultPresenterManager extends PresenterManager {

}
