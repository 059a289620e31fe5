package app.search.photo.scroll;

import mvps.presenter.PresenterManager;

/**
 * The presenter group of a search result's photo card.
 */
public class SearchPhotoPresenter extends PresenterManager {
}
