package search.photo.scroll;

import mvps.presenter.PresenterManager;

/** The photo cards of a result page. */
public class PhotoCardPresenter extends PresenterManager {
}
