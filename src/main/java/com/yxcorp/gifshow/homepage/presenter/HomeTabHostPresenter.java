package com.yxcorp.gifshow.homepage.presenter;

import mvps.presenter.PresenterManager;

/**
 * The home page host's own presenter.
 */
public class HomeTabHostPresenter extends PresenterManager {
}
